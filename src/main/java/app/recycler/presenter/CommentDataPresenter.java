package app.recycler.presenter;

import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

import mvps.presenter.PresenterManager;

/**
 * The comments its host loaded before the panel opened: the photo's count is the one their photo
 * holds (their last page's, and the comments sent since), until the panel loads its own.
 */
public class CommentDataPresenter extends PresenterManager {
    public final CommentsPanelFragment fragment;

    public CommentDataPresenter(CommentsPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBind() {
        if (fragment.photo != null && fragment.initialPageList != null && fragment.initialPageList.latestPage != null) {
            fragment.photo.setNumberOfComments(fragment.initialPageList.photo.numberOfComments());
        }
    }
}
