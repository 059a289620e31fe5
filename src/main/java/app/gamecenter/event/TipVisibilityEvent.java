package app.gamecenter.event;

/**
 * A game's tip banner on a video page was shown or hidden; the page (and the position of its video) is carried under both names its readers use.
 */
public class TipVisibilityEvent {
    public final boolean visible;
    public final boolean shown;
    public final int pageId;
    public final int position;

    public TipVisibilityEvent(boolean visible, int pageId) {
        this.visible = visible;
        this.shown = visible;
        this.pageId = pageId;
        this.position = pageId;
    }
}
