package app.home.local;

import app.feed.exposure.HomeHotFragment;
import app.feed.exposure.HomeTab;

/**
 * The home page's local tab: the cards of the works made in the city the device is in.
 */
public class HomeLocalFragment extends HomeHotFragment {
    @Override
    public HomeTab getTab() {
        return HomeTab.LOCAL;
    }

    @Override
    public int getPageId() {
        return 10;
    }
}
