package app.live.tab.watch.info;

import java.util.Map;

/**
 * What the camera is doing, for a paired watch to show.
 */
public interface CameraInfoGetter {
    Map<String, String> getCameraInfo();
}
