/*
 * A feed that carries one city hot spot, read from the JSON's "cityHotSpot" object.
 */
package com.kuaishou.android.model.feed;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.CityHotSpotMeta;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * A hot spot of a city.
 */
public class CityHotSpotFeed extends BaseFeed {
    @SerializedName("cityHotSpot")
    public CityHotSpotMeta mCityHotSpotModel;
}
