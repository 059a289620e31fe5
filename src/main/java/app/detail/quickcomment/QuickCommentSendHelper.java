package app.detail.quickcomment;

/** Sends a quick comment through the page's comment list, as one: the page's SEND event says so. */
public class QuickCommentSendHelper {
    private final QuickCommentPresenter presenter;

    public QuickCommentSendHelper(QuickCommentPresenter presenter) {
        this.presenter = presenter;
    }

    public void send(String text) {
        presenter.mCommentsFragment.sendComment(text, null, false, null, null, true);
    }
}
