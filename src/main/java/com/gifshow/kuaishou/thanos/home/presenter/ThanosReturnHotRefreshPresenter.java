/*
 * Listens on the event bus for ViewTick events between onBind and onUnbind. When the injected
 * fragment is the selected page and the tick's elapsed time has reached the home refresh interval,
 * it jumps the injected pager to its first item and reloads the injected page list. The injected
 * fields must be set before onBind, because each tick reads all three.
 */
package com.gifshow.kuaishou.thanos.home.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.TimeUnit;

import app.core.main.home.config.HomeRefreshConfig;
import app.framework.event.ViewTick;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * Coming back to the slide hot page after longer in the background than the home's refresh
 * interval starts it over: its first photo, its photos loaded anew.
 */
public class ThanosReturnHotRefreshPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public BaseFragment fragment;
    @Inject
    public SlidePlayViewPager viewPager;
    @Inject("SLIDE_PLAY_PAGE_LIST")
    public PagedList<?, ?> photos;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewTick tick) {
        // The config value is taken as seconds, so 600 becomes 600000 ms and is compared with the
        // tick's elapsed milliseconds.
        long interval = TimeUnit.SECONDS.toMillis(HomeRefreshConfig.refreshInterval.value);
        // A page that isn't selected is left alone after any gap. The comparison is inclusive, so
        // a tick that lands exactly on the interval also triggers the refresh.
        if (fragment.isPageSelect() && tick.elapsedMillis >= interval) {
            // Passing false makes the pager jump straight to the first item rather than scroll
            // there.
            viewPager.setCurrentItem(0, false);
            photos.refresh();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields a new FieldInjector. Any other tag gives null, which
        // getObjectsByTag then maps this class to.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(ThanosReturnHotRefreshPresenter.class, getObjectByTag(tag));
        return map;
    }
}
