package com.yxcorp.gifshow.plugin;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.availability.AvailabilityChecker;
import app.featured.PageCallback;
import app.feed.exposure.TabFilter;
import mvps.presenter.PresenterManager;

/**
 * The home's local (nearby) tab: its page, and the presenters it adds to the home hosts.
 */
public interface HomeLocalPlugin extends AvailabilityChecker {
    Class<? extends Fragment> getLocalFragmentClass();

    void addHostTabPresenter(PresenterManager presenters, Fragment host, TabFilter tabFilter);

    void addNasaTabPresenter(PresenterManager presenters, ViewPager viewPager, int localTabIndex, PageCallback pageCallback);
}
