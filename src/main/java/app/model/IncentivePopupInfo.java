package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * An incentive the home page pops up once: its text, and the link it offers.
 */
public class IncentivePopupInfo {
    @SerializedName("content")
    public String mContent;
    @SerializedName("linkText")
    public String mLinkText;
    @SerializedName("linkUrl")
    public String mLinkUrl;
}
