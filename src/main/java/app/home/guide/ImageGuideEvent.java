package app.home.guide;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Asks the feed page with the page id to show the "reduce similar photos" guide over a photo at
 * its position.
 */
public class ImageGuideEvent {
    public final int pageId;
    public final QPhoto photo;
    public final int position;

    public ImageGuideEvent(int pageId, QPhoto photo, int position) {
        this.pageId = pageId;
        this.photo = photo;
        this.position = position;
    }
}
