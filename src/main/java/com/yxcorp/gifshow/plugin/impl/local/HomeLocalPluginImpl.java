package com.yxcorp.gifshow.plugin.impl.local;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.yxcorp.gifshow.plugin.HomeLocalPlugin;

import app.feed.exposure.TabFilter;
import app.home.local.HomeLocalFragment;
import mvps.presenter.PresenterManager;

/**
 * The home's local tab: its page is HomeLocalFragment, whose own presenters do the tab's work, so
 * it adds none to the home hosts.
 */
public class HomeLocalPluginImpl implements HomeLocalPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Class<? extends Fragment> getLocalFragmentClass() {
        return HomeLocalFragment.class;
    }

    @Override
    public void addHostTabPresenter(PresenterManager presenters, Fragment host, TabFilter tabFilter) {
    }

    @Override
    public void addNasaTabPresenter(PresenterManager presenters, ViewPager viewPager, int localTabIndex,
            app.featured.PageCallback pageCallback) {
    }
}
