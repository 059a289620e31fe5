package ui.comment.editor;

/** The emoji grid's cells when the editor opens on the grid: the same as EmojiItemClickListener. */
public class StartupEmojiItemClickListener extends EmojiItemClickListener {
    public StartupEmojiItemClickListener(CommentInputFragment fragment) {
        super(fragment);
    }
}
