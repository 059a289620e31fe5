package com.yxcorp.plugin.search.response;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.plugin.search.entity.SearchItem;

import java.io.Serializable;
import java.util.List;

/** A page of search results: its items, recommended items when nothing matched, and the search session. */
public class BaseSearchResultResponse implements Serializable {
    @SerializedName("ussid")
    public String mUssid;
    @SerializedName("items")
    public List<SearchItem> mNormalItems;
    @SerializedName("recoItems")
    public List<SearchItem> mRecoItems;
    @SerializedName("pcursor")
    public String mCursor;
}
