package app.media;

/** Where a cover picture is shown, for the image log. */
public enum CoverSource {
    FEED_COVER,
    DETAIL_COVER
}
