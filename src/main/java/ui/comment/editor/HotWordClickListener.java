/*
 * Types a tapped hot word through EmojiItemClickListener.typeAtCursor, so it goes in at the cursor
 * and replaces any selection, as an emoji does.
 */
package ui.comment.editor;

import base.feature.comment.input.hotword.list.HotWordsAdapter;

/** A tapped hot word is typed at the cursor. */
public class HotWordClickListener implements HotWordsAdapter.OnHotWordClickListener {
    public final CommentInputFragment fragment;

    public HotWordClickListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHotWordClick(String word) {
        EmojiItemClickListener.typeAtCursor(fragment, word);
    }
}
