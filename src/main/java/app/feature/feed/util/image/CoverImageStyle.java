package app.feature.feed.util.image;

import media.image.CoverImageSize;

/** How a feed's cover is drawn on a card: the size of the cover it asks for. */
public enum CoverImageStyle {
    LIVE_SQUARE(CoverImageSize.NORMAL);

    public final CoverImageSize size;

    CoverImageStyle(CoverImageSize size) {
        this.size = size;
    }
}
