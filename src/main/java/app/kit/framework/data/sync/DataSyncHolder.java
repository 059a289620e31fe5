package app.kit.framework.data.sync;

import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

/** The app's shared holders: the popup manager the home's popups go through. */
public final class DataSyncHolder {
    private DataSyncHolder() {
    }

    public static PopupPriorityManager getPopupManager() {
        return PopupPriorityManager.primary;
    }
}
