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
    /** Whether the live entry binds the camera's capture to its cover (startup "enableLiveEntryCoverBinding"). */
    public static boolean isEnabled() {
        return app.config.RemoteConfig.getBoolean("enableLiveEntryCoverBinding", false);
    }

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

    /** The feedback panel of a card (its one-based position) was shown. */
    public static void logFeedbackShown(int position, LiveStreamFeed feed) {
        ClientLogger.logClickEvent("LIVE_SQUARE_FEEDBACK_SHOW", feed.getId(), position);
    }

    /** The viewer chose a feedback reason on a card (its one-based position). */
    public static void logFeedbackReason(int position, LiveStreamFeed feed, String reason) {
        ClientLogger.logClickEvent("LIVE_SQUARE_FEEDBACK_REASON", feed.getId(), position, reason);
    }

    /** A press on a card of the feed. */
    public static void logClick(com.kwai.framework.model.feed.BaseFeed feed) {
        ClientLogger.logClickEvent("LIVE_SQUARE_CARD_CLICK", feed.getId());
    }

    /** The stream of a card as the logs name it: its id, its anchor, its audience. */
    public static com.kuaishou.client.log.content.packages.nano.ClientContent.LiveStreamPackage buildLiveStreamPackage(LiveStreamFeed feed) {
        com.kuaishou.client.log.content.packages.nano.ClientContent.LiveStreamPackage streamPackage =
                new com.kuaishou.client.log.content.packages.nano.ClientContent.LiveStreamPackage();
        if (feed.mLiveStreamModel != null) {
            streamPackage.liveStreamId = app.utility.StringUtils2.nullToEmpty(feed.mLiveStreamModel.mLiveStreamId);
            streamPackage.audienceNumberString = app.utility.StringUtils2.nullToEmpty(feed.mLiveStreamModel.mAudienceCount);
        }
        if (feed.mUser != null) {
            streamPackage.anchorUserId = app.utility.StringUtils2.nullToEmpty(feed.mUser.mId);
        }
        return streamPackage;
    }
}
