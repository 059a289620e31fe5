package app.playstation.delegate;

/**
 * Delivers text along with separate enabled and visibility updates.
 */
public interface TextCallback {

    void showText(CharSequence charSequence);

    void onEnabledChanged(boolean enabled);

    void onVisibilityChanged(boolean isVisible);
}
