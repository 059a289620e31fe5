package app.detail.slide;

/**
 * Which photos a slide detail page pages through.
 */
public enum SlideMediaType {
    ALL, VIDEO, IMAGE
}
