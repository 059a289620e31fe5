package com.yxcorp.plugin.tag.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.tag.entity.HistorySelectorItem;

/**
 * A page of a tag rank: the periods it can be shown for and which one it shows.
 */
public class TagRankListResponse {
    @SerializedName("historySelector")
    public List<HistorySelectorItem> mHistorySelector;
    @SerializedName("currentSelectorIndex")
    public int mCurrentSelectorIndex;
    @SerializedName("rankInfos")
    public List<TagRankInfo> mRankInfos;
}
