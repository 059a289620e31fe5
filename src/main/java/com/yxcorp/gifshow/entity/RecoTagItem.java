package com.yxcorp.gifshow.entity;

import app.reco.tag.RecoTag;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tag recommended on a photo: its name, what kind of tag it is and where a tap leads.
 */
public class RecoTagItem implements RecoTag, Serializable {

    public enum Type {
        TEXT,
        MUSIC,
        MAGIC_FACE,
        LOCATION
    }

    @SerializedName("name")
    public String mName;
    @SerializedName("type")
    public Type mType;
    @SerializedName("actionUrl")
    public String mActionUrl;

    @Override
    public String getDisplayName() {
        return mName == null ? "" : mName;
    }

    @Override
    public Type getType() {
        return mType;
    }

    @Override
    public String getActionUrl() {
        return mActionUrl;
    }
}
