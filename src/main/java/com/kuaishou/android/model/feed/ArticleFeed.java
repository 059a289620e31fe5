/*
 * Holds an article feed's photo, cover and article parts as read from JSON. Its id comes from the
 * photo part when that part is present.
 */
package com.kuaishou.android.model.feed;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.ArticleModel;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * An article.
 */
public class ArticleFeed extends BaseFeed {
    @SerializedName("photo")
    public PhotoMeta mPhotoMeta;
    @SerializedName("cover")
    public CoverMeta mCoverMeta;
    @SerializedName("article")
    public ArticleModel mArticleModel;

    @Override
    public String getId() {
        // Without a photo part, the id falls back to the base feed's id.
        return mPhotoMeta == null ? super.getId() : mPhotoMeta.mPhotoId;
    }
}
