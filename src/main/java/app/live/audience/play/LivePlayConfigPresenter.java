/*
 * Fetches the live stream's play configuration from the server and hands each result to a set of
 * registered listeners. A request starts only when the live fragment is resumed, is selected if
 * slide paging is on, and the live has not ended. Requests are also triggered by fragment resume,
 * by audio stalling and by the tab-hide event. A success updates the shared play config and tells
 * listeners twice: once with the new and old config, then again once the new config is in place.
 * Failures notify listeners, show or defer error handling, and may schedule delayed retries. All
 * delayed tasks and the in-flight request are cancelled on pause and on stop.
 */
package app.live.audience.play;

import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.retrofit.model.KwaiException;

import app.event.LocalTabHideEvent;
import app.base.core.log.LogSessionIds;
import app.page.tab.BaseFragment;
import app.post.PostUtils;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.framework.core.debug.DebugEnv;
import app.infra.config.switches.SwitchConfigManager;
import app.biz.BizUtil;
import app.infra.storage.prefs.DebugPreferences;
import app.dialog.PopupDialog;
import app.helper.CommonHelper;
import app.live.core.audience.common.feature.privacy.LivePrivacyUtils;
import app.live.sidebar.v2.LiveRecommendLogger;
import app.live.core.audience.common.view.loading.LoadingService;
import live.base.api.LiveApi;
import app.log.ClientLogger;
import app.live.audience.offline.LiveEndService;
import live.audience.offline.SessionCallback;
import app.live.core.audience.play.error.ServerExceptionService;
import app.live.core.audience.play.fragment.LiveFragmentService;
import app.live.util.LiveDebugLogger;
import app.live.core.audience.play.slide.SlidePlayService;
import app.live.widget.LiveCoverIconBinder;
import app.live.core.connection.LiveLongConnection;
import app.live.core.course.CourseService;
import app.live.core.framework.component.api.service.lifecycle.FragmentLifecycleService;
import app.live.core.framework.component.api.service.playconfig.LivePlayConfigListener;
import app.live.core.framework.component.api.service.playconfig.LivePlayConfigService;
import app.live.core.player.LiveBizStat;
import app.live.core.player.LivePlayLogContext;
import app.live.player.LivePlayer;
import app.live.core.player.LiveQosStat;
import app.live.core.player.listener.LivePlayerListener;
import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import com.smile.gifmaker.R;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放地址管理模块
 */
public class LivePlayConfigPresenter extends PresenterManager implements InjectorProvider {

    /**
     * Counts retries scheduled through retryPlayConfig; a success or releaseResources resets it to
     * zero, and handlePlayError schedules another retry only while it is below 3.
     */
    public int retryCount;
    /**
     * Shared by every dispatch and notify method below and filled through playConfigService; as a
     * set, adding the same listener twice keeps one entry.
     */
    public Set<LivePlayConfigListener> listeners = new ArraySet<>(0);
    /**
     * Published to other components under this key so they can register for config results without
     * holding the presenter.
     */
    @Provider("LIVE_PLAY_CONFIG_SERVICE")
    public LivePlayConfigService playConfigService = new PlayConfigServiceImpl();
    /**
     * Forwarding listener created in each onStart; onStop's listeners.clear() drops it along with
     * all other listeners.
     */
    public LivePlayConfigListener currentListener;
    public SlidePageListener slidePageListener;

    @Inject("LIVE_LONG_CONNECTION")
    @Nullable
    public LiveLongConnection longConnection;
    @Inject("LIVE_AUDIENCE_PARAM")
    public LiveAudienceParam liveAudienceParam;
    @Inject("LIVE_PHOTO")
    public LiveStreamFeedWrapper livePhoto;
    @Inject("LIVE_PLAYER_CONTROLLER")
    public LivePlayer playerController;
    @Inject("LIVE_PLAY_CONFIG")
    public QLivePlayConfig playConfig;
    @Inject("LIVE_FRAGMENT_SERVICE")
    @Nullable
    public LiveFragmentService fragmentService;
    @Inject("LIVE_SLIDE_AVAILABLE")
    @Nullable
    public boolean slideAvailable;
    @Inject("LIVE_AUDIENCE_SERVER_EXCEPTION_SERVICE")
    @Nullable
    public ServerExceptionService exceptionService;
    @Inject("LIVE_AUDIENCE_COURSE_SERVICE")
    @Nullable
    public CourseService courseService;
    @Nullable
    @Inject("LIVE_PLAY_LOGGER")
    public LiveRecommendLogger livePlayLogger;
    @Inject("LIVE_AUDIENCE_LOADING_SERVICE")
    public LoadingService loadingService;
    @Inject("LIVE_SLIDE_PLAY_SERVICE")
    @Nullable
    public SlidePlayService slidePlayService;
    @Inject("LIVE_FRAGMENT")
    public BaseFragment liveFragment;
    @Inject("LIVE_AUDIENCE_LIVE_END_SERVICE")
    public LiveEndService liveEndService;
    @Inject("FRAGMENT_LIFE_CYCLE_SERVICE")
    public FragmentLifecycleService lifeCycleService;

    /**
     * Player hook: only audio stalling triggers a new request, and only when getPlayerState
     * returns 1; startIfReady still applies its own guards.
     */
    public LivePlayerListener playerCallback = new LivePlayerListener() {
        @Override
        public void onStallingStart() {

        }

        @Override
        public void onAudioStallingStart() {
            if (playerController.getPlayerState() == 1) {
                LiveDebugLogger.log("LivePlayConfigPresenter", "request play config by audio stalling start", new String[0]);
                startIfReady();
            }
        }
    };

    public SessionCallback liveEndCallback = new LiveEndCallback(this);

    /**
     * Guards against duplicate requests: set just before the first request, and cleared only in
     * onStop, so later resumes do nothing until the next start.
     */
    public boolean pending;
    // 是否已开始请求播放配置
    public boolean started;
    /**
     * The in-flight request; replaced on every requestPlayConfig so only the latest response
     * reaches the consumers.
     */
    @Nullable
    public Disposable requestSubscription;

    /**
     * Returns without requesting if a request already started or the live has ended. With slide
     * paging, the fragment must also be selected by a non-null fragment service, so a resumed but
     * off-screen page in the pager does not fetch.
     */
    public void startIfReady() {
        if (started) {
            return;
        }
        if (liveEndService != null && liveEndService.isLiveEnded()) {
            return;
        }
        boolean resumed = slideAvailable ?
                ((Fragment) liveFragment).isResumed() && fragmentService != null && fragmentService.isSelected() :
                ((Fragment) liveFragment).isResumed();
        if (!resumed) {
            return;
        }
        started = true;
        requestPlayConfig();
    }

    /**
     * Registered non-recursively, so only fragments directly in the live fragment's manager arrive
     * here; both callbacks ignore any fragment other than the live fragment.
     */
    public FragmentManager.FragmentLifecycleCallbacks fragmentCallback = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            if (f == (Fragment) liveFragment) {
                // Pausing disposes the request and pending retries and unregisters the event bus,
                // but leaves started set.
                release();
            }
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            if (f == (Fragment) liveFragment) {
                startIfReady();
            }
        }
    };

    /**
     * Wires every input source: fragment lifecycle, a forwarding listener on the config service,
     * player callbacks, the live-end callback, the slide page listener when slide paging is
     * available, and the event bus. The isRegistered check avoids registering twice on a repeated
     * start.
     */
    @Override
    public void onStart() {
        ((Fragment) liveFragment).getFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallback, false);
        currentListener = new PlayConfigForwardListener(this);
        playConfigService.addListener(currentListener);

        playerController.addLiveListener(playerCallback);

        liveEndService.addCallback(liveEndCallback);

        if (slideAvailable) {
            slidePageListener = new SlidePageListener(this);
            if (slidePlayService != null) {
                slidePlayService.addListener(slidePageListener);
            }
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Requests directly, bypassing the started, resumed and live-ended checks in startIfReady. It
     * is delivered only while registered, that is between onStart and the next pause or stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        requestPlayConfig();
    }

    /**
     * Undoes onStart in reverse spirit: clears started so a later start can request again, cancels
     * delayed tasks posted with this presenter as token, detaches all callbacks, empties the
     * listener set, then disposes the request.
     */
    @Override
    public void onStop() {
        started = false;
        ThreadUtils.removeCallbacks(this);
        liveEndService.removeCallback(liveEndCallback);
        if (slidePlayService != null && slidePageListener != null) {
            slidePlayService.removeListener(slidePageListener);
        }
        ((Fragment) liveFragment).getFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallback);
        playerController.removeLiveListener(playerCallback);
        listeners.clear();
        releaseResources();
    }

    /**
     * Chooses one of three endpoints: private play when LivePrivacyUtils reports a private live,
     * paid play when the stream model carries a non-empty paid show id, otherwise normal play. The
     * previous subscription is disposed first so a late response cannot overwrite a newer one.
     */
    public final void requestPlayConfig() {
        LiveDebugLogger.log("LivePlayConfigPresenter", "getStartLivePlayConfigStart", new String[0]);
        // Monotonic start time, later subtracted in onPlayConfigSuccess to fill mRequestCostTime.
        final long requestStartTs = SystemClock.elapsedRealtime();
        PostUtils.disposeQuietly(requestSubscription);
        Observable observable;
        if (LivePrivacyUtils.isPrivateLive(livePhoto)) {
            // The private auth token is passed as an empty string when null; the paid branch below
            // passes it unchanged.
            observable = LiveApi.get().startPrivatePlay(livePhoto.getUserId(), livePhoto.getExpTag(), livePhoto.getServerExpTag(), null, liveAudienceParam.mLiveStreamStartPlaySourceForEnterPrompt, StringUtils2.emptyIfNull(liveAudienceParam.mLiveSourceUrl), StringUtils2.emptyIfNull(liveAudienceParam.mLivePrivateAuthToken));
        } else if (livePhoto != null && !StringUtils2.isEmpty((CharSequence) livePhoto.mEntity.mLiveStreamModel.mLivePaidShowId)) {
            observable = LiveApi.get().startPaidPlay(livePhoto.getUserId(), livePhoto.getExpTag(), livePhoto.getServerExpTag(), null, liveAudienceParam.mLiveStreamStartPlaySourceForEnterPrompt, StringUtils2.emptyIfNull(liveAudienceParam.mLiveSourceUrl), liveAudienceParam.mLivePrivateAuthToken);
        } else {
            observable = LiveApi.get().startPlay(livePhoto.getUserId(), livePhoto.getExpTag(), livePhoto.getServerExpTag(), null, liveAudienceParam.mLiveStreamStartPlaySourceForEnterPrompt, StringUtils2.emptyIfNull(liveAudienceParam.mLiveSourceUrl));
        }
        requestSubscription = CommonHelper.mapObservable(observable)
                .subscribe(new PlayConfigConsumer(this, requestStartTs), new PlayConfigErrorConsumer(this));
    }

    /**
     * Order matters: dispatchPlayConfig and the cover icon update run while playConfig still holds
     * the old value, so listeners and the pattern-type checks can compare old with new. Only then
     * is the new config stored and onConfigReady sent with it.
     */
    public void onPlayConfigSuccess(long requestStartTs, QLivePlayConfig config) throws Exception {
        config.mRequestCostTime = SystemClock.elapsedRealtime() - requestStartTs;
        retryCount = 0;
        // In debug builds, a non-empty long_connection_host preference replaces the config's host
        // list with that single host.
        if (DebugEnv.ENABLED) {
            String host = DebugPreferences.getString("long_connection_host", "");
            if (!StringUtils2.isEmpty((CharSequence) host)) {
                ArrayList<String> hosts = new ArrayList<>();
                hosts.add(host);
                config.setHosts(hosts);
            }
        }
        LiveDebugLogger.log("LivePlayConfigPresenter", "getStartLivePlayConfigSuccess", new String[0]);
        StringBuilder builder = CommonHelper.newStringBuilder("changed live stream id from ");
        builder.append(playConfig.mLiveStreamId);
        builder.append(" to");
        builder.append(config.mLiveStreamId);
        LiveDebugLogger.log("LivePlayConfigPresenter", "livePlayConfig", new String[]{builder.toString(), playerController.getDebugInfo()});
        if (livePlayLogger != null) {
            String sessionId = LogSessionIds.current();
            livePlayLogger.onLivePlayRequestSuccess(config.mLiveStreamId, sessionId);
            // A stream id update is logged only when the new id differs from the stored one.
            if (!StringUtils2.equals((CharSequence) playConfig.mLiveStreamId, (CharSequence) config.mLiveStreamId)) {
                livePlayLogger.onLiveStreamIdUpdate(config.getLiveStreamId(), sessionId);
            }
        }
        dispatchPlayConfig(config, false);
        CommonUtils.syncLiveStreamId(livePhoto, config);
        LiveCoverIconBinder.update(playConfig, config);
        applyPlayConfig(config);
        notifyConfigChanged(false);
    }

    private void applyPlayConfig(QLivePlayConfig config) {
        playConfig = config;
    }

    public void onPlayConfigFailed(Throwable error) throws Exception {
        handlePlayError(error);
    }

    /**
     * Without an activity nothing happens: no listener is told and no retry is scheduled.
     * Otherwise listeners always get the error, then handling branches on the exception type and
     * error code, and finally a delayed retry may be queued.
     */
    public void handlePlayError(Throwable error) {
        final FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) {
            return;
        }
        notifyError(error, false);
        LiveDebugLogger.logError("LivePlayConfigPresenter", "startPlayError", null, new String[0]);
        if (livePlayLogger != null) {
            livePlayLogger.onLivePlayRequestFail(error, CommonUtils.getErrorCode2(error), livePhoto);
        }
        if (error instanceof KwaiException) {
            KwaiException kwaiException = (KwaiException) error;
            LiveDebugLogger.logError("LivePlayConfigPresenter", "startPlay errorCode", null,
                    new String[]{String.valueOf(kwaiException.getErrorCode())});
            // For 601 the player's qos and biz stats record finish and leave fields, and the
            // server-exception service receives the error.
            if (kwaiException.getErrorCode() == 601) {
                liveFragment.logPageEnter(2);
                // 直播已结束，记录结束信息
                LivePlayer player = playerController;
                LivePlayLogContext logContext = player.logContext;
                LiveQosStat qosStat = logContext.qosStat;
                qosStat.finishReason = 2;
                LiveBizStat bizStat = logContext.bizStat;
                bizStat.finishReason = 2;
                qosStat.slidePlay = slideAvailable;
                bizStat.slidePlay = slideAvailable;
                bizStat.playing = false;
                bizStat.finishType = 1;
                bizStat.leaveType = 6;
                LiveDebugLogger.log("LivePlayConfigPresenter", "livePlayBizEvent",
                        new String[]{"upload reason", "onLiveFinished", player.getDebugInfo()});
                if (exceptionService != null) {
                    exceptionService.onServerException(error, true);
                }
            } else if ((livePhoto != null && livePhoto.getLivePlayConfig() == null)
                    || CommonUtils.isServerRetryError(kwaiException)) {
                ThreadUtils.postDelayed(new RetryErrorRunnable(this, activity, kwaiException),
                        this, 500L);
            } else {
                // For 612 a non-empty server message is shown in a popup; an empty message falls
                // back to the generic handler.
                if (kwaiException.getErrorCode() == 612) {
                    if (!StringUtils2.isEmpty((CharSequence) error.getMessage())) {
                        PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
                        builder.setTitleRes(2131689684);
                        builder.message = error.getMessage();
                        builder.setPositiveTextRes(2131695899);
                        BizUtil.showDialog(builder);
                    } else {
                        ExceptionHandler.handleException(activity, error);
                    }
                } else if (kwaiException.getErrorCode() == 623) {
                    if (courseService != null) {
                        courseService.handleCourseError();
                    }
                } else {
                    ExceptionHandler.handleException(activity, kwaiException);
                }
            }
        } else {
            ExceptionHandler.handleException(activity, error);
        }

        // 最多重试3次，以下错误码不重试
        boolean needRetry = false;
        if (error instanceof KwaiException) {
            int errorCode = ((KwaiException) error).getErrorCode();
            needRetry = errorCode != 601 && errorCode != 612 && errorCode != 623
                    && errorCode != 81027 && errorCode != 81021 && errorCode != 604;
        }
        if (retryCount < 3 && needRetry) {
            // Posted with this presenter as token, the same token onStop and releaseResources pass
            // to ThreadUtils.removeCallbacks.
            ThreadUtils.postDelayed(new RetryRunnable(this), this, 5000L);
        }
        LiveDebugLogger.logError("LivePlayConfigPresenter", "getStartLivePlayConfigFailed", error,
                new String[]{ClientLogger.getLogInfo(livePhoto)});
    }

    /**
     * With isFull true, listeners whose isAvailable returns false are skipped; handlePlayError
     * passes false, so every listener gets the error.
     */
    public void notifyError(Throwable error, boolean isFull) {
        for (LivePlayConfigListener listener : listeners) {
            if (isFull && !listener.isAvailable()) {
                continue;
            }
            listener.onError(error);
        }
    }

    /**
     * A null config is ignored. When the dynamic monitor switch is on and the pattern type moves
     * into or out of 5 or 2, the page is rebuilt instead and listeners are not called with
     * onConfigUpdated.
     */
    public void dispatchPlayConfig(QLivePlayConfig config, boolean isActive) {
        if (config == null) {
            return;
        }
        if (SwitchConfigManager.ConfigHolder.INSTANCE.getBoolean("enablePatternTypeDynamicMonitor", false)
                && (isPatternTypeChanged(config) || isInteractTypeChanged(config))) {
            processPatternTypeChange(config);
            return;
        }
        for (LivePlayConfigListener listener : listeners) {
            if (isActive && !listener.isAvailable()) {
                continue;
            }
            listener.onConfigUpdated(config, playConfig);
        }
    }

    /**
     * True only when the value differs and one side equals 2; for example, old 2 and new 1 gives
     * true, while old 1 and new 3 gives false.
     */
    private boolean isInteractTypeChanged(QLivePlayConfig config) {
        return config.mPatternType != playConfig.mPatternType &&
                (config.mPatternType == 2 || playConfig.mPatternType == 2);
    }

    /**
     * Same test as above for value 5: old 5 and new 1 gives true.
     */
    private boolean isPatternTypeChanged(QLivePlayConfig config) {
        return config.mPatternType != playConfig.mPatternType &&
                (config.mPatternType == 5 || playConfig.mPatternType == 5);
    }

    /**
     * In the slide play activity, the pager's current feed is refreshed in place after its config
     * is updated; otherwise the live play activity is restarted with the same entity, source type
     * and parsed source url.
     */
    private void processPatternTypeChange(QLivePlayConfig newConfig) {
        QLivePlayConfig oldConfig = playConfig;
        FeedHelper.logEvent(LiveLogTag.LIVE_PLAY_CONFIG, "processPatternTypeChange",
                "newPatternType", newConfig.mPatternType,
                "oldPatternType", oldConfig.mPatternType);

        LiveCoverIconBinder.update(oldConfig, newConfig);
        if (ClientLogger.isSlidePlayActivity(getActivity())) {
            SlidePlayViewPager slidePlayViewPager = (SlidePlayViewPager) getActivity().findViewById(R.id.slide_play_view_pager);
            ClientLogger.updateSlidePlayConfig(newConfig, getActivity());
            slidePlayViewPager.updateCurrentFeed(livePhoto.mEntity, 0);
        } else {
            ClientLogger.restartLivePlay((LivePlayActivity) getActivity(), livePhoto.mEntity, liveAudienceParam.mLiveSourceType, ClientLogger.parseSourceUrl(liveAudienceParam.mLiveSourceUrl));
        }
    }

    /**
     * Sends the stored config, so it must run after applyPlayConfig to deliver the new value.
     */
    public void notifyConfigChanged(boolean isActive) {
        for (LivePlayConfigListener listener : listeners) {
            if (isActive && !listener.isAvailable()) {
                continue;
            }
            listener.onConfigReady(playConfig);
        }
    }

    /**
     * Raises the counter before requesting so the cap in handlePlayError sees this attempt if it
     * fails.
     */
    public void retryPlayConfig() {
        retryCount++;
        requestPlayConfig();
    }

    public void release() {
        releaseResources();
    }

    /**
     * Holds the presenter and activity weakly so a pending 500 ms task keeps neither alive; it
     * shows the error only if both are still reachable when it runs.
     */
    private static class RetryErrorRunnable implements Runnable {
        WeakReference<LivePlayConfigPresenter> presenterRef;
        WeakReference<FragmentActivity> activityRef;
        KwaiException kwaiException;

        public RetryErrorRunnable(LivePlayConfigPresenter presenter, FragmentActivity activity, KwaiException kwaiException) {
            this.presenterRef = new WeakReference<>(presenter);
            this.activityRef = new WeakReference<>(activity);
            this.kwaiException = kwaiException;
        }

        public void run() {
            FragmentActivity activity = this.activityRef.get();
            LivePlayConfigPresenter presenter = this.presenterRef.get();
            if (activity == null || presenter == null || this.kwaiException == null) {
                return;
            }
            ExceptionHandler.handleException(activity, this.kwaiException);
        }
    }

    /**
     * Runs on pause and on stop. It unregisters the event bus, cancels all posted tasks for this
     * token, resets the retry count and disposes the request, clearing the field so a second call
     * does nothing more.
     */
    public void releaseResources() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ThreadUtils.removeCallbacks(this);
        retryCount = 0;
        if (requestSubscription != null) {
            PostUtils.disposeQuietly(requestSubscription);
            requestSubscription = null;
        }
    }

    /**
     * Adds and removes entries in the presenter's shared listener set; registering the same
     * listener again has no further effect.
     */
    private class PlayConfigServiceImpl implements app.live.common.service.basic.playconfig.PlayConfigService {

        @Override
        public void removeListener(LivePlayConfigListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void addListener(LivePlayConfigListener listener) {
            listeners.add(listener);
        }
    }

    /**
     * Returns a fresh injector or provider for the matching tag and null for any other; a null tag
     * throws, since equals is called on it.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new LivePlayConfigPresenterInjector();
        } else if (tag.equals("provider")) {
            return new LivePlayConfigPresenterProvider();
        }
        return null;
    }

    /**
     * Unlike getObjectByTag, an unknown tag yields a map whose single key maps to null, not an
     * empty map.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(LivePlayConfigPresenter.class, new LivePlayConfigPresenterInjector());
        } else if (tag.equals("provider")) {
            map.put(LivePlayConfigPresenter.class, new LivePlayConfigPresenterProvider());
        } else {
            map.put(LivePlayConfigPresenter.class, null);
        }
        return map;
    }
}
