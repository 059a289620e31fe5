package app.follow;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;

import app.config.RemoteConfig;
import app.core.utility.Logger;
import app.log.ClientLogger;

/**
 * Answers whether the viewer follows a user or is the user, and logs what the follow buttons
 * and the free-traffic checks around them see.
 */
public final class FollowStateChecker {
    public static final String TAG = "FollowStateChecker";

    /** Told whether the viewer follows the photo's author. */
    public interface Callback {
        void onChecked(boolean following);
    }

    private FollowStateChecker() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("followStateCheckEnabled", true);
    }

    public static boolean isSelf(User user) {
        return user != null && QCurrentUser.ME.isLogined() && user.getId() != null && user.getId().equals(QCurrentUser.ME.getId());
    }

    public static boolean isFollowing(User user) {
        return user != null && user.getFollowStatus() == User.FollowStatus.FOLLOWING;
    }

    /** A follow button hides on the viewer's own profile and on a followed user's. */
    public static boolean shouldHide(User user) {
        return isSelf(user) || isFollowing(user);
    }

    /** Whether the user is the viewer (a profile then speaks of "you"). */
    public static boolean check(User user) {
        return isSelf(user);
    }

    /** Tells the callback whether the viewer follows the photo's author. */
    public static void check(QPhoto photo, Object page, boolean forceRefresh, Callback callback) {
        if (callback != null) {
            callback.onChecked(photo != null && isFollowing(photo.getUser()));
        }
    }

    /** Logs a check of a kind on a photo. */
    public static void check(int type, QPhoto photo, boolean forceRefresh, String extra) {
        ClientLogger.log(TAG, type, photo != null ? photo.getPhotoId() : null, isFollowing(photo != null ? photo.getUser() : null), extra);
    }

    public static void reportFollowShown(int type, QPhoto photo, boolean following, CharSequence text) {
        ClientLogger.logShowEvent("follow_button", type, photo != null ? photo.getPhotoId() : null, following,
                text != null ? text.toString() : null);
    }

    public static void log(String message) {
        Logger.info(TAG, message);
    }

    public static void debug(String message) {
        Logger.debug(TAG, message);
    }
}
