/*
 * A recommended crop size for a cover, with a check that it is usable.
 */
package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The crop window recommended for a cover picture.
 */
public class CoverPicRecommendedCropWindow implements Serializable {
    @SerializedName("cropWidth")
    public int mCropWidth;
    @SerializedName("cropHeight")
    public int mCropHeight;

    public boolean isValid() {
        // A missing side parses as 0, so it counts as invalid.
        return mCropWidth > 0 && mCropHeight > 0;
    }
}
