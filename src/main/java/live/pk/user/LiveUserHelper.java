package live.pk.user;

import com.kwai.framework.model.user.UserInfo;

/**
 * Helpers over live users.
 */
public final class LiveUserHelper {
    private LiveUserHelper() {
    }

    /** Whether the user is the one of the id. */
    public static boolean isSameUser(String userId, UserInfo user) {
        return userId != null && user != null && userId.equals(user.mId);
    }
}
