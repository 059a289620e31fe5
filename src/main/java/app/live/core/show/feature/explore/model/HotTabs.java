package app.live.core.show.feature.explore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The live square's tabs. */
public class HotTabs implements Serializable {
    /** One tab: its scene and value (what the server lists under it), its name and page, and how many tabs there are. */
    public static class HotTabsData implements Serializable {
        @SerializedName("scene")
        public int mScene;
        @SerializedName("tabValue")
        public int mTabValue;
        @SerializedName("name")
        public String mName;
        @SerializedName("page2")
        public String mPage2;
        @SerializedName("totalTabsCount")
        public int mTotalTabsCount;
    }
}
