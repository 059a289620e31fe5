/*
 * Turns off the swipe to the author's profile while the slide pager is dragging or settling, and
 * back on once it is idle. The listener is added on bind and removed on unbind. A field injector
 * is handed out under the "injector" tag.
 */
package app.detail.slide.presenter;

import androidx.viewpager.widget.ViewPager;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import app.detail.DetailPageState;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** While the slide pager moves between photos, the swipe to the author's profile is held. */
public class DetailSlidePresenter extends PresenterManager implements InjectorProvider {
    /** The reason the swipe is held for a slide. */
    public static final int REASON_SLIDING = 8;

    @Inject
    public SlidePlayViewPager viewPager;
    @Inject
    public DetailPageState playState;

    /**
     * Kept in a field so the very same instance can be removed in onUnbind.
     */
    public final ViewPager.SimpleOnPageChangeListener slideListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Every scroll state change passes REASON_SLIDING to the swipe movement; only the idle
            // state passes true.
            playState.swipeToProfileMovement.setEnabled(state == ViewPager.SCROLL_STATE_IDLE, REASON_SLIDING);
        }
    };

    @Override
    public void onBind() {
        viewPager.addOnPageChangeListener(slideListener);
    }

    @Override
    public void onUnbind() {
        viewPager.removeOnPageChangeListener(slideListener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call makes a new FieldInjector; any other tag gives null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        // The map always has one entry, keyed by this class, whose value is null for tags other
        // than "injector".
        map.put(DetailSlidePresenter.class, getObjectByTag(tag));
        return map;
    }
}
