/*
 * Shows a refresh tip and an error bubble over a slide page's player, and reloads the photo.
 * showErrorView hides the tip, marks a retry as pending and adds a fail bubble with a retry
 * button. retryPlayback clears the bubble, shows the tip, reloads the photo and posts a RESUME
 * PlayEvent. It runs from that button, from an attach while the fragment is resumed, or from a
 * network change. The player's info code 3 removes the tip. doBindView must run first, since the
 * tip and bubble go into the containers it finds. Player and attach listeners span bind to unbind,
 * and EventBus registration spans create to destroy.
 */
package app.detail.bubble;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.entity.QPhoto;

import app.home.permission.ViewInflater;
import app.page.tab.BaseFragment;
import app.detail.helper.FollowButtonHelper;
import app.detail.player.PlayerHolder;
import app.detail.playback.PlayerEventRegistry;
import app.detail.attach.DetailAttachListener;
import app.core.utility.Logger;
import app.retrofit.network.NetworkMonitor.NetworkChangeEvent;
import net.playerlog.PlayerEventListener;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlidePlayRetryPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public QPhoto photo;
    @Inject
    public PlayerHolder playerHolder;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    public ViewGroup container;
    public View retryView;
    /**
     * Set by showErrorView; cleared by resetErrorState, which each retry runs first, so a pending
     * retry runs at most once per error.
     */
    public boolean retryPending;
    /**
     * Whether the fragment was resumed at the last attach; a detach sets it false, which blocks
     * network-triggered retries.
     */
    public boolean resumed;
    public View errorView;
    public ViewGroup errorContainer;

    /**
     * Held in fields so that onUnbind removes the same listener instances that onBind added.
     */
    public final IMediaPlayer.OnInfoListener playerInfoListener = this::onInfo;

    public final PlayerEventListener playerEventListener = new PlayerEventHandler();

    public final DetailAttachListener attachListener = new RetryAttachListener();

    @Override
    public void onBind() {
        // The player must also be a PlayerEventRegistry, or the cast on the next line throws.
        playerHolder.getPlayer().addOnInfoListener(playerInfoListener);
        ((PlayerEventRegistry) playerHolder.getPlayer()).addPlayerEventListener(playerEventListener);
        attachListeners.add(attachListener);
    }

    @Override
    public void onCreate() {
        // The check keeps a second onCreate from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUnbind() {
        attachListeners.remove(attachListener);
        ((PlayerEventRegistry) playerHolder.getPlayer()).removePlayerEventListener(playerEventListener);
        playerHolder.getPlayer().removeOnInfoListener(playerInfoListener);
    }

    /**
     * Always returns false; only info code 3 acts, by removing the refresh tip.
     */
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int arg2) {
        if (what == 3) {
            hideRetryView();
        }
        return false;
    }

    public final void retryPlayback() {
        Logger.info("JalraTraRetryPresenter", "doBackgroundRetry " + photo.getPhotoId());
        resetErrorState();

        // A tip already in the container is reused. Otherwise the layout is inflated and attached
        // to the container, then looked up again by id.
        if (retryView == null) {
            retryView = container.findViewById(R.id.feed_refresh_tip);
        }

        if (retryView == null) {
            ViewInflater.inflate(container, R.layout.feed_refresh_tip_layout, true);
            retryView = container.findViewById(R.id.feed_refresh_tip);
        }

        retryView.setVisibility(View.VISIBLE);
        // The tip stays visible until the player reports info code 3 or showErrorView hides it.
        playerHolder.reload(photo);
        EventBus.getDefault().post(new PlayEvent(photo.getEntity(), PlayEvent.Status.RESUME, 1));
    }

    class PlayerEventHandler implements PlayerEventListener {
        public PlayerEventHandler() {
        }
    }

    class RetryAttachListener implements DetailAttachListener {
        public RetryAttachListener() {
        }

        @Override
        public void onAttached() {
            resumed = false;
            boolean isResumed;
            // A detailFragment that is not a Fragment counts as not resumed, so attaching it never
            // starts a retry.
            if (!(detailFragment instanceof Fragment)) {
                isResumed = false;
            } else {
                isResumed = ((Fragment)detailFragment).isResumed();
            }
            resumed = isResumed;
            if (resumed) {
                // A retry left pending by showErrorView runs on the first attach seen while the
                // fragment is resumed.
                if (retryPending) {
                    retryPlayback();
                    return;
                }
            }
        }

        /**
         * Unlike onAttached, this has no Override annotation, but it has the same signature, so it
         * still overrides DetailAttachListener.onDetached.
         */
        public void onDetached() {
            resumed = false;
        }
    }

    public void hideRetryView() {
        // Clearing the field makes the next retry look up or inflate the tip again.
        FollowButtonHelper.removeView(retryView);
        retryView = null;
    }

    public void resetErrorState() {
        retryPending = false;
        FollowButtonHelper.removeView(errorView);
        errorView = null;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // Both containers must be found here; retryPlayback and showErrorView use them without
        // null checks.
        container = (ViewGroup) view.findViewById(R.id.thanos_photo_view_pager);
        errorContainer = (ViewGroup) view.findViewById(R.id.thanos_slide_error_container);
    }

    public void showErrorView() {
        hideRetryView();
        retryPending = true;
        // The bubble is inflated only while none is shown. A retry clears errorView, so the next
        // error inflates a fresh bubble and wires its retry button again.
        if (errorView == null) {
            ViewInflater.inflate(errorContainer, R.layout.fail_bubble, true);
            errorView = errorContainer.findViewById(R.id.content);
            errorContainer.findViewById(R.id.retry).setOnClickListener(this::onRetryClick);
        }
    }

    // R.id.retry事件
    public void onRetryClick(View field) {
        retryPlayback();
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new SlidePlayRetryPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(SlidePlayRetryPresenter.class, new SlidePlayRetryPresenterInjector());
        } else {
            objectMap.put(SlidePlayRetryPresenter.class, null);
        }
        return objectMap;
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event) {
        Logger.info("JalraTraRetryPresenter", "NetworkChangeEvent change ");
        // A network change retries only when the fragment is added, the last attach saw it
        // resumed, and a retry is pending.
        if (!((Fragment)detailFragment).isAdded()) return;
        if (!resumed) return;
        if (retryPending) {
            retryPlayback();
        }
    }
}
