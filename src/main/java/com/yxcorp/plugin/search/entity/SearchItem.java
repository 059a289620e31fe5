package com.yxcorp.plugin.search.entity;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.io.Serializable;
import java.util.List;

/** One item of the search results: a user, a tag, photos or a section label. */
public class SearchItem implements Serializable {
    public enum ItemType {
        USER, PYMK_USER, GROUP, TEXT_TAG, MUSIC_TAG, MAGICFACE, LIVE_STREAM, ATLAS, COMMODITY, FLOATING_WINDOW, LABEL;

        public boolean isTag() {
            return this == TEXT_TAG || this == MUSIC_TAG || this == MAGICFACE;
        }
    }

    /** A section of the results, and whether more of it can be opened. */
    public static class SectionInfo implements Serializable {
        public final String mTitle;
        public final ItemType mSection;
        public final boolean mHasMore;

        public SectionInfo(String title, ItemType section, boolean hasMore) {
            mTitle = title;
            mSection = section;
            mHasMore = hasMore;
        }
    }

    /** An item as the result callbacks take it. */
    public static class Entry implements Serializable {
        public SearchItem mItem;
        public ItemType mSection;
    }

    public static class SectionItem extends Entry {
    }

    /** A knowledge box result: its feeds, or the one feed it is about. */
    public static class KBoxItem implements Serializable {
        public List<BaseFeed> mKBoxFeeds;
        public BaseFeed mBaseFeed;
    }

    public ItemType mItemType;
    public KBoxItem mKBoxItem;
    public ItemType mSection;
    public SectionInfo mSectionInfo;
    public String mSessionId;
    public int mPosition;
    public User mUser;
    public List<User> mPymkUsers;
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
