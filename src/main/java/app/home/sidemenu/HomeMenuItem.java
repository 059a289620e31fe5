package app.home.sidemenu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the home's side menu, as the server's "sideMenuItems" list gives it: its id, title,
 * the page its tap opens, the red dot type it shows, whether its red dot is drawn (overt) and
 * whether it stays in teenager mode.
 */
public class HomeMenuItem implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("linkUrl")
    public String mLinkUrl;
    @SerializedName("redDotType")
    public int mRedDotType;
    @SerializedName("overt")
    public boolean mOvert = true;
    @SerializedName("teenagerEnable")
    public boolean mTeenagerEnable;

    public HomeMenuItem() {
    }

    public HomeMenuItem(String id, String title, String linkUrl) {
        mId = id;
        mTitle = title;
        mLinkUrl = linkUrl;
    }
}
