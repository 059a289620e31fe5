/*
 * Keeps the refresh layout's spinner in step with the feed page's list state through a listener
 * added on bind and removed on unbind, and hands out a field injector under the tag "injector".
 */
package com.yxcorp.gifshow.homepage.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.feed.exposure.HomeItemFragment;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.paging.ListState;
import app.paging.ListStateListener;
import mvps.presenter.PresenterManager;

/**
 * A home feed page's refresh spinner: shown while its feed page reloads a list it already shows
 * (the events a tap, push or return bring), gone once the load ends.
 */
public class HomeItemRefreshPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;

    public final ListStateListener listener = (state, error) -> {
        if (fragment.refreshLayout == null) {
            return;
        }
        if (state == ListState.LOADING) {
            // A first load into an empty list, or a load that is not a refresh, leaves the spinner
            // as it is.
            if (!fragment.getFeedPage().isEmpty() && fragment.getFeedPage().isRefreshing()) {
                fragment.refreshLayout.setRefreshing(true);
            }
        } else {
            // Any state other than loading hides the spinner.
            fragment.refreshLayout.setRefreshing(false);
        }
    };

    @Override
    public void onBind() {
        fragment.getFeedPage().addListener(listener);
    }

    @Override
    public void onUnbind() {
        // Without the removal the feed page would keep calling a presenter that is no longer
        // bound.
        fragment.getFeedPage().removeListener(listener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(HomeItemRefreshPresenter.class, getObjectByTag(tag));
        return map;
    }
}
