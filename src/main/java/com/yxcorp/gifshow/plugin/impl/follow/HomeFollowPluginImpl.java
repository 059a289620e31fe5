/*
 * Plugs the follow tab into the home. It adds the tab's presenters to a host's PresenterManager
 * and hands out the refresh presenter and the follow feeds' page. It also turns the feeds'
 * callbacks into a log event or an event-bus post. The methods keep no state of their own, and
 * each call makes new presenters or callbacks.
 */
package com.yxcorp.gifshow.plugin.impl.follow;

import androidx.fragment.app.Fragment;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.plugin.HomeFollowPlugin;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.feed.exposure.HostEnvInfo;
import app.feed.exposure.TabFilter;
import app.follow.bubble.FollowRedPointPresenter;
import app.follow.bubble.FollowTabNotifyPresenter;
import app.follow.list.FollowRefreshPresenter;
import app.follow.selector.FollowSelectorAsyncLoadPresenter;
import app.log.ClientLogger;
import app.main.client.relation.FollowEvents;
import app.page.tab.TabPagerFragment;
import mvps.presenter.PresenterManager;

/**
 * The home's follow tab: its news and red point on the home hosts, the selector's settings load,
 * the follow page's refresh, and the follow feeds' callbacks and logs.
 */
public class HomeFollowPluginImpl implements HomeFollowPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void addFollowTabNotifyPresenter(PresenterManager presenters, Fragment host, TabFilter tabFilter) {
        // Every host gets the notify presenter. The red point is added only when the host is a
        // TabPagerFragment and the filter is a HostEnvInfo, because its constructor takes both
        // types. A plain Fragment host gets the notify presenter alone.
        presenters.add(new FollowTabNotifyPresenter(host));
        if (host instanceof TabPagerFragment && tabFilter instanceof HostEnvInfo) {
            presenters.add(new FollowRedPointPresenter((TabPagerFragment) host, (HostEnvInfo) tabFilter));
        }
    }

    @Override
    public void addFollowSelectorAsyncLoadPresenter(PresenterManager presenters) {
        presenters.add(new FollowSelectorAsyncLoadPresenter());
    }

    @Override
    public PresenterManager createHomeFollowRefreshPresenter() {
        return new FollowRefreshPresenter();
    }

    /** The follow feeds' reward for following: logged when the feeds ask for it. */
    @Override
    public Runnable newFollowFeedsIncentiveCallback() {
        return () -> ClientLogger.logCustomEvent("follow_feeds_incentive");
    }

    /** The follow feeds ask the follow tab to refresh its news. */
    @Override
    public Runnable newFollowFeedsUpdateTabCallback() {
        // Each run posts a FollowEvents built with null on the default bus, so only subscribers
        // registered on that bus receive it.
        return () -> EventBus.getDefault().post(new FollowEvents(null));
    }

    @Override
    public void logUpdateNasaTab(int count, boolean hasUpdate) {
        ClientLogger.logCustomEvent("follow_update_nasa_tab", count, hasUpdate);
    }

    @Override
    public void logHomeFollowPymk(int action, BaseFeed feed, int position, List<User> users) {
        // A null feed is logged with a null id, and null users are logged with a count of 0. For a
        // list of three users the last logged value is 3.
        ClientLogger.logCustomEvent("home_follow_pymk", action, feed == null ? null : feed.getId(), position,
                users == null ? 0 : users.size());
    }

    @Override
    public app.common.ui.widget.pager.tab.TabInfo buildHomeFollowFragmentDelegate(
            com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip.Tab tab, android.os.Bundle arguments) {
        return new app.common.ui.widget.pager.tab.TabInfo(tab, app.follow.feeds.FollowFeedsFragment.class, arguments);
    }
}
