package com.kuaishou.live.core.show.luckystar.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;
import java.util.List;

/**
 * The room's lucky star draw, if one is on.
 */
public class LiveLuckyStarInfoResponse {
    @SerializedName("luckyStar")
    public LuckyStarInfo mLuckyStarInfo;

    /**
     * A lucky star draw: its title and rule, how many win, how the viewer takes part (its type: 1 a
     * comment, 2 nothing to do, 3 a gift, 4 the fans group, 5 a share, 6 following the anchor), the
     * counts shown and when it is drawn.
     */
    public static class LuckyStarInfo {
        @SerializedName("id")
        public String mId;
        @SerializedName("title")
        public String mTitle;
        @SerializedName("description")
        public String mDescription;
        @SerializedName("backgroundUrls")
        public List<CDNUrl> mBackgroundCdnUrls;
        @SerializedName("luckyUserCount")
        public int mLuckyUserCount;
        @SerializedName("type")
        public int mType;
        @SerializedName("displayParticipantCount")
        public String mDisplayParticipantCount;
        @SerializedName("displayParticipantWithTips")
        public String mDisplayParticipantWithTips;
        @SerializedName("notSupportTips")
        public String mNotSupportTips;
        /** When it is drawn, in ms. */
        @SerializedName("drawTime")
        public long mDrawTime;
        @SerializedName("userParticipateInfo")
        public UserParticipateInfo mUserParticipateInfo = new UserParticipateInfo();
        @SerializedName("extraInfo")
        public ExtraInfo mExtraInfo = new ExtraInfo();

        /** What a comment draw asks the viewer to say. */
        public static class ExtraInfo {
            @SerializedName("commentText")
            public String mCommentText;
        }

        public UserParticipateInfo getUserParticipateInfo() {
            return mUserParticipateInfo;
        }

        public ExtraInfo getExtraInfo() {
            return mExtraInfo;
        }
    }

    /**
     * The viewer in a lucky star draw: whether they take part, and the button that asks them to
     * (its text, and style 1 for a button that can be tapped).
     */
    public static class UserParticipateInfo {
        @SerializedName("participated")
        public boolean mParticipated;
        @SerializedName("displayAction")
        public String mDisplayAction;
        @SerializedName("displayStyle")
        public int mDisplayStyle;
    }
}
