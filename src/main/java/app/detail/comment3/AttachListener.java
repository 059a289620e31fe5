package app.detail.comment3;

/**
 * Logs the player's attach once the detail page's attach has settled, or once a game video page
 * attaches (its video plays). For a thanos page's comments panel: the page became the selected one
 * (its panel may be added and opened), or stopped being it (an open panel folds away).
 */
public class AttachListener implements app.detail.attach.DetailAttachListener, j.a.a.v3.g0.attach.GameAttachListener {
    private final DetailEventPresenter presenter;
    private final ThanosCommentPresenter commentPresenter;

    public AttachListener(DetailEventPresenter presenter) {
        this.presenter = presenter;
        this.commentPresenter = null;
    }

    public AttachListener(ThanosCommentPresenter commentPresenter) {
        this.presenter = null;
        this.commentPresenter = commentPresenter;
    }

    @Override
    public void onPageAttached() {
        if (commentPresenter == null) {
            return;
        }
        commentPresenter.presenterReady = true;
        ((androidx.fragment.app.FragmentActivity) commentPresenter.getActivity()).getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(commentPresenter.fragmentLifecycleListener, false);
        if (commentPresenter.pendingShowComment) {
            commentPresenter.addCommentFragment(false);
        }
    }

    @Override
    public void onPageDetached() {
        if (commentPresenter == null) {
            return;
        }
        if (commentPresenter.commentPanelShown) {
            commentPresenter.collapseCommentFragment();
        }
        commentPresenter.presenterReady = false;
        ((androidx.fragment.app.FragmentActivity) commentPresenter.getActivity()).getSupportFragmentManager()
                .unregisterFragmentLifecycleCallbacks(commentPresenter.fragmentLifecycleListener);
    }

    @Override
    public void onAttachSettled() {
        if (presenter != null) {
            presenter.logPlayerAttached();
        }
    }

    @Override
    public void onAttach() {
        onAttachSettled();
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onDetached() {
    }
}
