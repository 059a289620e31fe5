package app.main.core.camera.bubble;

/**
 * The guide bubbles of the record page.
 */
public enum RecordBubbleType {
    COUNT_DOWN_CLOSE,
    DALROLIX,
    INTELLIGENT,
    PRETTIFY_GUIDE,
    PRETTIFY_BRIGHT
}
