package prettify.extra;

import app.config.SwitchConfig;
import app.page.CameraPageFragment;

/**
 * Whether the camera page offers the extra prettify: as the server's switch says.
 */
public final class ExtraPrettifySupport {
    private ExtraPrettifySupport() {
    }

    public static boolean isSupported(CameraPageFragment fragment) {
        return fragment != null && SwitchConfig.getBoolean("enableExtraPrettify", false);
    }
}
