package com.yxcorp.plugin.tag.model;

/**
 * A tag's place in a ranking: the tag and its score and rank.
 */
public class TagRankInfo {
    @com.google.gson.annotations.SerializedName("tagId")
    public String mTagId;
    @com.google.gson.annotations.SerializedName("tagName")
    public String mTagName;
    @com.google.gson.annotations.SerializedName("score")
    public int mScore;
    @com.google.gson.annotations.SerializedName("rank")
    public int mRank;
}
