package app.detail.quickcomment;

/** While the card shows, the page's bottom bar counts as hidden (the card stands in its place). */
public class StateChangedListener implements com.yxcorp.gifshow.detail.view.quickcomment.QuickCommentView.OnStateChangedListener {
    private final QuickCommentPresenter presenter;

    public StateChangedListener(QuickCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(boolean shown) {
        presenter.bottomBarVisible.set(!shown);
    }
}
