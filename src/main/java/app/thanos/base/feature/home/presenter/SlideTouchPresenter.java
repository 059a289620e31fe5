/*
 * Gives the host's swipe layout the host's swipe movement as its touch detector while the hot tab
 * is selected, and null on any other tab. The detector is set at bind time for the current page
 * and again on every page selection.
 */
package app.thanos.base.feature.home.presenter;

import androidx.viewpager.widget.ViewPager;

import app.feed.exposure.HomeTab;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.home.slide.SlideHomeTabHostFragment;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** The slide home's swipe layout hands its touches to the swipe movement of the slide page shown. */
public class SlideTouchPresenter extends PresenterManager implements InjectorProvider {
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
        // The page already showing gets its detector here, because the listener fires only on
        // later selections.
        onTabShown(host.tabAt(host.viewPager.getCurrentItem()));
    }

    @Override
    public void onUnbind() {
        host.viewPager.removeOnPageChangeListener(pageListener);
    }

    public void onTabShown(HomeTab tab) {
        // Both the layout and the movement must exist. If either is missing, the detector is left
        // as it was, even when leaving the hot tab.
        if (host.swipeLayout != null && host.swipeMovement != null) {
            host.swipeLayout.setTouchDetector(tab == HomeTab.HOT ? host.swipeMovement : null);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields a new field injector, and any other tag gives null, which
        // getObjectsByTag stores under this class.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(SlideTouchPresenter.class, getObjectByTag(tag));
        return map;
    }
}
