package com.yxcorp.gifshow.ad.course.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A business account's live course in the course list: its teacher, whether the viewer follows
 * them, and the live state (3: on air now).
 */
public class BusinessCourseLiveModel implements Serializable {
    @SerializedName("user")
    public CourseUser mUser;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("following")
    public boolean mFollowing;
    @SerializedName("liveStatus")
    public int mLiveStatus;

    /** The course's teacher. */
    public static class CourseUser implements Serializable {
        @SerializedName("user_id")
        public String mUserId;
        @SerializedName("user_name")
        public String mName;
        @SerializedName("headurl")
        public String mAvatar;
    }
}
