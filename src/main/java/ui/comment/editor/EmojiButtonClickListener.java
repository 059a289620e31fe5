package ui.comment.editor;

import android.view.View;

/** The emoji button swaps the keyboard and the emoji grid. */
public class EmojiButtonClickListener implements View.OnClickListener {
    public final CommentInputFragment fragment;

    public EmojiButtonClickListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleEmojiPanel();
    }
}
