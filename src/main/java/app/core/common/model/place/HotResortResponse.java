package app.core.common.model.place;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The hot places and the resorts around a point of the map, nearest first.
 */
public class HotResortResponse implements Serializable {
    @SerializedName("hotPlaces")
    public List<Place> mHotPlaces;
    @SerializedName("resorts")
    public List<Place> mResorts;

    /** A place: its id, name and position. */
    public static class Place implements Serializable {
        @SerializedName("id")
        public long mId;
        @SerializedName("name")
        public String mName;
        @SerializedName("latitude")
        public double mLatitude;
        @SerializedName("longitude")
        public double mLongitude;
    }
}
