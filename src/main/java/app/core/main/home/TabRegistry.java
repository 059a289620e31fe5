package app.core.main.home;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.feed.HomeContext;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.feed.exposure.HomeTabStyles;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The top tabs of the home page, built from its context (which HomeTab tabs, in which order, up
 * to tabLimit), with the tab that is current. tabSubject emits the current tab, tabLoadedSubject
 * each tab the first time it is shown.
 */
public class TabRegistry {
    public HomeContext homeContext;
    public boolean isNasa;
    public HomeTabHostFragment hostFragment;
    public Activity activity;
    public HomeTabStyles tabStyle;
    public int tabLimit;
    public final List<TabHolder> holders = new ArrayList<>();
    public final Map<HomeTab, HomeTabHolder> tabMap = new LinkedHashMap<>();
    /** The HomeTab tabs by tab, as the channel editor lists them. */
    public final Map<HomeTab, HomeTabHolder> homeTabs = tabMap;
    /** The hot channel tabs by channel id. */
    public final Map<String, TabHolder> channelTabs = new LinkedHashMap<>();
    public final ChannelConfig channelConfig = new ChannelConfig();
    /** The channel categories the editor groups channels in. */
    public List<Object> categories = new ArrayList<>();
    @Nullable
    public android.os.Bundle editChannelExtra;
    public final TabConfigs tabConfigs = new TabConfigs();
    /** The tab the user last switched to. */
    @Nullable
    public TabHolder lastSwitchedTab;
    public final Tabs tabs = new Tabs();
    @Nullable
    public TabHolder currentTab;
    public final BehaviorSubject<TabHolder> tabSubject = BehaviorSubject.create();
    public final PublishSubject<TabHolder> tabLoadedSubject = PublishSubject.create();

    /** Builds the tabs the context names, keeping those already built when called again. */
    public void initTabs(boolean force) {
        if (!holders.isEmpty() && !force) {
            return;
        }
        holders.clear();
        tabMap.clear();
        for (HomeTab tab : homeContext.getTabs()) {
            if (holders.size() >= tabLimit) {
                break;
            }
            HomeTabHolder holder = new HomeTabHolder(this, tab, homeContext.getFragmentClass(tab));
            holder.position = holders.size();
            holders.add(holder);
            tabMap.put(tab, holder);
        }
        channelTabs.clear();
        if (isChannelEnabled() && channelConfig.myChannels != null) {
            for (com.kuaishou.android.model.feed.HotChannel channel : channelConfig.myChannels) {
                HotChannelTabHolder holder = new HotChannelTabHolder(this, channel);
                holder.position = holders.size();
                holders.add(holder);
                channelTabs.put(channel.mId, holder);
            }
        }
    }

    /** Builds the tabs again (after the user's channels changed) and tells the current tab again. */
    public void refreshTabs(boolean force) {
        String currentId = currentTab != null ? currentTab.getTabId() : null;
        initTabs(force);
        if (currentTab != null && !holders.contains(currentTab)) {
            currentTab = holders.isEmpty() ? null : holders.get(0);
            for (TabHolder holder : holders) {
                if (java.util.Objects.equals(holder.getTabId(), currentId)) {
                    currentTab = holder;
                }
            }
        }
        if (currentTab != null) {
            tabSubject.onNext(currentTab);
        }
    }

    /** Whether the home shows the user's hot channels as tabs (the server's "enableHotChannel"). */
    public boolean isChannelEnabled() {
        return app.config.RemoteConfig.getBoolean("enableHotChannel", false);
    }

    public TabHolder getTabAt(int position) {
        return getTab(position);
    }

    public int getTabCount() {
        return holders.size();
    }

    public TabHolder getTab(int position) {
        return holders.get(position);
    }

    @Nullable
    public HomeTabHolder findTab(@Nullable HomeTab tab) {
        return tab == null ? null : tabMap.get(tab);
    }

    public TabHolder getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(TabHolder tab) {
        if (currentTab != tab) {
            lastSwitchedTab = tab;
            currentTab = tab;
            tabSubject.onNext(tab);
        }
    }

    /** The tab the pager starts on: the current tab, else the first. */
    public TabHolder getInitialTab() {
        return currentTab != null ? currentTab : holders.get(0);
    }

    /** Pages are made when first shown, not all when the pager is set up. */
    public boolean isLazyMode() {
        return false;
    }

    /** The user's hot channels and all the channels there are. */
    public static class ChannelConfig {
        @Nullable
        public List<com.kuaishou.android.model.feed.HotChannel> myChannels;
        @Nullable
        public List<com.kuaishou.android.model.feed.HotChannel> allChannels;
    }

    /** Which HomeTab tabs the home has. */
    public class TabConfigs {
        public boolean getConfig(HomeTab tab) {
            return tabMap.containsKey(tab);
        }
    }

    /** The HomeTab tabs that were built. */
    public class Tabs {
        public boolean contains(HomeTab tab) {
            return tabMap.containsKey(tab);
        }

        /** The tab's holder, or the first tab's when it was not built. */
        public TabHolder resolve(HomeTab tab) {
            TabHolder holder = tabMap.get(tab);
            return holder != null ? holder : holders.get(0);
        }
    }
}
