package app.detail.slideplay;

/** Which photos of a list a slide-play pager may slide through. */
public enum SlidePlayScope {
    ALL, CURRENT
}
