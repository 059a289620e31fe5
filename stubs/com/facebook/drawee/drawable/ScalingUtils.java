package com.facebook.drawee.drawable;

import android.widget.ImageView;

/** Stand-in for Fresco's ScalingUtils (an AAR): the scale types, each mapped to ImageView's. */
public class ScalingUtils {
    public interface ScaleType {
        ScaleType FIT_CENTER = () -> ImageView.ScaleType.FIT_CENTER;
        ScaleType CENTER_INSIDE = () -> ImageView.ScaleType.CENTER_INSIDE;
        ScaleType CENTER_CROP = () -> ImageView.ScaleType.CENTER_CROP;

        ImageView.ScaleType toImageViewScaleType();
    }
}
