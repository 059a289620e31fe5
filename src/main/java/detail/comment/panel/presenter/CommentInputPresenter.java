/*
 * Sets the comment editor's keyboard action to send, and on that action sends the fragment's text
 * as a reply to its replyComment.
 */
package detail.comment.panel.presenter;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.comment.context.CommentContext;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** The comment box's keyboard: its send key sends what the box holds. */
public class CommentInputPresenter extends PresenterManager {
    @Inject
    public CommentContext fragment;

    @Override
    public void onBind() {
        TextView editor = getRootView().findViewById(R.id.editor);
        // With no editor view under the root, nothing is set up.
        if (editor == null) {
            return;
        }
        editor.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editor.setOnEditorActionListener((view, actionId, event) -> {
            // Returning false leaves other actions to the default handling; returning true below
            // marks the send as consumed.
            if (actionId != EditorInfo.IME_ACTION_SEND) {
                return false;
            }
            fragment.sendComment(fragment.getText(), fragment.replyComment);
            return true;
        });
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
