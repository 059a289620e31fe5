package app.live.core.show.common.comment.item;

/**
 * The colours and size of the room's comment items: the names', the texts', the size of the text
 * (sp) and the item's background.
 */
public class CommentItemTheme {
    public int nameColor = 0xFFFFE48A;
    public int textColor = 0xFFFFFFFF;
    public int backgroundColor = 0x33000000;
    public float textSizeSp = 14f;
}
