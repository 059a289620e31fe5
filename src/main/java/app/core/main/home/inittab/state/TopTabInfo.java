package app.core.main.home.inittab.state;

import java.util.List;

/**
 * The home's tabs as the logs report them: the top tabs shown and the current one, the bottom
 * tabs and the current one.
 */
public class TopTabInfo {
    public List<String> mTopTabs;
    public String mCurrentTopTab;
    public List<String> mBottomTabs;
    public String mCurrentBottomTab;
}
