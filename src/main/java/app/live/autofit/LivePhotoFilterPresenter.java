/*
 * Drops the current photo's page from the slide pager when a block event names that photo, after
 * setting its filter status to 2. The event bus subscription starts in onCreate and ends in
 * onDestroy. onDestroy also runs when the detail view detaches, because the attach listener that
 * onBind adds calls it.
 */
package app.live.autofit;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.R;
import app.post.EventBusHelper;
import app.photo.event.PhotoBlockEvent;
import app.detail.attach.DetailAttachListener;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePhotoFilterPresenter extends PresenterManager implements Injector, InjectorProvider {

    public ViewGroup container;

    @Inject
    public SlidePlayViewPager slidePlayViewPager;
    @Inject
    public QPhoto photo;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    /**
     * Held in a field so onUnbind removes the exact instance that onBind added.
     */
    private final PhotoFilterAttachListener attachListener = new PhotoFilterAttachListener();

    @Override
    public void onBind() {
        attachListeners.add(attachListener);
    }

    @Override
    public void onUnbind() {
        attachListeners.remove(attachListener);
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    class PhotoFilterAttachListener implements DetailAttachListener {
        @Override
        public void onAttach(View v) {
        }

        @Override
        public void onDetach(View v) {
            // A detach ends event delivery right away without waiting for the presenter's own
            // destroy.
            LivePhotoFilterPresenter.this.onDestroy();
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);

        container = (ViewGroup) rootView.findViewById(R.id.photo_filter_container);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields a new injector; any other tag gives null.
        if (tag.equals("injector")) {
            return new LivePhotoFilterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // A new map is built on each call, always keyed by this class; the value is null unless
        // the tag is "injector".
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(LivePhotoFilterPresenter.class, new LivePhotoFilterInjector());
        } else {
            map.put(LivePhotoFilterPresenter.class, null);
        }

        return map;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    // monitor the photo filter event to change the live filter state
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent event) {
        // All three must hold: the event is a block, the ids match, and the photo is not already
        // at status 2. A null meta counts as not yet filtered, and the status check makes a
        // repeated event for the same photo do nothing.
        if (event.blocked && event.photoId.equals(photo.getPhotoId())
                && (photo.getPhotoMeta() == null || photo.getPhotoMeta().mFilterStatus != 2)) {
            // The status is set before removal, so a later event for this photo fails the check
            // above.
            photo.setFilterStatus(2);
            // Unlike the negative feedback path, removal here happens at once whatever the page's
            // resume state.
            slidePlayViewPager.setPendingRemove(false);
            slidePlayViewPager.removeFeed(photo.mEntity);
        }
    }

}
