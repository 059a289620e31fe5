package app.core.feed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableList;

import java.util.Map;
import java.util.WeakHashMap;

import app.core.main.PageConfig;
import app.feed.exposure.HomeHotFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.initialtab.InitialTabHolder;
import app.follow.feeds.FollowFeedsFragment;
import app.home.local.HomeLocalFragment;

/**
 * The home page's configuration for one activity: its top tabs in order, the page each opens,
 * the tab it falls back to, and the holder of the tab it opens on.
 */
public class HomeContext implements PageConfig {
    private static final Map<Activity, HomeContext> CONTEXTS = new WeakHashMap<>();

    private final ImmutableList<HomeTab> tabs = ImmutableList.of(HomeTab.FOLLOW, HomeTab.HOT, HomeTab.LOCAL);
    private final InitialTabHolder initialTabHolder = new InitialTabHolder(tabs, HomeTab.HOT);

    public static HomeContext get(Activity activity) {
        HomeContext context = CONTEXTS.get(activity);
        if (context == null) {
            context = new HomeContext();
            CONTEXTS.put(activity, context);
        }
        return context;
    }

    public ImmutableList<HomeTab> getTabs() {
        return tabs;
    }

    public Class<? extends Fragment> getFragmentClass(HomeTab tab) {
        switch (tab) {
            case FOLLOW:
                return com.yxcorp.gifshow.follow.stagger.HomeFollowFragment.class;
            case LOCAL:
                return HomeLocalFragment.class;
            default:
                return app.home.HotChannelSwitch.get().isEnabled() ? app.home.fragment.HotChannelHostFragment.class
                        : HomeHotFragment.class;
        }
    }

    @Override
    public HomeTab getDefaultTab() {
        return HomeTab.HOT;
    }

    public InitialTabHolder getInitialTabHolder() {
        return initialTabHolder;
    }

    /** Whether the side menu is the new one (with its own layout). */
    public boolean isNewMenu() {
        return false;
    }
}
