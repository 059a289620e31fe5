package app.detail.slideplay.comment.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.smile.gifmaker.R;

/**
 * Once the comment fragment's view exists the attach is over: the presenter takes its count and
 * comment box and shows the count; a click that came while it was being added opens the panel now.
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
        presenter.commentCountView = (TextView) view.findViewById(R.id.comment_count_text);
        presenter.commentInput = (TextView) view.findViewById(R.id.editor);
        presenter.updateCommentCount();
        if (presenter.commentPending) {
            presenter.commentPending = false;
            view.post(presenter::showCommentPanel);
        }
    }
}
