package app.tag.share.theme;

/** A tag page's theme: whether its head shows a picture. */
public class ThemeEvent {
    public final boolean headPic;

    public ThemeEvent(boolean headPic) {
        this.headPic = headPic;
    }
}
