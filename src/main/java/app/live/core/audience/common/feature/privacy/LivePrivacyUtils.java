package app.live.core.audience.common.feature.privacy;

import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;

/**
 * Private live streams: those only invited viewers may watch, with an auth token.
 */
public final class LivePrivacyUtils {
    private LivePrivacyUtils() {
    }

    public static boolean isPrivateLive(LiveStreamFeedWrapper photo) {
        return photo != null && photo.mEntity != null && photo.mEntity.mLiveStreamModel != null
                && photo.mEntity.mLiveStreamModel.mIsPrivateLive;
    }
}
