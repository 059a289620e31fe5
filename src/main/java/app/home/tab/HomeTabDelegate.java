/*
 * Adapts the home page to a bottom-navigation tab. createFragment builds the host fragment and
 * subscribes to its inner-tab changes. While this tab is selected it is registered on EventBus and
 * receives follow and featured update events. updateHomeSource stores these as a red-point source
 * and shows or clears the badge. When the tab becomes current with a pending source, it logs a
 * red-point element event and may switch to the follow inner tab. handleIntent and isLoaded
 * delegate deep-link matching and refresh to the host fragment.
 */
package app.home.tab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.plugin.HomeFollowPlugin;

import app.core.feed.HomeContext;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabFilter;
import app.feed.exposure.HomeTabHostFragment;
import app.feed.exposure.HomeUiModeManager;
import app.feed.exposure.RefreshCurrentTabConsumer;
import app.feed.exposure.TabIndexMapper;
import app.feed.exposure.config.HomeSwitches;
import app.feed.exposure.event.FeaturedUpdateEvent;
import app.feed.exposure.event.FollowUpdateEvent;
import app.featured.NasaTabPage;
import app.featured.TabBadgeManager;
import app.featured.TabBadges;
import app.featured.TabConfig;
import app.availability.PluginManager;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import app.serial.FeedGsonConfig;
import app.framework.log.ErrorLogger;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页tab代理类
 */
public class HomeTabDelegate extends NasaTabPage {

    /**
     * These hold the latest event of each kind; updateHomeSource reads both, and buildRedPointInfo
     * reads only followUpdate.
     */
    public FollowUpdateEvent followUpdate;
    public FeaturedUpdateEvent featuredUpdate;
    // 红点来源：0 无，1 发现更新，2 关注更新
    public int homeSource = LOCATION_0;
    /**
     * getHomeSourceName maps 1 to "OTHER", 2 to the follow tab log name and 3 to the featured tab
     * log name. Any other value, including 0, gives an empty string.
     */
    private static final int LOCATION_0 = 0, LOCATION_1 = 1, LOCATION_2 = 2, LOCATION_3 = 3;

    @Override
    public Fragment createFragment() {
        // Each emission of the inner tab subject is mapped through TabIndexMapper and handed to
        // CurrentTabConsumer for this delegate.
        HomeTabHostFragment fragment = (HomeTabHostFragment) HomeUiModeManager.get().newHomeTabHostFragment();

        ((Observable) fragment.tabManager.tabSubject)
                .hide()
                .map(TabIndexMapper.INSTANCE)
                .subscribe(new CurrentTabConsumer(this));

        return fragment;
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        HomeTabHostFragment fragment = (HomeTabHostFragment) this.fragment;
        if (fragment != null) {
            fragment.onActivityNewIntent(intent);
        }
    }

    /**
     * TabConfig is created lazily, so the first call works even when no config exists yet.
     */
    public void setCurrentTab(Integer integer) throws Exception {
        if (tabConfig == null) {
            tabConfig = new TabConfig();
        }
        tabConfig.currentTab = integer;
    }

    @Override
    public void onVisibilityChanged(boolean isSelected, boolean isCurrentSelected) {
        // Logging happens only when both flags are true and a source is pending (not 0).
        if (isSelected && isCurrentSelected) {
            if (homeSource != LOCATION_0) {
                ClientEvent.ElementPackage ePackage = new ClientEvent.ElementPackage();
                ePackage.action2 = "NAVIGATION_RED_POINT";
                JsonObject redPointJson = new JsonObject();
                redPointJson.addProperty("name", HomeTab.HOME.nasaExt().getLogName());
                redPointJson.addProperty("type", 1);
                redPointJson.addProperty("home_source", getHomeSourceName());
                // When no follow red-point info exists, buildRedPointInfo returns null, which
                // Gson's JsonObject.add stores as JSON null.
                redPointJson.add("red_point_info", buildRedPointInfo());
                ePackage.params = redPointJson.toString();

                ClientLogger.log(1, ePackage, null);

                // The follow inner tab is selected only when the host fragment exists and the
                // autoSelectFollowTab switch is on.
                if (fragment != null && HomeSwitches.autoSelectFollowTab.getValue()) {
                    HomeTabFilter tabFilter = ((HomeTabHostFragment) fragment).tabFilter;
                    tabFilter.fragment.selectTab(tabFilter.fragment.tabManager.findTab(HomeTab.FOLLOW), true);
                }
            }
        }
    }

    public String getHomeSourceName() {
        String retSource = "";
        switch (homeSource) {
            case LOCATION_1:
                retSource = "OTHER";
                break;
            case LOCATION_2:
                retSource = HomeTab.FOLLOW.nasaExt().getLogName();
                break;
            case LOCATION_3:
                retSource = HomeTab.FEATURED.nasaExt().getLogName();
                break;
            default:
                break;
        }
        return retSource;
    }

    public JsonObject buildRedPointInfo() {
        if (followUpdate != null && followUpdate.redPointInfo != null) {
            // Round-tripping through toString and Gson yields a fresh JsonObject, so the logged
            // data is separate from the event's own object.
            JsonObject jsonObject = FeedGsonConfig.gson.fromJson(followUpdate.redPointInfo.toString(),
                    JsonObject.class);

            return jsonObject;
        }
        return null;
    }

    @Override
    public void onTabSelected() {
        // Because registration follows tab selection, update events arrive only while this tab is
        // selected.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        HomeTabHostFragment fragment = (HomeTabHostFragment) this.fragment;
        boolean isDeepLinkHandled = false;

        if (fragment != null) {
            Uri uri = intent.getData();

            if (uri != null && "sampleapp".equals(uri.getScheme())) {
                for (HomeTab tab : fragment.tabManager.tabMap.keySet()) {
                    if (tab.handleLink(uri)) {
                        isDeepLinkHandled = true;
                        break;
                    }
                }

                if (!isDeepLinkHandled && "home".equals(uri.getHost()) && uri.getPathSegments().size() == 0) {
                    isDeepLinkHandled = true;
                }
            }
        }

        return isDeepLinkHandled;
    }

    @Override
    public void onTabUnselected() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isLoaded() {
        HomeTabHostFragment fragment = (HomeTabHostFragment) this.fragment;

        if (fragment != null) {
            // RefreshCurrentTabConsumer can set this flag. If currentTabHolder is empty the
            // consumer never runs, the flag stays false and the method returns false.
            AtomicBoolean ack = new AtomicBoolean(false);

            fragment.currentTabHolder.ifPresent(new RefreshCurrentTabConsumer(fragment, ack));

            ErrorLogger.onEvent("bridge", "HomeTabHostFragment.refreshCurrentTab", new Object[]{ack});

            if (ack.get()) {
                return true;
            }
        }

        return false;
    }

    public final void updateHomeSource() {
        // Badge 1 is read through tabInfo cast to TabBadgeManager. Without a badge, homeSource is
        // left unchanged.
        TabBadges.Badge tab = ((TabBadgeManager) this.tabInfo).getBadge(1);
        if (tab == null) {
            return;
        }

        // Follow updates take priority over featured ones, and either counts as pending when
        // hasUpdate is set or count is above 0. The badge is shown only while the host
        // BaseFragment is not page-selected, but homeSource is set regardless.
        if (followUpdate != null && (followUpdate.hasUpdate || followUpdate.count > 0)) {
            homeSource = LOCATION_2;
            Fragment fragment = this.fragment;
            if (fragment instanceof BaseFragment && !((BaseFragment) fragment).isPageSelect()) {
                tab.show();
            }
        } else if (featuredUpdate != null && (featuredUpdate.hasUpdate || featuredUpdate.count > 0)) {
            homeSource = LOCATION_1;
            Fragment fragment = this.fragment;
            if (fragment instanceof BaseFragment && !((BaseFragment) fragment).isPageSelect()) {
                tab.show();
            }
        } else {
            homeSource = LOCATION_0;
            tab.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowUpdateEvent event) {
        // Follow events are also dropped when the activity's home tabs lack FOLLOW; the featured
        // handler has no such check.
        if (hostFragment.getActivity() == null) return;
        if (!HomeContext.get((Activity) hostFragment.getActivity()).getTabs().contains(HomeTab.FOLLOW))
            return;
        // The update is logged before the event is stored and the red-point source is recomputed.
        PluginManager.get(HomeFollowPlugin.class).logUpdateNasaTab(event.count, event.hasUpdate);
        followUpdate = event;
        updateHomeSource();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeaturedUpdateEvent event) {
        if (hostFragment.getActivity() == null) return;

        // Log for updates
        PluginManager.get(HomeFollowPlugin.class).logUpdateNasaTab(event.count, event.hasUpdate);

        featuredUpdate = event;
        updateHomeSource();
    }
}
