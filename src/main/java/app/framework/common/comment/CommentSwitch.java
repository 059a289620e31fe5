package app.framework.common.comment;

import app.config.RemoteConfig;

/**
 * Whether commenting is restricted for users the server has not allowed to comment.
 */
public final class CommentSwitch {
    private CommentSwitch() {
    }

    public static boolean isRestricted() {
        return RemoteConfig.getValue("commentRestricted", Boolean.class, false);
    }
}
