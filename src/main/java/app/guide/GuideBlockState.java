package app.guide;

/**
 * Whether guides must wait now (while something, such as a playing video, holds them back).
 */
public enum GuideBlockState {
    INSTANCE;

    public boolean blocking;

    public boolean isBlocking() {
        return blocking;
    }
}
