package camera.sdk.config;

/** Stand-in for the camera SDK's settings (there is no camera SDK here): its flash modes. */
public final class InstanceFactory {
    public static final int FLASH_MODE_OFF = 0;
    public static final int FLASH_MODE_ON = 1;

    private InstanceFactory() {
    }
}
