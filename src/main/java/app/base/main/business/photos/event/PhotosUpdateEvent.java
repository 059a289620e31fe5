package app.base.main.business.photos.event;

/** The @-photos of a page type (1 shown on the profile, 2 hidden) were changed. */
public class PhotosUpdateEvent {
    public final String pageType;

    public PhotosUpdateEvent(String pageType) {
        this.pageType = pageType;
    }
}
