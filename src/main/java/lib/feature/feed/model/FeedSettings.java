package lib.feature.feed.model;

import android.content.Context;
import android.content.SharedPreferences;

import base.util.AppEnv;

/** The feed cards' settings kept on the device: when their feedback tag first showed. */
public class FeedSettings {
    private SharedPreferences preferences() {
        return AppEnv.application.getSharedPreferences("feed_settings", Context.MODE_PRIVATE);
    }

    /** When the feedback tag first showed on a card; now if it never did (it is noted now). */
    public long getLastShowTime() {
        long time = preferences().getLong("feed_tag_show_time", 0L);
        if (time == 0L) {
            time = System.currentTimeMillis();
            preferences().edit().putLong("feed_tag_show_time", time).apply();
        }
        return time;
    }
}
