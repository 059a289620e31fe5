package media.image;

/**
 * The sizes a cover is loaded at: in a list, or full width on the detail page.
 */
public enum CoverImageSize {
    NORMAL,
    DETAIL
}
