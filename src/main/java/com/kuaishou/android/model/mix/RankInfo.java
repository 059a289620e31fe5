package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A rank feed's rank: which one, of which type and city, and when it was last updated. */
public class RankInfo implements Serializable {
    @SerializedName("rankId")
    public String mRankId;
    @SerializedName("updateTime")
    public String mUpdateTime;
    @SerializedName("type")
    public int mType;
    @SerializedName("typeName")
    public String mTypeName;
    @SerializedName("city")
    public String mCity;
}
