package com.yxcorp.plugin.tag.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.tag.entity.UserContribution;

/**
 * A tag's contribution rank: the users' contributions, the signed-in user's own and how many are
 * ranked.
 */
public class ContributionRankListResponse {
    @SerializedName("contributions")
    public List<UserContribution> mContributions;
    @SerializedName("myContributionInfo")
    public MyContributionInfo mMyContributionInfo;
    @SerializedName("totalRankNum")
    public int mTotalRankNum;

    public static class MyContributionInfo {
        @SerializedName("contribution")
        public int mContribution;
        @SerializedName("rank")
        public int mRank;
    }
}
