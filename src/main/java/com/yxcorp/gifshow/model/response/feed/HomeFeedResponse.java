package com.yxcorp.gifshow.model.response.feed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.feed.model.Banner;
import app.feed.model.SubEntrance;
import app.feed.model.SubTag;
import app.model.paging.PagedItems;

/**
 * One page of a home feed: its photos, the cursor of the next page ("no_more" when there is
 * none), the request's log id, and a hot channel's banners, sub-entrances and tags.
 */
public class HomeFeedResponse implements PagedItems<QPhoto>, Serializable, Cloneable {
    @SerializedName("feeds")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> mQPhotos;
    @SerializedName("pcursor")
    public String mCursor;
    @SerializedName("llsid")
    public String mLlsid;
    @SerializedName("banners")
    public List<Banner> mBanners;
    @SerializedName("subEntrances")
    public List<SubEntrance> mSubEntrances;
    @SerializedName("subTags")
    public List<SubTag> mSubTags;

    @Override
    public List<QPhoto> getItems() {
        return mQPhotos;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }

    /** A copy whose photo list can be changed without touching this page's. */
    @Override
    public HomeFeedResponse clone() {
        try {
            HomeFeedResponse copy = (HomeFeedResponse) super.clone();
            copy.mQPhotos = mQPhotos == null ? null : new ArrayList<>(mQPhotos);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
