package app.core.main.gamecenter.gift;

import com.google.gson.annotations.SerializedName;

/**
 * The gift tab's badge from the server: how many gifts are unused, its icons, and whether the
 * gift activity is over.
 */
public class TabBadgeInfo {
    @SerializedName("result")
    public int mResult;
    @SerializedName("unusedCount")
    public int mUnusedCount;
    @SerializedName("offline")
    public boolean mIsOffline;
    @SerializedName("normalIcon")
    public String mNormalIcon;
    @SerializedName("specialIcon")
    public String mSpecialIcon;
}
