/*
 * Template data for a card that gathers several feeds: the kinds of content and inner feed as
 * server numbers, where it is shown, its link, its extra meta and the users it features.
 */
package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * The template that gathers feeds into one card: what it holds and where a tap leads.
 */
public class AggregateTemplateMeta implements Serializable {
    @SerializedName("contentType")
    public int mContentType;
    @SerializedName("innerFeedType")
    public int mInnerFeedType;
    @SerializedName("showLocation")
    public String mShowLocation;
    @SerializedName("exp_tag")
    public String mExpTag;
    @SerializedName("linkUrl")
    public String mLinkUrl;
    /**
     * False unless the server sends it, so by default the card keeps its close button.
     */
    @SerializedName("hideCloseButton")
    public boolean mHideCloseButton;
    @SerializedName("ext")
    public ExtMeta mExtMeta;
    @SerializedName("recommendUser")
    public User mRecommendUser;
    @SerializedName("users")
    public List<User> mUsers;
}
