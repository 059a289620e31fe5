package com.yxcorp.gifshow.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * A campaign the app's config announces: the page it opens and the content tag (id, type and
 * keyword) whose photos belong to it.
 */
public class ActivityInfo {
    @SerializedName("url")
    public String mUrl;

    @SerializedName("tagId")
    public String mTagId;

    @SerializedName("tagType")
    public int mTagType;

    @SerializedName("keyword")
    public String mKeyword;
}
