package app.live.core.show.common.layout;

/**
 * Told when the live room's layout changes (its orientation or its play view's size).
 */
public interface LayoutCallback {
    void onLayoutChanged(boolean landscape);
}
