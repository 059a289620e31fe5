package app.base.main.camera.effects.tab;

import java.util.Arrays;
import java.util.List;

/**
 * The camera page's tabs and the one it opens on: the default tab when useDefaultTab is set, else
 * the last one used if that tab allows it.
 */
public class CameraTabConfig {
    public static boolean useDefaultTab;
    public static int defaultTabId = CameraTab.CAMERA_TAB_VIDEO.getTabId();
    public static final List<CameraTabItem> tabs = Arrays.asList(
            new CameraTabItem(CameraTab.CAMERA_TAB_VIDEO.getTabId(), true),
            new CameraTabItem(CameraTab.CAMERA_TAB_PHOTO.getTabId(), true));

    public static CameraTabItem findTab(int tabId) {
        for (CameraTabItem tab : tabs) {
            if (tab.tabId == tabId) {
                return tab;
            }
        }
        return null;
    }
}
