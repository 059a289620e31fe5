package app.nearby.roam.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.shared.feature.city.model.CityInfo;

/**
 * The cities the nearby page can roam to: all of them, and the hot ones.
 */
public class RoamCityResponse implements Serializable {
    @SerializedName("allCities")
    public List<CityInfo> mAllCitiesInfo;
    @SerializedName("hotCities")
    public List<CityInfo> mHotCitiesInfo;
}
