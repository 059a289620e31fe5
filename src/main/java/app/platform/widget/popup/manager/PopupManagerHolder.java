package app.platform.widget.popup.manager;

import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

/** The app's popup managers: the primary one (dialogs and popups) and the secondary one (bubbles). */
public final class PopupManagerHolder {
    private PopupManagerHolder() {
    }

    public static PopupPriorityManager getPrimary() {
        return PopupPriorityManager.primary;
    }

    public static PopupPriorityManager getSecondary() {
        return PopupPriorityManager.secondary;
    }
}
