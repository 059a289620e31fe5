package app.core.main.feature.photo.detail.panel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.comment.list.CommentManager;
import app.detail.photo2.DetailCommentsFragment;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * The panel under a detail page's video: it hosts the page's child fragments in the page's
 * content view. Its comments fragment shows the page's own comment list of the photo; comments
 * are written in the page's comment bar.
 */
public class DetailPanelPresenter extends PresenterManager {
    public final FragmentManager fragmentManager;
    public final View contentView;
    @Inject
    public QPhoto photo;
    @Inject
    public DetailCommentsFragment commentFragment;
    @Inject
    public CommentManager commentManager;

    public DetailPanelPresenter(FragmentManager fragmentManager, View contentView) {
        this.fragmentManager = fragmentManager;
        this.contentView = contentView;
    }

    @Override
    public void onBind() {
        if (commentFragment.isAdded() || contentView.findViewById(R.id.comment_panel) == null) {
            return;
        }
        commentFragment.setPhoto(photo);
        commentFragment.commentList = commentManager;
        // The page's comment bar (CommentEditorPresenter) is its comment box: the fragment's own stays hidden.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f == commentFragment) {
                    v.findViewById(R.id.comment_ll).setVisibility(View.GONE);
                }
            }
        }, false);
        fragmentManager.beginTransaction().replace(R.id.comment_panel, commentFragment).commitNowAllowingStateLoss();
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
