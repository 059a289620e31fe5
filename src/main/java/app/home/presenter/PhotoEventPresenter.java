/*
 * Watches play and visibility events for one feed item's photo and posts a PhotoBlockEvent
 * carrying false and the photo id once that photo has finished playing while visible. Both bus
 * handlers ignore events whose id differs from the one in the feed's PhotoMeta. A play event that
 * has not finished marks a pending play, and a later visible event then runs FeedActionHelper on
 * the item view and sends the event if playback has already ended. A finished play event sends at
 * once when the item is already visible and nothing has been sent yet. Bus registration happens in
 * onBind and unregistration in onDetach.
 */
package app.home.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;

import app.core.main.events.photo.play.PhotoPlayEvent;
import app.core.main.events.photo.play.PhotoVisibleEvent;
import app.core.main.home.helper.FeedActionHelper;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import app.photo.event.PhotoBlockEvent;
import app.inject.InjectorProvider;
import mvps.Injector;
import app.framework.presenter.core.base.ViewPresenter;
import base.data.extras.FeedExtras;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class PhotoEventPresenter extends ViewPresenter implements Injector, InjectorProvider {
    public View rootView;
    @Inject("FRAGMENT")
    public RecyclerFragment fragment;
    @Inject("feed")
    public BaseFeed feed;
    public boolean pendingPlay; // 是否等待播放
    public boolean playEnded; // 是否播放到了结尾
    public boolean visible; // 是否可见
    public boolean eventSent; // 是否已经发送事件
    /**
     * Photo id from the latest unfinished play event for this feed; sendPendingEvent posts it.
     */
    public String pendingPhotoId;
    public View contentView;

    @Override
    public void onBind() {
        super.onBind();
        EventBusHelper.register(this);
        contentView = rootHolder.view;
    }

    @Override
    public void onUnbind() {
        // The item's view stays in contentView, as onBind set it.
        contentView = rootHolder.view;
    }

    @Override
    public void onDetach() {
        EventBusHelper.unregister(this);
    }

    @Override
    public View getTargetView() {
        return rootView;
    }

    /**
     * Clears playEnded and marks the event as sent before posting; both callers then run
     * resetState, which clears eventSent again.
     */
    public final void sendPendingEvent() {
        playEnded = false;
        eventSent = true;
        EventBus.getDefault().post(new PhotoBlockEvent(false, pendingPhotoId));
    }


    /**
     * 重置播放状态
     */
    public final void resetState() {
        pendingPlay = false;
        playEnded = false;
        visible = false;
        eventSent = false;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        rootView = view.findViewById(R.id.play_layout);
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new PhotoEventInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> objectsByTag = new HashMap<>();
        if (s.equals("injector")) {
            objectsByTag.put(PhotoEventPresenter.class, new PhotoEventInjector());
        } else {
            objectsByTag.put(PhotoEventPresenter.class, null);
        }
        return objectsByTag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoVisibleEvent event) {
        String photoId = event.photoId;
        // The feed must carry a PhotoMeta, since its id is read without a check.
        PhotoMeta photoMeta = ((FeedExtras) feed).get(PhotoMeta.class);
        if (!photoMeta.mPhotoId.equals(photoId)) {
            return;
        }
        visible = true;
        if (pendingPlay) {
            pendingPlay = false;
            // FeedActionHelper needs the item view; with none bound the action is skipped, but the
            // playEnded check below still runs.
            if (contentView != null) {
                FeedActionHelper helper = new FeedActionHelper(fragment);
                helper.perform(contentView, feed, null);
            }
            // Example order: play starts (pendingPlay set), play finishes (playEnded set, nothing
            // sent because not yet visible), then the visible event arrives, the action runs and
            // the event is sent here.
            if (playEnded) {
                sendPendingEvent();
                resetState();
            }
        } else {
            // With no pending play, resetState clears visible as well, so a finished play event
            // arriving afterwards sends nothing until another visible event comes.
            resetState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoPlayEvent event) {
        String photoId = event.photoId;
        PhotoMeta photoMeta = ((FeedExtras) feed).get(PhotoMeta.class);
        if (!photoMeta.mPhotoId.equals(photoId)) {
            return;
        }
        boolean resetPendingEvent = event.finished;
        if (resetPendingEvent) {
            playEnded = true;
            // Sends only when the item is visible and nothing was sent yet; otherwise playEnded
            // stays set for the visible handler to act on.
            if (visible && !eventSent) {
                visible = false;
                sendPendingEvent();
                resetState();
            }
        } else {
            pendingPhotoId = event.photoId;
            pendingPlay = true;
        }
    }
}
