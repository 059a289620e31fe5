package app.beauty;

/** A beauty setting of the camera: its id. */
public class BeautifyConfig implements java.io.Serializable {
    public int mId;
}
