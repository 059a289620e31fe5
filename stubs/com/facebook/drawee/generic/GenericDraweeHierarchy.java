package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeHierarchy;

/**
 * Stand-in for Fresco's GenericDraweeHierarchy (an AAR): holds the placeholder, failure image,
 * rounding and scale type. With no image fetched, the top drawable is the failure image after a
 * failure, else the placeholder (a plain grey shape when none is set).
 */
public class GenericDraweeHierarchy implements DraweeHierarchy {
    private final Resources resources;
    private Drawable placeholder;
    private Drawable failure;
    private boolean failed;
    private RoundingParams roundingParams;
    private ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;

    public GenericDraweeHierarchy(Resources resources) {
        this.resources = resources;
    }

    public void setPlaceholderImage(Drawable drawable) {
        placeholder = drawable;
    }

    public void setPlaceholderImage(int resourceId) {
        placeholder = resources.getDrawable(resourceId, null);
    }

    public void setPlaceholderImage(int resourceId, ScalingUtils.ScaleType scaleType) {
        setPlaceholderImage(resourceId);
    }

    public void setFailureImage(int resourceId) {
        failure = resources.getDrawable(resourceId, null);
    }

    public void setFailure(boolean failed) {
        this.failed = failed;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    @Override
    public Drawable getTopLevelDrawable() {
        if (failed && failure != null) {
            return failure;
        }
        return placeholder != null ? placeholder : new ColorDrawable(0xFFCCCCCC);
    }
}
