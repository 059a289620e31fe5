package app.live.audience.comments;

/** Where a sent comment came from: typed in the editor, or the combo comment joined. */
public enum CommentSource {
    INPUT,
    BATTER
}
