package app.media;

/**
 * What the image log records of a cover's load: where it shows, its url, the photo and its feed.
 */
public class MediaMeta {
    public final CoverSource source;
    public final String url;
    public final String photoId;
    public final String anchorPath;
    public final boolean isAd;
    public final String sourceInfo;
    public final String feedType;

    MediaMeta(MediaMetaBuilder builder) {
        this.source = builder.source;
        this.url = builder.url;
        this.photoId = builder.photoId;
        this.anchorPath = builder.anchorPath;
        this.isAd = builder.isAd;
        this.sourceInfo = builder.sourceInfo;
        this.feedType = builder.feedType;
    }
}
