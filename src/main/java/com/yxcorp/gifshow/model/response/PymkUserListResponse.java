package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.reco.tag.RecommendUser;

/** The users recommended to follow after following someone (people you may know), and the request's id. */
public class PymkUserListResponse {
    @SerializedName("users")
    public List<RecommendUser> mUsers;
    @SerializedName("prsid")
    public String mPrsid;
}
