/*
 * Passes a tap to the fragment's submitInput, which is the same call the keyboard's action key
 * makes.
 */
package ui.comment.editor;

import android.view.View;

/** The finish button: submits the input. */
public class FinishClickListener implements View.OnClickListener {
    public final CommentInputFragment fragment;

    public FinishClickListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitInput();
    }
}
