/*
 * An image photo feed, holding the photo's meta, its cover and its picture data, parsed from the
 * "photo", "cover" and "image" members.
 */
package com.kuaishou.android.model.feed;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.ImageMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * An image photo: one picture or an atlas.
 */
public class ImageFeed extends BaseFeed {
    @SerializedName("photo")
    public PhotoMeta mPhotoMeta;
    @SerializedName("cover")
    public CoverMeta mCoverMeta;
    @SerializedName("image")
    public ImageMeta mImageModel;

    @Override
    public String getId() {
        // The id comes from the photo meta; with no meta parsed there is no id, so null.
        return mPhotoMeta == null ? null : mPhotoMeta.mPhotoId;
    }
}
