package app.live.model.helper.constant;

import media.image.CoverImageSize;

/** The cover sizes the live cards ask for. */
public final class FeedConstants {
    /** A live card's cover. */
    public static final CoverImageSize COVER = CoverImageSize.NORMAL;

    private FeedConstants() {
    }
}
