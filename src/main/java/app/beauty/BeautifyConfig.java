package app.beauty;

/** A beauty setting of the camera: its id. */
public class BeautifyConfig {
    public int mId;
}
