/*
 * Gson maps a competition page's header onto these public fields, each bound to the JSON key named
 * in its SerializedName annotation. Each getter returns its field as it stands. Nothing is checked
 * or defaulted, so any key missing from the JSON leaves its field null.
 */
package app.gamecenter.competition.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.model.CDNUrl;

/**
 * A competition page's header: its titles, schedule and background, and the competition's
 * official account with the line that asks to follow it.
 */
public class CompetitionPageInfo {
    @SerializedName("competitionId")
    public String mCompetitionId;
    @SerializedName("mainTitle")
    public String mPageMainTitle;
    @SerializedName("subTitle")
    public String mPageSubTitle;
    @SerializedName("schedulerInfo")
    public String mSchedulerInfo;
    /**
     * The getter returns this same array, so a caller that changes its elements changes this
     * object too.
     */
    @SerializedName("headerBackgroundUrls")
    public CDNUrl[] mHeaderBackgroundUrls;
    @SerializedName("userInfo")
    public User mUserInfo;
    @SerializedName("followGuide")
    public String mFollowGuideInfo;

    public String getPageMainTitle() {
        return mPageMainTitle;
    }

    public String getPageSubTitle() {
        return mPageSubTitle;
    }

    public String getSchedulerInfo() {
        return mSchedulerInfo;
    }

    public CDNUrl[] getHeaderBackgroundCDNUrls() {
        return mHeaderBackgroundUrls;
    }

    public User getUserInfo() {
        return mUserInfo;
    }

    public String getFollowGuideInfo() {
        return mFollowGuideInfo;
    }
}
