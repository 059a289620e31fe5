package com.yxcorp.gifshow.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A camera filter of the filter list: its id, name, group and place in the list, the resource it
 * loads and the intensity it is applied with, including what a magic face set it to. The filter
 * with id -1 is the empty one that shows the picture as it is; a divider separates two groups.
 */
public class FilterConfig implements Cloneable {
    public static final String EMPTY_DISPLAY_NAME = "None";

    public int mFilterId = -1;
    public int mFeatureId;
    public String mFilterName = "";
    public String mDisplayType = "";
    public int mGroupId;
    public String mGroupName = "";
    public int mPosition = -1;
    public boolean mIsDivider;
    public float mIntensity = 1.0f;
    public float mIntensityBeforeMagic;
    public float mIntensityFromMagic;
    public boolean mChangeIntensityByMagic;
    public boolean mCanSaveAsLast = true;
    public float mRatioIntensity = 1.0f;
    public int mImageType;
    public int mDimension;
    public int mSourceType;
    public List<String> mFileMd5CheckList;
    /** Where the filter's resource is downloaded from. */
    public String mResourceUrl;

    public static FilterConfig getEmpty() {
        return new FilterConfig();
    }

    public static String getEmptyDisplayName() {
        return EMPTY_DISPLAY_NAME;
    }

    public static String getEmptyDisplayType() {
        return "";
    }

    public boolean isEmptyFilter() {
        return mFilterId == -1;
    }

    public boolean isDivider() {
        return mIsDivider;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getDisplayName() {
        return isEmptyFilter() ? EMPTY_DISPLAY_NAME : mFilterName;
    }

    public String getDisplayType() {
        return isEmptyFilter() ? getEmptyDisplayType() : mDisplayType;
    }

    /** The filter as the saved video records it, at the given 1-based index. */
    public JSONObject getJson(int index) {
        try {
            return new JSONObject().put("index", index).put("id", mFilterId).put("name", mFilterName)
                    .put("intensity", (double) mIntensity);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public FilterConfig clone() {
        try {
            return (FilterConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "FilterConfig{" + mFilterId + " " + mFilterName + " " + mIntensity + "}";
    }
}
