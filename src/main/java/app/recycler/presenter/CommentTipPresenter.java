package app.recycler.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.comment.context.CommentContext;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A photo that takes no comments shows the empty tip at once: no comment can come. */
public class CommentTipPresenter extends PresenterManager {
    @Inject
    public CommentContext fragment;

    @Override
    public void onBind() {
        if (fragment.photo != null && !fragment.photo.isAllowComment() && fragment.tipsHelper != null) {
            fragment.tipsHelper.showEmpty();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
