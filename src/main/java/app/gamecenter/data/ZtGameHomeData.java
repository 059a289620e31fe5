package app.gamecenter.data;

import java.util.List;

import app.gamecenter.data.tab.TabInfo;

/**
 * The game home's floors' data: the tabs of its first floor.
 */
public class ZtGameHomeData {
    public final List<TabInfo> tabs;

    public ZtGameHomeData(List<TabInfo> tabs) {
        this.tabs = tabs;
    }
}
