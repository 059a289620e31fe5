package app.camera.effects.style;

/**
 * The record page's tab strip colours.
 */
public final class TabResources {
    /** The indicator under the selected record mode. */
    public static final int indicatorColor = 0xFFFFD600;

    private TabResources() {
    }
}
