package com.yxcorp.gifshow.plugin;

import androidx.fragment.app.Fragment;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.util.List;

import app.availability.AvailabilityChecker;
import app.feed.exposure.TabFilter;
import mvps.presenter.PresenterManager;

/**
 * The home's follow tab: the presenters it adds to the home hosts and pages, its callbacks and
 * its logs.
 */
public interface HomeFollowPlugin extends AvailabilityChecker {
    void addFollowTabNotifyPresenter(PresenterManager presenters, Fragment host, TabFilter tabFilter);

    void addFollowSelectorAsyncLoadPresenter(PresenterManager presenters);

    PresenterManager createHomeFollowRefreshPresenter();

    Runnable newFollowFeedsIncentiveCallback();

    Runnable newFollowFeedsUpdateTabCallback();

    void logUpdateNasaTab(int count, boolean hasUpdate);

    void logHomeFollowPymk(int action, BaseFeed feed, int position, List<User> users);

    /** The follow tab of a home host: its page with the tab's arguments. */
    app.common.ui.widget.pager.tab.TabInfo buildHomeFollowFragmentDelegate(
            com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip.Tab tab, android.os.Bundle arguments);
}
