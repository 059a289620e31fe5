package com.yxcorp.gifshow.thanos;

import app.availability.AvailabilityChecker;
import mvps.presenter.PresenterManager;

/** The slide-play (thanos) home's plug-in: presenters it adds to every slide page of a page type. */
public interface ThanosPlugin extends AvailabilityChecker {
    void appendThanosGlobalPresenter(PresenterManager presenters, int pageType, boolean detail);
}
