package app.feed.cover;

import media.image.CoverImageSize;

/** How a feed's cover is shown on a card: its size of image. */
public enum CoverConfig {
    SQUARE(CoverImageSize.NORMAL);

    public final CoverImageSize size;

    CoverConfig(CoverImageSize size) {
        this.size = size;
    }
}
