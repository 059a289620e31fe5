package app.detail.jalratra.comment.panel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Once the comment fragment's view exists the attach is over; a click that came while it was
 * being added opens the panel now.
 */
public class CommentFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    private final CommentPanelPresenter presenter;

    public CommentFragmentCallbacks(CommentPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState) {
        if (fragment != presenter.commentFragment) {
            return;
        }
        presenter.commentAttaching = false;
        if (presenter.commentPending) {
            presenter.commentPending = false;
            view.post(presenter::showCommentPanel);
        }
    }
}
