package ui.comment.editor;

import android.view.View;

/** A tap on the input while the emoji grid is up brings the keyboard back. */
public class EditTextClickListener implements View.OnClickListener {
    public final CommentInputFragment fragment;

    public EditTextClickListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.emojiGrid.getVisibility() == View.VISIBLE) {
            fragment.toggleEmojiPanel();
        }
    }
}
