package app.commons.feature.home.callback;

/**
 * The home's retention activity icon, as the retention helper drives it.
 */
public interface RetentionIconCallback {
    boolean isIconShown();

    void showIcon();

    void hideIcon();

    void flyToMenu();
}
