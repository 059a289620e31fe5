package app.detail.comment3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.smile.gifmaker.R;

/**
 * Follows the page's comments fragment in the activity: once its view is made, the presenter
 * takes its count and comment box and opens a show that waited for it; once the view is gone, the
 * panel counts as closed.
 */
public class FragmentLifecycleListener extends FragmentManager.FragmentLifecycleCallbacks {
    private final ThanosCommentPresenter presenter;

    public FragmentLifecycleListener(ThanosCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState) {
        if (fragment != presenter.commentsFragment) {
            return;
        }
        presenter.addingCommentFragment = false;
        presenter.mCommentCount = (TextView) view.findViewById(R.id.comment_count_text);
        presenter.commentHintView = (TextView) view.findViewById(R.id.editor);
        presenter.updateCommentCount();
        presenter.refreshCommentHint();
        if (presenter.pendingShowComment) {
            presenter.pendingShowComment = false;
            presenter.showCommentFragment();
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
        if (fragment != presenter.commentsFragment) {
            return;
        }
        presenter.commentPanelShown = false;
        presenter.addingCommentFragment = false;
        presenter.mCommentCount = null;
        presenter.commentHintView = null;
    }
}
