package app.common.im.model.location;

import java.io.Serializable;

/**
 * Where a chat group is: the place's id, the place as JSON, and its coordinates.
 */
public class GroupLocation implements Serializable {
    public long mPoiId;
    public String mPoi;
    public String mLatitude;
    public String mLongitude;
}
