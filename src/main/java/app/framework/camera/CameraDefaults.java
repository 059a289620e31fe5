package app.framework.camera;

import android.os.Build;

import com.yxcorp.gifshow.media.model.CameraConfig;

/**
 * The camera's defaults on this device: its preview size, its name in the device lists
 * ("Maker(Model)") and whether it is one whose OpenGL sync is turned off (looked up once).
 */
public class CameraDefaults {
    public static final String deviceName = Build.MANUFACTURER + "(" + Build.MODEL + ")";
    public static Boolean disableOpenglSync;

    public static CameraConfig getDefaultSize() {
        return new CameraConfig(720, 1280);
    }
}
