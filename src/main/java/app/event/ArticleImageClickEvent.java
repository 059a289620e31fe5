package app.event;

/**
 * A picture of an article's page tapped: the activity showing the page, the picture's index among
 * the article's pictures and its rectangle on the page, in dp.
 */
public class ArticleImageClickEvent {
    public final int activityHashCode;
    public final int index;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public ArticleImageClickEvent(int activityHashCode, int index, int left, int top, int right, int bottom) {
        this.activityHashCode = activityHashCode;
        this.index = index;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
