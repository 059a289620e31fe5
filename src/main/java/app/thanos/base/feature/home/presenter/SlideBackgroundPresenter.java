/*
 * Sets the background of the host's root view to black while the hot tab is selected and to white
 * for any other tab. The colour is applied once on bind for the current page, then again on each
 * page selection of the host's view pager until unbind.
 */
package app.thanos.base.feature.home.presenter;

import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;

import app.feed.exposure.HomeTab;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.home.slide.SlideHomeTabHostFragment;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** The slide home shows black behind its slide pages (the hot tab) and white behind its lists. */
public class SlideBackgroundPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public SlideHomeTabHostFragment host;

    public final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            onTabShown(host.tabAt(position));
        }
    };

    @Override
    public void onBind() {
        host.viewPager.addOnPageChangeListener(pageListener);
        // The page listener fires only on later changes, so the page already showing at bind time
        // gets its colour here.
        onTabShown(host.tabAt(host.viewPager.getCurrentItem()));
    }

    @Override
    public void onUnbind() {
        host.viewPager.removeOnPageChangeListener(pageListener);
    }

    public void onTabShown(HomeTab tab) {
        // Before the host's view exists, or after it is gone, nothing is painted.
        if (host.getView() != null) {
            host.getView().setBackgroundColor(tab == HomeTab.HOT ? Color.BLACK : Color.WHITE);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields a new field injector, and any other tag gives null. The
        // map below holds that one result keyed by this class.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(SlideBackgroundPresenter.class, getObjectByTag(tag));
        return map;
    }
}
