/*
 * Turns a tap on a comment in the panel's list into the comment box's reply target. While bound,
 * the presenter is one of the commentHelper's listeners. A tap stores the comment as the
 * fragment's replyComment, then points the box's hint at the comment's author and focuses the box.
 */
package app.comment.panel.presenter;

import android.widget.TextView;

import com.kuaishou.android.model.mix.QComment;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

import app.comment.CommentHelper;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A comment tapped in the panel's list: the comment box answers it ("Reply: its author"), and a comment sent from it goes to it. */
public class CommentReplyPresenter extends PresenterManager implements CommentHelper.CommentActionListener {
    @Inject
    public CommentsPanelFragment fragment;

    @Override
    public void onBind() {
        fragment.style.commentHelper.listeners.add(this);
    }

    @Override
    public void onUnbind() {
        // Removing it on unbind stops an unbound presenter from hearing taps.
        fragment.style.commentHelper.listeners.remove(this);
    }

    @Override
    public void onCommentClicked(QComment comment) {
        // The target is stored even when the comment has no user; only the hint and the focus are
        // skipped then.
        fragment.replyComment = comment;
        TextView editor = getRootView().findViewById(R.id.editor);
        if (editor != null && comment.getUser() != null) {
            // The hint reads the reply string, then ": ", then the author's name.
            editor.setHint(getString(R.string.comment_reply_hint) + ": " + comment.getUser().getName());
            editor.requestFocus();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
