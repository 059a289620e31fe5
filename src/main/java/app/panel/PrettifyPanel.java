package app.panel;

/**
 * The camera's prettify panel as its helper holds it.
 */
public interface PrettifyPanel {
    boolean isShowing();
}
