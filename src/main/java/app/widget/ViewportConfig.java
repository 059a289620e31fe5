package app.widget;

import app.media.size.DisplaySize;

/** The area a preview is laid out in, and whether it keeps clear of the status bar. */
public class ViewportConfig {
    public final DisplaySize viewportSize;
    public final boolean belowStatusBar;

    public ViewportConfig(DisplaySize viewportSize, boolean belowStatusBar) {
        this.viewportSize = viewportSize;
        this.belowStatusBar = belowStatusBar;
    }
}
