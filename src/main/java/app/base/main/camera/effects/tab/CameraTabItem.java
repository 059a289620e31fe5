package app.base.main.camera.effects.tab;

/**
 * One tab the camera page offers: its id, and whether the page may open on it again when it was
 * the last one used.
 */
public class CameraTabItem {
    public final int tabId;
    public final boolean reusable;

    public CameraTabItem(int tabId, boolean reusable) {
        this.tabId = tabId;
        this.reusable = reusable;
    }

    public boolean supportLastUsedTabTabId() {
        return reusable;
    }
}
