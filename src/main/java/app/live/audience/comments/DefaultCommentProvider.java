package app.live.audience.comments;

/** Draws the presenter's comment lines again (their layout follows the screen). */
public class DefaultCommentProvider implements CommentProvider {
    public final LiveAudienceCommentPresenter presenter;

    public DefaultCommentProvider(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refresh() {
        if (presenter.commentController != null) {
            presenter.commentController.getAdapter().notifyDataSetChanged();
        }
    }
}
