package app.gamecenter.data.tab;

import com.google.gson.annotations.SerializedName;

/**
 * A tab of the game home: its id and name, and whether it offers posting a video.
 */
public class TabInfo {
    @SerializedName("tabId")
    public long tabId;
    @SerializedName("tabName")
    public String tabName;
    @SerializedName("showUgc")
    public boolean showUgc;
}
