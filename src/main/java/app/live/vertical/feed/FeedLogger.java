package app.live.vertical.feed;

import android.app.Activity;
import android.view.View;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;

import app.availability.PluginManager;
import app.log.ClientLogger;

/** The live square's cards: opening a card's stream, and the logs of their feedback. */
public final class FeedLogger {
    private FeedLogger() {
    }

    /** Opens the live room of the card's stream (its position in the list); false when it is no stream. */
    public static boolean openLive(Activity activity, View cover, QPhoto photo, int position) {
        if (!(photo.mEntity instanceof LiveStreamFeed)) {
            return false;
        }
        LiveAudienceParam.Builder builder = new LiveAudienceParam.Builder();
        builder.liveStreamFeed = (LiveStreamFeed) photo.mEntity;
        builder.indexInAdapter = position;
        PluginManager.get(LivePlugin.class).startLivePlayActivity(activity, builder.build());
        return true;
    }

    public static void logNegative(int position, LiveStreamFeed feed, String reason) {
        ClientLogger.logClickEvent("LIVE_SQUARE_NEGATIVE", feed.getId(), position, reason);
    }
}
