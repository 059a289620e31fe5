package app.detail.slideplay.nasa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.smile.gifmaker.R;

/**
 * Follows the page's comments fragment: once its view is made, the presenter takes its count, box
 * and send button and opens a show that waited; once the view is gone, the panel counts as closed.
 */
public class CommentBaseFragment$FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    private final CommentBaseFragment presenter;

    public CommentBaseFragment$FragmentCallbacks(CommentBaseFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState) {
        if (fragment != presenter.fragmentHolder.fragment) {
            return;
        }
        presenter.fragmentAdding = false;
        presenter.commentCountView = (TextView) view.findViewById(R.id.comment_count_text);
        presenter.inputView = view.findViewById(R.id.editor);
        presenter.sendView = view.findViewById(R.id.editor_send_btn);
        presenter.updateCommentCount();
        if (presenter.pendingShow) {
            presenter.pendingShow = false;
            presenter.showCommentPanel();
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
        if (fragment != presenter.fragmentHolder.fragment) {
            return;
        }
        presenter.panelShown = false;
        presenter.fragmentAdding = false;
    }
}
