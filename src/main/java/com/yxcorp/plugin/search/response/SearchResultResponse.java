package com.yxcorp.plugin.search.response;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.model.paging.PagedItems;
import app.search.model.SearchExtParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a keyword's results: the leading (Aladdin) items of the first page, then the items;
 * where the user results fold, whether the keyword is a topic, and the cursor of the next page.
 */
public class SearchResultResponse extends BaseSearchResultResponse implements PagedItems<SearchItem> {
    @SerializedName("aladdinItems")
    public List<SearchItem> mAladdinItems;
    @SerializedName("isTopic")
    public boolean mIsTopic;
    @SerializedName("jumpToSlideMode")
    public boolean mJumpToSlideMode;
    @SerializedName("userFoldIndex")
    public int mUserFoldIndex;
    @SerializedName("extParams")
    public SearchExtParams mExtParams;
    /** Whether users are recommended under the results. */
    @SerializedName("recoPymk")
    public boolean mRecoPymkFlag;
    /** Whether interest tags are offered (the keyword found little). */
    @SerializedName("recoInterest")
    public boolean mRecoInterestFlag;

    public String getResponseUssid() {
        return mUssid;
    }

    @Override
    public List<SearchItem> getItems() {
        List<SearchItem> items = new ArrayList<>();
        if (mAladdinItems != null) {
            items.addAll(mAladdinItems);
        }
        if (mNormalItems != null) {
            items.addAll(mNormalItems);
        }
        if (items.isEmpty() && mRecoItems != null) {
            items.addAll(mRecoItems);
        }
        return items;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}
