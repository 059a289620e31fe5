/*
 * Types text into the comment input at its cursor and replaces any selection; emoji cells, hot
 * words and the friend selector all insert through typeAtCursor.
 */
package ui.comment.editor;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

/** A cell of the emoji grid types its emoji at the cursor. */
public class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    public final CommentInputFragment fragment;

    public EmojiItemClickListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        typeAtCursor(fragment, String.valueOf(parent.getAdapter().getItem(position)));
    }

    static void typeAtCursor(CommentInputFragment fragment, String text) {
        Editable editable = fragment.editText.getText();
        // A missing selection gives -1, so both ends are clamped to 0, and they are ordered
        // because a selection may run backwards: start 7 and end 3 replace 3 to 7.
        int start = Math.max(fragment.editText.getSelectionStart(), 0);
        int end = Math.max(fragment.editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }
}
