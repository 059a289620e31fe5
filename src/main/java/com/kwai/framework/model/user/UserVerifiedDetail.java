package com.kwai.framework.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserVerifiedDetail implements Serializable {
    @SerializedName("description")
    public String mDescription;
    /** 1 yellow, 2 blue, 3 the third icon; other values show none. */
    @SerializedName("iconType")
    public int mIconType;
    @SerializedName("type")
    public int mType;
}
