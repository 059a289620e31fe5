package com.yxcorp.gifshow.message.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.serial.FeedGsonConfig;

/** A group's place as the message server keeps it: the place's JSON. */
public class IMLocation implements Serializable {
    @SerializedName("id")
    public long mId;
    @SerializedName("title")
    public String mTitle;

    /** The place read from its JSON; null when there is none or it can't be read. */
    public static IMLocation convertIMLocation(String poi) {
        try {
            return FeedGsonConfig.gson.fromJson(poi, IMLocation.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
