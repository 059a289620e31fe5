package app.detail.jalratra;

/** Which photos of a list a slide-play pager may slide through. */
public enum JalraTraScope {
    ALL, CURRENT
}
