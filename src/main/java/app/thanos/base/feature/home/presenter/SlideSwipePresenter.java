/*
 * Turns the swipe on the host's swipe layout on while the hot tab is selected and off for any
 * other tab. The change is applied at bind time for the current page and on each page selection of
 * the host's view pager.
 */
package app.thanos.base.feature.home.presenter;

import androidx.viewpager.widget.ViewPager;

import app.feed.exposure.HomeTab;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.home.slide.SlideHomeTabHostFragment;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** The slide home's swipe (to the author's profile) is on only while its hot tab, the slide pages, shows. */
public class SlideSwipePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public SlideHomeTabHostFragment host;
    /** The reason the swipe is held on a tab other than hot. */
    public static final int REASON_NOT_HOT = 16;

    public final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            onTabShown(host.tabAt(position));
        }
    };

    @Override
    public void onBind() {
        host.viewPager.addOnPageChangeListener(pageListener);
        // The current page gets its setting here, since the listener only reacts to later
        // selections.
        onTabShown(host.tabAt(host.viewPager.getCurrentItem()));
    }

    @Override
    public void onUnbind() {
        host.viewPager.removeOnPageChangeListener(pageListener);
    }

    public void onTabShown(HomeTab tab) {
        // Without a swipe layout, nothing changes.
        if (host.swipeLayout != null) {
            // The on or off flag always travels with REASON_NOT_HOT. For example, the hot tab
            // gives setSwipeEnabled(true, 16) and any other tab gives setSwipeEnabled(false, 16).
            host.swipeLayout.setSwipeEnabled(tab == HomeTab.HOT, REASON_NOT_HOT);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields a new field injector, and other tags give null.
        // getObjectsByTag puts that result under this class.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(SlideSwipePresenter.class, getObjectByTag(tag));
        return map;
    }
}
