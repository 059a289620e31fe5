/*
 * Keeps the injected home page list in step with event-bus events while the presenter is bound.
 * Block and removal events delete the matching photo by id. Safe-lock and local-tab-hide events
 * either reset the shared page list or refresh the injected one, depending on ExpTagHelper,
 * FeedPlugin and ModeHelper. Registration follows bind and unbind, so events sent while the
 * presenter is unbound are missed.
 */
package app.home.presenter;

import android.annotation.SuppressLint;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.childlock.SafeLockEvent;
import com.yxcorp.gifshow.entity.QPhoto;

import app.ad.log.ExpTagHelper;
import app.event.LocalTabHideEvent;
import app.photo.event.PhotoRemovedEvent;
import app.home.feed.HomePageList;
import app.inject.TagObjectProvider;
import app.mode.ModeHelper;
import mvps.presenter.PresenterManager;
import app.plugin.feed.FeedPlugin;
import app.post.EventBusHelper;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.photo.event.PhotoBlockEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理TabPhoto的整体移除
 */
public class PhotoRemovePresenter extends PresenterManager implements TagObjectProvider {

    @Inject("PAGE_LIST")
    public HomePageList photoList;

    @SuppressLint("RxJavaEmptyErrorConsumer")
    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SafeLockEvent evt) {
        // Requires both state 1 and the ExpTagHelper flag; any other state does nothing.
        if (evt.state == 1 && ExpTagHelper.isEnabled()) {
            HomePageList.resetPageList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent evt) {
        // Unblock events (blocked false) leave the list untouched.
        if (evt.blocked) {
            removePhotoById(evt.photoId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoRemovedEvent evt) {
        removePhotoById(evt.photoId);
    }

    /**
     * Empty ids are ignored. The scan stops at the first photo whose id matches, so at most one
     * entry is removed even if an id appears twice, and an unknown id changes nothing.
     */
    public final void removePhotoById(String id) {
        if (StringUtils2.isEmpty((CharSequence) id)) {
            return;
        }

        for (QPhoto photo : photoList.getItems()) {
            if (id.equals(photo.getPhotoId())) {
                photoList.remove(photo);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent evt) {
        // Refreshes the injected list only when FeedPlugin is unavailable and ModeHelper is off;
        // in every other case the list is reset only when the ExpTagHelper flag is on.
        if (!SingletonRegistry.get(FeedPlugin.class).isAvailable() && !ModeHelper.isEnabled()) {
            photoList.refresh();
        } else {
            if (ExpTagHelper.isEnabled()) {
                HomePageList.resetPageList();
            }
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Other tags return null; each "injector" call creates a new injector.
        if (tag.equals("injector")) {
            return new PhotoRemovePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(PhotoRemovePresenter.class, new PhotoRemovePresenterInjector());
            return objects;
        }
        // Unmatched tags still return a one-entry map with a null value.
        objects.put(PhotoRemovePresenter.class, null);
        return objects;
    }
}
