package com.yxcorp.gifshow.feed;

/**
 * How a feed card's page sees its author (a frequent user of the viewer's, an acquaintance), and
 * what a photo grid's card shows.
 */
public class PhotoItemViewParam {
    public boolean mIsFrequentUser;
    public boolean mIsAcquaintance;
    public int bizType;
    public boolean showUserName;
    public int pageId;
    public boolean showLikeCount;
    public boolean showAvatar;
    public boolean showCover;
    public boolean enableExposureLog;
    public Object cityMapping;
    public int placeholderResId;

    public PhotoItemViewParam() {
    }

    public PhotoItemViewParam(Builder builder) {
        bizType = builder.bizType;
        showUserName = builder.showUserName;
        pageId = builder.pageId;
        showLikeCount = builder.showLikeCount;
        showAvatar = builder.showAvatar;
        showCover = builder.showCover;
        enableExposureLog = builder.enableExposureLog;
        cityMapping = builder.cityMapping;
        placeholderResId = builder.placeholderResId;
    }

    /** What a photo grid's card shows: its cover, author, avatar and like count, and its log page. */
    public static class Builder {
        public int bizType;
        public boolean showUserName;
        public int pageId;
        public boolean showLikeCount;
        public boolean showAvatar;
        public boolean showCover;
        public boolean enableExposureLog;
        public Object cityMapping;
        public int placeholderResId;
    }
}
