/*
 * A city hot spot reference, holding only the id the server gives it.
 */
package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityHotSpotMeta implements Serializable {
    @SerializedName("hotspotId")
    public String mHotspotId;
}
