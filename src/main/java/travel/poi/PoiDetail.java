package travel.poi;

import com.google.gson.annotations.SerializedName;

/**
 * A POI: its name, address, city and how many photos were taken there.
 */
public class PoiDetail {
    @SerializedName("poiId")
    public String mPoiId;
    @SerializedName("name")
    public String mName;
    @SerializedName("address")
    public String mAddress;
    @SerializedName("city")
    public String mCity;
    @SerializedName("photoCount")
    public int mPhotoCount;
}
