/*
 * Counts the slides on the hot page's slide pager and logs the running total through the home
 * logger. A tab listener on the host's pager calls followHotPage. The first time the current
 * fragment is a ThanosSlidePlayFragment with a pager, followHotPage attaches the slide listener to
 * that pager. countedPager remembers it, so the listener is added once and removed on unbind.
 */
package app.thanos.base.feature.home.presenter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import app.home.slide.ThanosSlidePlayFragment;
import app.main.core.homepage.log.HomeLogger;
import app.singleton.SingletonRegistry;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.home.slide.SlideHomeTabHostFragment;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** Counts the photos the user slides to on the slide home's hot page, as the home logger keeps them. */
public class SlideCountPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public SlideHomeTabHostFragment host;
    /**
     * A running total of the page selections seen on the followed pager. Nothing here resets it,
     * so the count carries over if the same presenter is unbound and bound again.
     */
    public int slideCount;
    /**
     * The slide pager that slideListener is attached to, or null while none is.
     */
    public SlidePlayViewPager countedPager;

    public final ViewPager.SimpleOnPageChangeListener slideListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Each selection adds one, so three slides log totals of 1, 2 and then 3.
            slideCount++;
            SingletonRegistry.get(HomeLogger.class).log("slides on the hot page: " + slideCount);
        }
    };

    public final ViewPager.SimpleOnPageChangeListener tabListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            followHotPage();
        }
    };

    @Override
    public void onBind() {
        host.viewPager.addOnPageChangeListener(tabListener);
        // Checks once at bind time too, in case the hot page is already the current one.
        followHotPage();
    }

    @Override
    public void onUnbind() {
        host.viewPager.removeOnPageChangeListener(tabListener);
        // Detaching and clearing the field lets a later bind attach the listener again.
        if (countedPager != null) {
            countedPager.removeOnPageChangeListener(slideListener);
            countedPager = null;
        }
    }

    /** Follows the slides of the hot page's pager once the page is there. */
    public void followHotPage() {
        Fragment current = host.getCurrentFragment();
        // Because countedPager must be null, once a pager is followed the listener never moves to
        // another pager when tabs switch. If the fragment has no pager yet, a later tab selection
        // tries again.
        if (current instanceof ThanosSlidePlayFragment && countedPager == null
                && ((ThanosSlidePlayFragment) current).slidePlayViewPager != null) {
            countedPager = ((ThanosSlidePlayFragment) current).slidePlayViewPager;
            countedPager.addOnPageChangeListener(slideListener);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(SlideCountPresenter.class, getObjectByTag(tag));
        return map;
    }
}
