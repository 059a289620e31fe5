package app.detail.quickcomment;

/** The card's first show, after the page settled. */
public class ShowQuickCommentRunnable implements Runnable {
    private final QuickCommentPresenter presenter;

    public ShowQuickCommentRunnable(QuickCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.showQuickCommentCard();
    }
}
