package detail.comment.panel.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** The panel opened on a comment (a notice, a mention): it is taken as the comment tapped. */
public class CommentInitPresenter extends PresenterManager {
    @Inject
    public CommentsPanelFragment fragment;

    @Override
    public void onBind() {
        if (fragment.selectedComment != null && fragment.selectedComment.mComment != null) {
            fragment.style.commentHelper.notifyClicked(fragment.selectedComment.mComment);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
