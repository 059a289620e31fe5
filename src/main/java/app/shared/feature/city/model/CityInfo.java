package app.shared.feature.city.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city of the nearby and local pages: its name, pinyin and position, and whether it is the
 * city the device is in.
 */
public class CityInfo implements Serializable {
    @SerializedName("cityName")
    public String mCityName;
    @SerializedName("pinyin")
    public String mPinYin;
    @SerializedName("latitude")
    public double mLatitude;
    @SerializedName("longitude")
    public double mLongitude;
    @SerializedName("isLocal")
    public boolean mIsLocal;
    public transient boolean mIsExposed;
}
