/*
 * Keeps the injected slide pager on the photo named by a PhotoEvent. While bound it listens
 * through the event bus helper and, on the main thread, switches the pager to the event's feed
 * when that feed differs from the current one. It also supplies a SlidePlayInjector under the
 * "injector" tag.
 */
package app.slideplay.inject;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import app.post.EventBusHelper;
import com.yxcorp.gifshow.events.PhotoEvent;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlidePlayInjectHost extends PresenterManager implements InjectorProvider {

    @Inject
    public SlidePlayViewPager slidePager;

    @Override
    public void onBind() {
        // Events reach this host only between onBind and onUnbind.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new SlidePlayInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        // The map holds this class as its only key, with either a fresh injector or null.
        if (tag.equals("injector")) {
            SlidePlayInjector injector = new SlidePlayInjector();
            map.put(SlidePlayInjectHost.class, injector);
        } else
            map.put(SlidePlayInjectHost.class, null);
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent event) {
        // Null events, or events without a feed, leave the pager unchanged.
        if (event == null || event.feed == null) {
            return;
        }
        BaseFeed feed = event.feed;
        // The feeds are compared with equals, so an equal feed that is already shown causes no
        // switch.
        if (!feed.equals(slidePager.getCurrPhoto())) {
            slidePager.switchToFeed(event.feed);
        }
    }
}
