/*
 * Ties whether the injected pager can be slid to the fragment's page-selected state. It copies the
 * current state on bind and then follows each change the fragment emits.
 */
package com.gifshow.kuaishou.thanos.home.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.page.tab.BaseFragment;
import mvps.presenter.PresenterManager;

/** The slide page's pager slides only while the page is the one its host shows. */
public class ThanosViewPagerFragmentPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public BaseFragment fragment;
    @Inject
    public SlidePlayViewPager viewPager;

    @Override
    public void onBind() {
        // This is set once up front so the pager is correct before the first change is emitted.
        viewPager.setSlidable(fragment.isPageSelect());
        // Each emitted boolean goes straight to setSlidable, and the subscription is added to
        // disposables.
        disposables.add(fragment.observePageSelectChanged().subscribe(viewPager::setSlidable));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(ThanosViewPagerFragmentPresenter.class, getObjectByTag(tag));
        return map;
    }
}
