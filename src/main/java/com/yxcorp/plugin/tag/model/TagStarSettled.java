package com.yxcorp.plugin.tag.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The star who settled on a tag: their id and the message their half-screen profile opens with. */
public class TagStarSettled implements Serializable {
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("msg")
    public String mMsg;
}
