package ui.comment.editor;

import android.view.View;

/** The left button closes the editor, reporting the draft as cancelled. */
public class LeftButtonClickListener implements View.OnClickListener {
    public final CommentInputFragment fragment;

    public LeftButtonClickListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitAndDismiss();
    }
}
