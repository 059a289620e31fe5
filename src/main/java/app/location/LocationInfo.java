package app.location;

/**
 * A located position: its coordinates and the city and province it lies in.
 */
public class LocationInfo {
    public String mCity;
    public String mProvince;
    public double mLatitude;
    public double mLongitude;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
