package prettify;

/**
 * Told when what a prettify part (filter, beauty, makeup) applies on the camera changed: the
 * prettify button shows whether one runs; a bright bubble may invite to the panel.
 */
public interface PrettifyCallback {
    void updateButtonState();

    void showBrightBubble(boolean needJumpToSecondWidget);

    default void onPrettifyChanged() {
        updateButtonState();
    }
}
