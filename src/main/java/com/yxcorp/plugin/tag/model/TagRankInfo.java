package com.yxcorp.plugin.tag.model;

/**
 * A tag's place in a ranking: the tag and its score and rank.
 */
public class TagRankInfo {
    public String mTagId;
    public String mTagName;
    public int mScore;
    public int mRank;
}
