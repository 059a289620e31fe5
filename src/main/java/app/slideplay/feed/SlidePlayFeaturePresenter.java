/*
 * While bound, a page-change listener on the injected pager asks the injected page list for its
 * next page once the selection nears the list's end.
 */
package app.slideplay.feed;

import androidx.viewpager.widget.ViewPager;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/** When the slide pager comes within a few photos of the end of its list, the next page loads. */
public class SlidePlayFeaturePresenter extends PresenterManager implements InjectorProvider {
    /**
     * Example: with 10 photos, selecting position 7, 8 or 9 leaves 3, 2 or 1 and requests the next
     * page, while position 6 leaves 4 and does not.
     */
    public static final int PREFETCH_DISTANCE = 3;

    @Inject
    public SlidePlayViewPager viewPager;
    @Inject("SLIDE_PLAY_PAGE_LIST")
    public PagedList<?, ?> photos;

    public final ViewPager.SimpleOnPageChangeListener prefetchListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Each qualifying selection calls loadMore again, for example moving from 8 back to 7;
            // hasMore stops the calls once the list reports no further page.
            if (photos.getCount() - position <= PREFETCH_DISTANCE && photos.hasMore()) {
                photos.loadMore();
            }
        }
    };

    @Override
    public void onBind() {
        viewPager.addOnPageChangeListener(prefetchListener);
    }

    @Override
    public void onUnbind() {
        viewPager.removeOnPageChangeListener(prefetchListener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(SlidePlayFeaturePresenter.class, getObjectByTag(tag));
        return map;
    }
}
