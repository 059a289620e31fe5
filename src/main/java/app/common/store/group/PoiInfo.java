package app.common.store.group;

/** The place a group is being given: the place's id, JSON and coordinates. */
public class PoiInfo {
    public long mPoiId;
    public String mPoi;
    public String mLatitude;
    public String mLongitude;

    public static PoiInfo getDefault() {
        return new PoiInfo();
    }
}
