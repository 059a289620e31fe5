package app.capture;

/** The beauty settings of a capture: the camera they are for and the beauty version. */
public class BeautyConfig {
    public final int cameraType;
    public final int version;

    public BeautyConfig(int cameraType, int version) {
        this.cameraType = cameraType;
        this.version = version;
    }
}
