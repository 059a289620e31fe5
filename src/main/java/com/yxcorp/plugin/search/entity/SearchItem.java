package com.yxcorp.plugin.search.entity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.TagItem;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoDeserializer;

import app.core.search.result.data.kbox.feed.BaseFeed2;
import app.core.search.result.data.kbox.feed.KBoxFeedAdapter;
import app.core.search.result.data.log.RealLog;
import j.a.b.a.v0.SearchContextType;

import java.io.Serializable;
import java.util.List;

/** One item of the search results: a user, a tag, photos or a section label. */
public class SearchItem implements Serializable {
    public enum ItemType {
        USER, PHOTO, PYMK_USER, GROUP, TEXT_TAG, MUSIC_TAG, MAGICFACE, LIVE_STREAM, ATLAS, COMMODITY, FLOATING_WINDOW, LABEL,
        RELATED_USER, LONG_VIDEO;

        public boolean isTag() {
            return this == TEXT_TAG || this == MUSIC_TAG || this == MAGICFACE;
        }
    }

    /** A section of the results, its first item, and whether more of it can be opened. */
    public static class SectionInfo implements Serializable {
        public final String mTitle;
        public final ItemType mSection;
        public final boolean mHasMore;
        public SearchItem mSectionFirstItem;

        public SectionInfo(String title, ItemType section, boolean hasMore) {
            mTitle = title;
            mSection = section;
            mHasMore = hasMore;
        }
    }

    /** A section as the result callbacks take it (to open its more, or to remove it). */
    public static class SectionItem extends SectionInfo {
        public SectionItem(String title, ItemType section, boolean hasMore, SearchItem firstItem) {
            super(title, section, hasMore);
            mSectionFirstItem = firstItem;
        }
    }

    /** A knowledge box result: its feeds, or the one feed it is about. */
    public static class KBoxItem implements Serializable {
        public List<BaseFeed> mKBoxFeeds;
        @SerializedName("feed")
        @JsonAdapter(KBoxFeedAdapter.class)
        public BaseFeed2 mBaseFeed;
    }

    @SerializedName("type")
    public ItemType mItemType;
    @SerializedName("kbox")
    public KBoxItem mKBoxItem;
    public ItemType mSection;
    public SectionInfo mSectionInfo;
    @SerializedName("sessionId")
    public String mSessionId;
    public int mPosition;
    @SerializedName("user")
    public User mUser;
    /** A photo (or live stream) result. */
    @SerializedName("photo")
    @JsonAdapter(QPhotoDeserializer.class)
    public QPhoto mPhoto;
    /** A tag result. */
    @SerializedName("tag")
    public TagItem mTag;
    public List<User> mPymkUsers;
    /** A card of users related to the keyword's users. */
    @SerializedName("relatedUsers")
    public List<search.model.feed.UserCardModel> mRelatedUsers;
    /** What the item's logs say of it: the card's id and its kind. */
    @SerializedName("realLog")
    public RealLog mRealLog = new RealLog();
    /** The keyword the item was found for. */
    public SearchContextType mKeywordContext = SearchContextType.EMPTY_SEARCH_CONTEXT;
    /** A public group result. */
    @SerializedName("group")
    public Object mGroup;
    public List<BaseFeed> mTemplateFeeds;
    public boolean mNeedShowPymk;
    public boolean mIsEmptyRecommended;
    public boolean mShowed;

    public static SearchItem fromLabel(SectionInfo sectionInfo) {
        SearchItem item = new SearchItem();
        item.mItemType = ItemType.LABEL;
        item.mSection = sectionInfo.mSection;
        item.mSectionInfo = sectionInfo;
        return item;
    }

    public boolean isShowed() {
        return mShowed;
    }
}
