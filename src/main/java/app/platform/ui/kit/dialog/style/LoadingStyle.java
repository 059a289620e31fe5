package app.platform.ui.kit.dialog.style;

/**
 * How a loading dialog looks.
 */
public enum LoadingStyle {
    NORMAL,
    GRADIENT
}
