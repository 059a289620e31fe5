package app.framework.common.comment;

import com.kwai.framework.model.user.QCurrentUser;

/**
 * Whether commenting is restricted: the signed-in user's comment permission, as its settings
 * choice ("comment_deny") sets it.
 */
public final class CommentSwitch {
    private CommentSwitch() {
    }

    public static boolean isRestricted() {
        return !QCurrentUser.ME.isAllowComment();
    }
}
