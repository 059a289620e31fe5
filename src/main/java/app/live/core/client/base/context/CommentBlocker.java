package app.live.core.client.base.context;

/**
 * Whether the viewer's comments are blocked: while the room's comment settings forbid them.
 */
public class CommentBlocker {
    public final LiveCommentConfigProvider configProvider;

    public CommentBlocker(LiveCommentConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public boolean isBlocked() {
        return configProvider.getConfig().mForbidCommentStatus != null
                && configProvider.getConfig().mForbidCommentStatus.mIsForbidden;
    }
}
