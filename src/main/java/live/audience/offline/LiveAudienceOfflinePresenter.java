/*
 * Takes the live room offline on this page by tearing down the heartbeat, long connection,
 * top-user service, room manager, player and push manager, then telling the registered
 * OfflineCallbacks. Triggers arrive as main-thread events: another video starting or stopping, a
 * switch to another page, and a background event that posts a delayed offline check which the
 * matching foreground event cancels. tryReleasePlayer guards the teardown with offlineHandled and
 * the playback state's retain flag, so repeated triggers through it are ignored.
 */
package live.audience.offline;

import android.app.Activity;

import androidx.annotation.UiThread;

import com.kwai.framework.activitycontext.ActivityContext;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.event.LivePlayControlEvent;

import app.event.PageSwitchEvent;
import app.singleton.SingletonRegistry;
import app.utility.ThreadUtils;
import app.live.floatwindow.FloatingWindowManager;
import app.live.window.FloatingWindowHelper;
import app.log.ClientLogger;
import app.live.core.client.base.context.LiveContext;
import app.live.util.LiveDebugLogger;
import live.core.LiveBasicContext;
import live.audience.offline.TopUserService;
import app.live.player.LivePlayer;
import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import app.framework.log.ErrorLogger;
import app.config.SwitchConfig;
import app.prefs.provider.FilterPreferences;
import app.framework.event.ViewEvent;
import app.framework.event.ViewTick;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;

public class LiveAudienceOfflinePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public LiveContext liveContext;
    @Inject("LIVE_BASIC_CONTEXT")
    public LiveBasicContext basicContext;
    @Inject("LIVE_TOP_USER_BASIC_SERVICE")
    public TopUserService topUserService;

    @Provider("LIVE_AUDIENCE_OFFLINE_SERVICE")
    public AudienceOfflineService audienceOfflineService = new AudienceOfflineServiceImpl(this, null);

    /**
     * This task is posted with this presenter as its token, the same token onUnbind passes to
     * ThreadUtils.cancelTasks. It is also removed from the main handler before each new post and
     * on each foreground event.
     */
    public final Runnable offlineCheckTask = new BackgroundOfflineTask(this);
    public List<OfflineCallback> offlineCallbacks = new ArrayList<>();
    public boolean activityActive;
    /**
     * The flag is set once a teardown has run and is never reset here, and tryReleasePlayer checks
     * it so a second trigger does nothing.
     */
    public boolean offlineHandled;
    public FragmentManager.FragmentLifecycleCallbacks lifecycleCallback = new OfflineHostLifecycleCallback(this);

    @Override
    public void onBind() {
        this.liveContext.eventRegistry.register(this);
        this.basicContext.getPageManager().registerFragmentLifecycleCallbacks(this.lifecycleCallback, false);
        if (this.liveContext.lifecycleManaged) {
            this.liveContext.lifecycleState.addListener(new OfflineLifecycleListener(this));
        }
    }

    @Override
    public void onUnbind() {
        // Any pending offline check posted with this presenter as its token is cancelled before
        // the page callbacks and the event subscription are dropped.
        ThreadUtils.cancelTasks(this);
        this.basicContext.getPageManager().unregisterFragmentLifecycleCallbacks(this.lifecycleCallback);
        this.liveContext.eventRegistry.unregister(this);
    }

    @UiThread
    public void releasePlayerController() {
        boolean usedByFloatingWindow = true;
        ErrorLogger.onEvent(ClientLogger.getLiveStreamId(liveContext.liveStreamFeed), "offline", new Object[0]);
        liveContext.heartbeatService.stop();
        liveContext.longConnection.disconnect();
        topUserService.release();
        liveContext.roomManager.release();

        FloatingWindowManager floatWindowService = SingletonRegistry.get(FloatingWindowManager.class);
        // The player counts as used by the floating window only when that window is showing and
        // holds this room's own player instance.
        if (!floatWindowService.showingState.value || floatWindowService.player != liveContext.livePlayer) {
            usedByFloatingWindow = false;
        }
        // The player is kept while a floating window is using it or is about to take it over
        if (usedByFloatingWindow) {
            FeedHelper.logEvent(LiveLogTag.FLOATING_WINDOW, "block releasePlayerController, playerController using by LiveFloatingWindow");
        } else {
            Activity activity = getActivity();
            // A finishing activity whose context FloatingWindowHelper expects to move into a
            // floating window also keeps its player, and every other case releases it.
            if (activity != null && activity.isFinishing() && FloatingWindowHelper.willUseFloatingWindow(liveContext)) {
                FeedHelper.logEvent(LiveLogTag.FLOATING_WINDOW, "block releasePlayerController, player controller will be used by FloatingWindow");
            } else {
                LivePlayer livePlayer = liveContext.livePlayer;
                livePlayer.releasePlayer();
            }
        }
        this.liveContext.pushManager.release();

        // The flag is set before the callbacks run, so a callback that reaches tryReleasePlayer
        // will not start a second teardown.
        offlineHandled = true;
        // An empty list ends here; otherwise each callback's onOffline runs in list order.
        if (CommonUtils.isEmptyCollection((Collection) this.offlineCallbacks)) {
            return;
        }

        for (OfflineCallback callback : this.offlineCallbacks) {
            callback.onOffline();
        }
    }

    public void onPlayerStopped() {
        // Release reason 7 is recorded on the player before the offline decision is handed to the
        // service.
        liveContext.livePlayer.setPlayerReleaseReason(7);
        audienceOfflineService.triggerOffline();
    }

    public final void tryReleasePlayer() {
        // Both conditions must hold for a release, so either a player retained by the playback
        // state or a teardown already done blocks it.
        if (!this.liveContext.playbackState.isPlayerRetained() && !offlineHandled) {
            releasePlayerController();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new LiveAudienceOfflinePresenterInjector();
        }
        if (tag.equals("provider")) {
            return new LiveAudienceOfflinePresenterProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(LiveAudienceOfflinePresenter.class, new LiveAudienceOfflinePresenterInjector());
        } else if (tag.equals("provider")) {
            objectMap.put(LiveAudienceOfflinePresenter.class, new LiveAudienceOfflinePresenterProvider());
        } else {
            objectMap.put(LiveAudienceOfflinePresenter.class, null);
        }
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivePlayControlEvent.OnVideoPlayStartEvent event) {
        // Reason 5 is recorded for both another video starting and a stop request, even when
        // tryReleasePlayer then declines to release.
        this.liveContext.livePlayer.setPlayerReleaseReason(5);
        tryReleasePlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivePlayControlEvent.StopLivePlayEvent event) {
        this.liveContext.livePlayer.setPlayerReleaseReason(5);
        tryReleasePlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageSwitchEvent event) {
        // Reason 6 is set before the page check, so it is recorded even when the event refers to
        // this same page and nothing is released.
        this.liveContext.livePlayer.setPlayerReleaseReason(6);

        if (event.pageRef.get() == this.basicContext.getPage()) {
            return;
        }
        tryReleasePlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewEvent event) {
        LiveDebugLogger.logInfo("LiveAudienceOfflinePresenter", "onEnterBackground", new String[0]);
        if (ActivityContext.instance.getCurrentActivity() == getActivity()) {
            // The QoS background state is marked only when this presenter's activity is the
            // current one.
            this.liveContext.livePlayer.statsManager.qosStats.backgroundState = 3;
        }
        Runnable offlineCheckTask = this.offlineCheckTask;
        // Removing first means a second background event restarts the timer instead of leaving an
        // earlier check pending.
        ThreadUtils.mainHandler.removeCallbacks(offlineCheckTask);
        LiveContext liveContext = this.liveContext;
        // Unmanaged contexts always schedule the check, while managed ones do so only when the
        // playback state allows background offline.
        if (!liveContext.lifecycleManaged || liveContext.playbackState.allowsBackgroundOffline()) {
            Runnable runnable = this.offlineCheckTask;
            // For a stored duration of 5 the delay is 5 × 60000 = 300000 ms, or 5 × 1000 = 5000 ms
            // when livePlayBackgroundMinToSec is on.
            long backgroundDuration = FilterPreferences.getBackgroundPlayDuration();
            // The duration counts minutes, or seconds when the switch is on
            ThreadUtils.postDelayed(runnable, this, backgroundDuration * (SwitchConfig.getBoolean("livePlayBackgroundMinToSec", false) ? 1000L : 60000L));
        }
        // Audio-only mode is entered in the background only when the play config enables it, and
        // the foreground handler leaves it under the same check.
        if (ClientLogger.isAudioOnlyEnabled(this.liveContext.playConfig)) {
            this.liveContext.livePlayer.startAudioOnlyMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewTick event) {
        Runnable offlineCheckTask = this.offlineCheckTask;
        // Returning to the foreground before the delay elapses cancels the pending offline check,
        // so the room stays connected.
        ThreadUtils.mainHandler.removeCallbacks(offlineCheckTask);
        LiveDebugLogger.logInfo("LiveAudienceOfflinePresenter", "onEnterForeground", new String[0]);
        // activityActive becomes false if another activity is current when the foreground event
        // arrives.
        this.activityActive = ActivityContext.instance.getCurrentActivity() == getActivity();
        if (ClientLogger.isAudioOnlyEnabled(this.liveContext.playConfig)) {
            this.liveContext.livePlayer.stopAudioOnlyMode();
        }
    }
}
