package com.yxcorp.gifshow.plugin;

import app.availability.AvailabilityChecker;
import app.local.home.LocalHomeHost;
import mvps.presenter.PresenterManager;

/** The local entries plugin: adds its entries' presenters to the local page's header. */
public interface LocalEnterPlugin extends AvailabilityChecker {
    void addHomeLocalHeaderPresenter(PresenterManager headerPresenter, LocalHomeHost host);
}
