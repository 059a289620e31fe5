package feed.core.image;

/**
 * Where a photo's cover is shown, which decides which of its cover urls is asked for.
 */
public enum CoverImageOption {
    /** The detail page: the full cover. */
    DETAIL,
    /** A feed's card: the thumbnail. */
    FEED
}
