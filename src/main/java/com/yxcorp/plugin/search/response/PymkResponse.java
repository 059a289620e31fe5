package com.yxcorp.plugin.search.response;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.plugin.search.entity.SearchItem;

import java.io.Serializable;
import java.util.List;

/** Users recommended under the results, and the id the next request carries. */
public class PymkResponse implements Serializable {
    @SerializedName("users")
    public List<SearchItem> mUsers;
    @SerializedName("prsid")
    public String mPrsid;
}
