package j.a.p.location;

import java.io.Serializable;

/**
 * What a map marker stands for and which place it is.
 */
public class MapMarkerInfo implements Serializable {
    public MarkerType mType;
    public String mId;
    public String mName;
    public double mLatitude;
    public double mLongitude;
}
