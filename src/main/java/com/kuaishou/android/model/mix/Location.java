package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place: its id, its name and where it is.
 */
public class Location implements Serializable {
    @SerializedName("id")
    public long mId;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
}
