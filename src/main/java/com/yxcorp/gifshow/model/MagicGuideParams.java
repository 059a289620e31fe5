package com.yxcorp.gifshow.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A magic face's guide: its pictures and video, title and link, how it shows (1: a picture only,
 * 2: half the screen with no mask, else a dialog) and how often.
 */
public class MagicGuideParams implements Serializable {
    public static final int SHOW_TYPE_ONLY_PIC = 1;
    public static final int SHOW_TYPE_HALF_SCREEN = 2;

    @SerializedName("images")
    public CDNUrl[] mImages;
    @SerializedName("videos")
    public CDNUrl[] mVideos;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("linkTitle")
    public String mLinkTitle;
    @SerializedName("linkUrl")
    public String mLinkUrl;
    @SerializedName("relatedPopId")
    public String mRelatedPopId;
    @SerializedName("alwaysPop")
    public boolean mAlwaysPop;
    @SerializedName("maxPopNum")
    public int mMaxPopNum = 1;
    @SerializedName("showType")
    public int mShowType;
    /** How long the half-screen guide stays (ms; 0: until closed). */
    @SerializedName("imageShowTime")
    public long mImageShowTime;
    /** How often the video plays (0: over and over). */
    @SerializedName("playCount")
    public int mPlayCount;
    @SerializedName("closeButtonUrl")
    public String mNewStyleCloseBtnUrl;
    @SerializedName("closeButtonMarginBottom")
    public int mNewStyleCloseBtnMarginBottom;

    public boolean isHalfScreenNoneMaskGuideStyle() {
        return mShowType == SHOW_TYPE_HALF_SCREEN;
    }

    public boolean isOnlyPicGuideStyle() {
        return mShowType == SHOW_TYPE_ONLY_PIC;
    }
}
