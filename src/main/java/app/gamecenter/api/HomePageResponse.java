package app.gamecenter.api;

import com.google.gson.annotations.SerializedName;
import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

import app.gamecenter.data.tab.TabInfo;

/**
 * The game home from the server: its tabs, which one opens, and that tab's first modules.
 */
public class HomePageResponse {
    @SerializedName("tabs")
    public List<TabInfo> tabs;
    @SerializedName("selectedTabId")
    public long selectedTabId;
    @SerializedName("modules")
    public List<ZtGameModuleData> modules;
    @SerializedName("hasMore")
    public boolean hasMore;
    @SerializedName("offset")
    public String offset;
}
