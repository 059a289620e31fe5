package ui.comment.editor;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's action key (send, done, enter) submits the input. */
public class EditorActionListener implements TextView.OnEditorActionListener {
    public final CommentInputFragment fragment;

    public EditorActionListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.submitInput();
        return true;
    }
}
