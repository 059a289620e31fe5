package app.detail.slideplay.comment.panel;

import androidx.fragment.app.FragmentActivity;

/**
 * Once the comment fragment has slid out, it is hidden and its list stops taking touches.
 */
public class CommentExitCallback implements Runnable {
    private final CommentPanelPresenter presenter;

    public CommentExitCallback(CommentPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.commentShown || !presenter.commentFragment.isAdded()
                || !(presenter.getActivity() instanceof FragmentActivity)) {
            return;
        }
        ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager().beginTransaction()
                .hide(presenter.commentFragment).commitAllowingStateLoss();
    }
}
