/*
 * Wraps FollowHelper.follow for the room. It subscribes so the request runs, ignores the returned
 * user and logs any failure under "LiveFollowHelper".
 */
package app.live.kit.core.audience.relation;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.live.kit.stream.LiveStreamInfo;
import app.main.client.helper.FollowHelper;

/**
 * Follows the room's anchor from the room.
 */
public final class LiveFollowHelper {
    private LiveFollowHelper() {
    }

    public static void followAnchor(GifshowActivity activity, LiveStreamInfo streamInfo, User anchor, String sourceParam,
            int followSource, boolean follow) {
        // The stream id comes from streamInfo. A successful call emits a user, which is dropped.
        FollowHelper.follow(activity, streamInfo, anchor, streamInfo.getLiveStreamId(), followSource, follow)
                .subscribe(user -> { }, error -> android.util.Log.w("LiveFollowHelper", "follow failed", error));
    }
}
