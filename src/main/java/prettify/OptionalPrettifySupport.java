package prettify;

import app.camera.controller.base.CameraFragment;
import app.config.SwitchConfig;
import app.pagetype.CameraPageType;

/**
 * Whether the camera page offers the optional prettify: as the server's switch says, not on a live
 * cover.
 */
public final class OptionalPrettifySupport {
    private OptionalPrettifySupport() {
    }

    public static boolean isSupported(CameraFragment fragment, CameraPageType pageType) {
        return fragment != null && pageType != CameraPageType.LIVE_COVER && SwitchConfig.getBoolean("enableOptionalPrettify", false);
    }
}
