package com.yxcorp.gifshow.homepage.presenter;

import mvps.presenter.PresenterManager;
import app.core.main.home.TabRegistry;

/**
 * The classic home page's action bar over its top tabs.
 */
public class HomeTabHostActionBarPresenter extends PresenterManager {
    public final TabRegistry tabRegistry;

    public HomeTabHostActionBarPresenter(TabRegistry tabRegistry) {
        this.tabRegistry = tabRegistry;
    }
}
