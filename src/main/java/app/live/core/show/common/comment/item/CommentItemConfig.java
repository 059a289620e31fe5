package app.live.core.show.common.comment.item;

/**
 * What the room's comment item providers share: their theme.
 */
public class CommentItemConfig {
    public CommentItemTheme theme = new CommentItemTheme();
}
