/*
 * Listens on the event bus while bound. On a scroll-to-top event for the selected page, it moves
 * the slide pager back to its first photo and reloads the photo list. It also hands out a field
 * injector under the injector tag.
 */
package app.home.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.main.core.event.ScrollToTopEvent;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/** A tap on the home tab of the slide home page it shows goes back to its first photo and reloads. */
public class ThanosHomePresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public BaseFragment fragment;
    @Inject
    public SlidePlayViewPager viewPager;
    @Inject("SLIDE_PLAY_PAGE_LIST")
    public PagedList<?, ?> photos;

    @Override
    public void onBind() {
        // The subscription is active only between onBind and onUnbind, so no events arrive while
        // unbound.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollToTopEvent event) {
        // Pages that are not selected ignore the event. When the photo list was not injected,
        // nothing is done.
        if (fragment.isPageSelect() && photos != null) {
            // Jumps to the first item without animation, and only then starts the reload.
            viewPager.setCurrentItem(0, false);
            photos.refresh();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than injector gets null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        // The map has a single entry keyed by this class, and its value is null for any tag other
        // than injector.
        map.put(ThanosHomePresenter.class, getObjectByTag(tag));
        return map;
    }
}
