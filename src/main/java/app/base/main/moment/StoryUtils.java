/*
 * Null-tolerant helpers over story data. The ownership checks compare a user id with the signed-in
 * user's id, and a null anywhere along the chain gives false or null instead of throwing.
 */
package app.base.main.moment;

import android.net.Uri;

import com.kwai.framework.model.user.QCurrentUser;

import app.base.main.model.StoryItem;
import app.base.main.story.StoryUser;
import app.entity.Moment;

/** Whose a story or moment is, and a moment's id and cover. */
public final class StoryUtils {
    private StoryUtils() {
    }

    public static boolean isMyStory(StoryUser user) {
        // The id is checked for null before equals is called, so a user without an id never counts
        // as the current user.
        return user != null && user.getUserId() != null && user.getUserId().equals(QCurrentUser.ME.getId());
    }

    public static boolean isMyMoment(StoryItem item) {
        return item != null && item.mUser != null && item.mUser.getId() != null
                && item.mUser.getId().equals(QCurrentUser.ME.getId());
    }

    public static String getMomentId(StoryItem item) {
        return item != null && item.mMoment != null ? item.mMoment.mMomentId : null;
    }

    public static Uri getCoverUri(Moment moment) {
        // A null or empty cover url gives null rather than an empty Uri.
        return moment != null && moment.mCoverUrl != null && !moment.mCoverUrl.isEmpty() ? Uri.parse(moment.mCoverUrl) : null;
    }
}
