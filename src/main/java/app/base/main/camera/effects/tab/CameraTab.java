package app.base.main.camera.effects.tab;

/**
 * The camera page's tabs, by id.
 */
public enum CameraTab {
    CAMERA_TAB_VIDEO(1),
    CAMERA_TAB_PHOTO(2);

    public final int tabId;

    CameraTab(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
