package app.gamezone.home.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;

import app.gamezone.data.config.FeedConfig;
import gamezone.model.RankTabStyle;

/**
 * What the game zone home's pages share in their activity: the home's settings, its navigation,
 * the tab the user picked and the tab strip's style.
 */
public class FeedViewModel extends ViewModel {
    public MutableLiveData<FeedConfig> configLiveData;
    public FeedConfig config;
    public GzoneHomeNavigationGameResponse navigationResponse;
    public String selectedTab;
    public RankTabStyle tabStyle;

    /** The id of the tab the user picked, null before any. */
    public String getSelectedTab() {
        return selectedTab;
    }

    public RankTabStyle getTabStyle() {
        return tabStyle;
    }
}
