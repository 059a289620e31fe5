package app.live.config;

/**
 * The live camera's settings: which camera a live stream starts with (1 the front one) and
 * whether the live entry offers sharing.
 */
public class CameraConfig {
    public static final int CAMERA_FRONT = 1;

    public static int getCameraType() {
        return CAMERA_FRONT;
    }

    public static boolean isSupported() {
        return true;
    }
}
