package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The part of a photo's frame to keep in view when the video shrinks: its left, top, width and height as fractions of the frame. */
public class PhotoDisplayLocationInfo implements Serializable {
    @SerializedName("leftRatio")
    public float mLeftRatio;
    @SerializedName("topRatio")
    public float mTopRatio;
    @SerializedName("widthRatio")
    public float mWidthRatio;
    @SerializedName("heightRatio")
    public float mHeightRatio;

    /** A part inside the frame, of some width and height. */
    public boolean isValid() {
        return mLeftRatio >= 0 && mTopRatio >= 0 && mWidthRatio > 0 && mHeightRatio > 0
                && mLeftRatio + mWidthRatio <= 1 && mTopRatio + mHeightRatio <= 1;
    }
}
