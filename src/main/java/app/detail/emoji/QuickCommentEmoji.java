package app.detail.emoji;

/** An emoji of the detail page's quick comment card: its picture, its id and its animation. */
public class QuickCommentEmoji {
    public final int drawableRes;
    public final String id;
    public final String animationFile;

    public QuickCommentEmoji(int drawableRes, String id, String animationFile) {
        this.drawableRes = drawableRes;
        this.id = id;
        this.animationFile = animationFile;
    }

    /** What a comment of this emoji says: its code, as the emoji set writes codes. */
    public String getCommentText() {
        return "[" + id + "]";
    }
}
