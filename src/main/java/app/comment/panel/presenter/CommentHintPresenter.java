/*
 * Sets the comment box's hint once, on bind, from the injected CommentContext's photo: the default
 * hint when the photo allows comments, else the comment_closed_hint string.
 */
package app.comment.panel.presenter;

import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.comment.context.CommentContext;
import app.detail.page.hint.CommentHintUtils;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** The comment box's hint: the default one, or that the photo takes no comments. */
public class CommentHintPresenter extends PresenterManager {
    @Inject
    public CommentContext fragment;

    @Override
    public void onBind() {
        TextView editor = getRootView().findViewById(R.id.editor);
        // With no photo yet, the hint stays as the layout left it; nothing here sets it again
        // later.
        if (editor != null && fragment.photo != null) {
            editor.setHint(fragment.photo.isAllowComment() ? CommentHintUtils.getDefaultHint() : getString(R.string.comment_closed_hint));
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each "injector" lookup makes a new FieldInjector; any other tag gives null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
