/*
 * An image photo's pictures: either an atlas, whose type tells side-by-side pictures (1) from one
 * long strip (2), or a single picture with its CDN addresses. The two checks read only the atlas
 * type, so a meta with no atlas is neither kind, even when it has a single picture.
 */
package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * An image photo: one picture, or an atlas of several (side by side, or one long strip).
 */
public class ImageMeta implements Serializable {
    public static final int ATLAS_TYPE_ATLAS = 1;
    /**
     * The values compared against mAtlas.mType; any other value makes both checks false.
     */
    public static final int ATLAS_TYPE_LONG = 2;

    @SerializedName("atlas")
    public Atlas mAtlas;
    @SerializedName("singlePicture")
    public SinglePicture mSinglePicture;

    public boolean isAtlasPhotos() {
        // Only type 1 counts; a null atlas gives false rather than failing.
        return mAtlas != null && mAtlas.mType == ATLAS_TYPE_ATLAS;
    }

    public boolean isLongPhotos() {
        // Only type 2 counts, so one atlas can never be both an atlas and a long photo.
        return mAtlas != null && mAtlas.mType == ATLAS_TYPE_LONG;
    }

    public SinglePicture getSinglePicture() {
        return mSinglePicture;
    }

    public static class Atlas implements Serializable {
        @SerializedName("type")
        public int mType;
        /** The pictures' paths, each served from one of mCdnList's hosts. */
        @SerializedName("list")
        public List<String> mList;
        @SerializedName("cdnList")
        public List<String> mCdnList;
        @SerializedName("size")
        public AtlasCoverSize[] mSize;
    }

    public static class AtlasCoverSize implements Serializable {
        @SerializedName("w")
        public float mWidth;
        @SerializedName("h")
        public float mHeight;
    }

    public static class SinglePicture implements Serializable {
        @SerializedName("type")
        public int mType;
        @SerializedName("urls")
        public CDNUrl[] mUrls;
    }
}
