package ui.comment.editor;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the blank panel above the input closes the editor, reporting the draft as cancelled. */
public class PanelTouchListener implements View.OnTouchListener {
    public final CommentInputFragment fragment;

    public PanelTouchListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.submitAndDismiss();
            return true;
        }
        return false;
    }
}
