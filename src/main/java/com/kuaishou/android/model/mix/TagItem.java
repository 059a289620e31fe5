package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * A tag on a photo or in search results: its id and name, its icon, and whether the viewer follows
 * it.
 */
public class TagItem implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("iconUrls")
    public List<CDNUrl> mTagIconUrls;
    @SerializedName("following")
    public boolean mIsFollowing;
}
