package app.home.popup;

import androidx.annotation.Nullable;

import app.commons.feature.home.callback.RetentionIconCallback;

/**
 * The home page's retention helper, shared by its presenters: the incentive popup and the
 * retention icon register here, and opening the side panel tells both (the icon flies into the
 * menu it points at).
 */
public class PresenterGroup {
    @Nullable
    public Callback callback;
    @Nullable
    public RetentionIconCallback iconCallback;

    public void onPanelOpened() {
        if (callback != null) {
            callback.onPanelOpened();
        }
        if (iconCallback != null && iconCallback.isIconShown()) {
            iconCallback.flyToMenu();
        }
    }

    /** Hears the side panel open. */
    public interface Callback {
        void onPanelOpened();
    }
}
