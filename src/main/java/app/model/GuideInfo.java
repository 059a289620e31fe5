package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A guide of the camera's prettify panel, as the server gives it: its message and style, how many
 * times it may show, and the tab and material it points at.
 */
public class GuideInfo {
    @SerializedName("id")
    public long mId;
    @SerializedName("message")
    public String mMessage;
    /** 2: with a "learn more" line. */
    @SerializedName("style")
    public int mStyle;
    @SerializedName("exposureCnt")
    public long mExposureCnt;
    @SerializedName("tabId")
    public int mTabId;
    @SerializedName("materialId")
    public String mMaterialId;
    @SerializedName("selected")
    public boolean mSelected;
}
