package app.gamecenter.event;

/**
 * The video on screen of a game video page changed: type 1 a new video, with why (its position in the pager) and the page.
 */
public class PhotoChangeEvent {
    public final int type;
    public final app.gamecenter.model.PhotoModel photo;
    /** Why it changed: the video's position in the pager (0 the first one). */
    public final int reason;
    public final int position;
    public final int pageId;

    public PhotoChangeEvent(int type, app.gamecenter.model.PhotoModel photo, int position, int pageId) {
        this.type = type;
        this.photo = photo;
        this.reason = position;
        this.position = position;
        this.pageId = pageId;
    }
}
