package app.detail.similar.tab;

/** The tabs of a photo's combined detail and comments dialog. */
public enum DetailTabType {
    DESCRIBE,
    COMMENT
}
