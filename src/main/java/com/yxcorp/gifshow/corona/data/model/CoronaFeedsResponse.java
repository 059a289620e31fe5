/*
 * Holds one page of corona works as parsed by Gson and tells the pager whether another page
 * follows.
 */
package com.yxcorp.gifshow.corona.data.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import app.model.paging.PagedItems;

import java.util.ArrayList;
import java.util.List;

/** A page of corona works and the cursor of the next ("no_more" at the end). */
public class CoronaFeedsResponse implements PagedItems<QPhoto> {
    /**
     * Starts empty so that getItems returns a list when the answer has no "feeds".
     */
    @SerializedName("feeds")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> mPhotos = new ArrayList<>();
    @SerializedName("pcursor")
    public String mCursor;
    @SerializedName("llsid")
    public String mLlsid;

    @Override
    public List<QPhoto> getItems() {
        return mPhotos;
    }

    @Override
    public boolean hasMore() {
        // A null, empty or "no_more" cursor ends paging; any other value, such as "20", means
        // there is more.
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}
