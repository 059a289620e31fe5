package app.core.main.feature.photo.detail.panel;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.comment.list.CommentManager;
import app.detail.photo2.ItemCache;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * The panel under a detail page's video: it hosts the page's child fragments in the page's
 * content view. Its comments fragment shows the page's own comment list of the photo.
 */
public class DetailPanelPresenter extends PresenterManager {
    public final FragmentManager fragmentManager;
    public final View contentView;
    @Inject
    public QPhoto photo;
    @Inject
    public ItemCache commentFragment;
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
        fragmentManager.beginTransaction().replace(R.id.comment_panel, commentFragment).commitNowAllowingStateLoss();
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
