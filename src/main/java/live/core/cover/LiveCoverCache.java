/*
 * Keeps one title in the app's private preferences file live_cover_cache, under the key
 * last_title, so it lasts past the process.
 */
package live.core.cover;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/** The title the anchor last went live with. */
public class LiveCoverCache {
    public final SharedPreferences preferences =
            AppConfig.getHost().getContext().getSharedPreferences("live_cover_cache", Context.MODE_PRIVATE);

    public String getLastTitle() {
        // Null when no title was ever saved or after clear.
        return preferences.getString("last_title", null);
    }

    public void setLastTitle(String title) {
        preferences.edit().putString("last_title", title).apply();
    }

    public void clear() {
        // Drops every key of the file, not only the title; apply writes in the background.
        preferences.edit().clear().apply();
    }
}
