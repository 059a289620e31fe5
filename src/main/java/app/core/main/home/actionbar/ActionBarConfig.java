package app.core.main.home.actionbar;

import com.google.gson.annotations.SerializedName;

/**
 * The home action bar's look from the server: its logo (and the China region's) and its colour
 * under child lock.
 */
public class ActionBarConfig {
    @SerializedName("logoUrl")
    public String mActionBarLogoUrl;
    @SerializedName("cnLogoUrl")
    public String mActionBarCNLogoUrl;
    @SerializedName("childLockColor")
    public String mActionBarChildLockColor;
}
