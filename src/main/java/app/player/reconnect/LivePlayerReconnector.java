/*
 * Fetches the live stream's play config again and hands it to the player after playback breaks.
 * tryReconnect disposes any pending work, logs the attempt and notifies the listeners. When
 * CommonHelper.isOverrideFlag() is true, it picks a request source (the delegate, the
 * anchor-fallback endpoint, the paid-show endpoint or the regular endpoint) and subscribes to it.
 * A usable config goes through onReconnectSuccess, which swaps it into the player and notifies the
 * listeners. Failures and configs with no URLs go through handleReconnectError, which queues a
 * 2000 ms retry for errors other than KwaiException while the player is alive, and otherwise
 * reports the error. The instance registers on the event bus when constructed, free-traffic events
 * start fresh reconnects, and unregister drops that registration.
 */
package app.player.reconnect;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.yxcorp.gifshow.exception.ServerException;
import com.yxcorp.retrofit.model.KwaiException;
import com.yxcorp.retrofit.model.RetrofitException;

import app.post.PostUtils;
import app.live.player.LivePlayer;
import app.feed.util.FeedHelper;
import app.helper.CommonHelper;
import app.util.CommonUtils;
import app.config.Settings2;
import app.singleton.SingletonRegistry;
import app.event.StatusEvent;
import app.log.ClientLogger;
import app.log.params.ClientLogParams;
import app.utility.StringUtils2;
import app.live.api.LivePlayApi;
import app.live.widget.LiveCoverIconBinder;
import common.freetraffic.FreeTrafficConfig;
import app.live.log.tag.biz.LiveLogTag;
import app.traffic.TrafficEvents;
import app.settings.SettingsStore;
import app.platform.async.AppSchedulers;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.collection.ArraySet;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Auto reconnect to the stream, if it temporarily lost network connection or etc.
 *
 */
public class LivePlayerReconnector {

    /**
     * When set, the delegate's observable takes priority over every built-in endpoint, including
     * the anchor-fallback one.
     */
    @Nullable public ReconnectDelegate reconnectDelegate;
    /**
     * The constructor turns null into an empty string; the value is sent with the paid-show and
     * regular requests.
     */
    @Nullable public String sessionId;

    public final LivePlayer playerController;

    /**
     * Holds the in-flight config request; tryReconnect disposes it first, so only the latest
     * attempt can deliver a result.
     */
    public Disposable connectDisposable;
    /**
     * Captured from the player once at construction and never reassigned, so every later read,
     * including after a successful reconnect, uses this same object.
     */
    public final QLivePlayConfig playConfig;
    public final LiveStreamFeedWrapper liveStreamFeed;
    /**
     * Holds the pending retry timer; both tryReconnect and scheduleReconnect dispose the old one,
     * so at most one retry is queued at a time.
     */
    public Disposable delayDisposable;

    public final Set<ReconnectListener> listeners =  new ArraySet(0);

    public LivePlayerReconnector(@NonNull LivePlayer playerController, @Nullable String sessionId) {
        this.playerController = playerController;
        this.playConfig = playerController.playConfig;
        this.liveStreamFeed = playerController.feedWrapper;
        this.sessionId = StringUtils2.emptyIfNull(sessionId);

        // EventBus throws if the same subscriber registers twice, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void tryReconnect(boolean isAnchorFallback) {
        PostUtils.disposeQuietly(connectDisposable);
        PostUtils.disposeQuietly(delayDisposable);

        FeedHelper.logEvent(LiveLogTag.PLAYER, "start tryReconnect");

        // A new client session id is made for each attempt and carried into the success or failure
        // handling of that same attempt.
        String newSessionId = ClientLogger.newSessionId();
        String liveStreamId = playConfig.getLiveStreamId();
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.liveStreamPackage = new ClientContent.LiveStreamPackage();
        contentPackage.liveStreamPackage.identity = StringUtils2.emptyIfNull(liveStreamId);
        ClientLogParams lCLogParameters = new ClientLogParams(1, 14);
        lCLogParameters.sessionId = newSessionId;
        lCLogParameters.status = 6;
        lCLogParameters.contentPackage = contentPackage;
        ClientLogger.log(lCLogParameters);
        // Listeners hear onReconnectStart before any request is built, even on the flag-off path,
        // which only reports an error.
        for (ReconnectListener lifecycle : listeners) {
            lifecycle.onReconnectStart();
        }
        if (CommonHelper.isOverrideFlag()) {
            Observable<QLivePlayConfig> observableLiveStreamData;
            if (reconnectDelegate != null) {
                FeedHelper.logEvent(LiveLogTag.PLAYER, "delegate reconnect");
                observableLiveStreamData = reconnectDelegate.reconnect();
            } else if (isAnchorFallback) {
                FeedHelper.logEvent(LiveLogTag.PLAYER, "anchorFallback reconnect");

                // Uses the monotonic clock, so the cost that recordRequestCost writes is not
                // affected by wall-clock changes.
                long startTimeInMillis = SystemClock.elapsedRealtime();
                observableLiveStreamData = CommonHelper.mapObservable(LivePlayApi.getService().getAnchorFallbackPlayConfig(liveStreamFeed.getUserId(), liveStreamFeed.getServerExpTag()))
                        .doOnNext((Consumer<QLivePlayConfig>) liveStreamData -> recordRequestCost(startTimeInMillis, liveStreamData));
            } else {
                if (liveStreamFeed != null && !StringUtils2.isEmpty(liveStreamFeed.mEntity.mLiveStreamModel.mLivePaidShowId)) {
                    observableLiveStreamData = CommonHelper.mapObservable(LivePlayApi.getService()
                            .getPaidShowPlayConfig(liveStreamFeed.getUserId(), liveStreamFeed.getServerExpTag(), sessionId));
                } else {
                    FeedHelper.logEvent(LiveLogTag.PLAYER, "reconnect");

                    // Only this regular path runs applyLongConnectionHost on the response.
                    observableLiveStreamData = CommonHelper.mapObservable(LivePlayApi.getService()
                            .getPlayConfig(liveStreamFeed.getUserId(), liveStreamFeed.getServerExpTag(), sessionId))
                            .doOnNext((Consumer<QLivePlayConfig>) liveStreamData -> applyLongConnectionHost(liveStreamData));
                }
            }
            // The success and failure callbacks both receive the session id made for this attempt,
            // which is also used in their logs.
            connectDisposable = observableLiveStreamData.subscribe(
                    playGeneralResponseData -> onReconnectSuccess(isAnchorFallback, newSessionId, playGeneralResponseData),
                    throwable -> onReconnectFailure(isAnchorFallback, newSessionId, throwable)
            );
        } else {
            // With the flag off no request is made. A retry is queued and a synthetic network
            // error is reported. handleReconnectError queues again for this non-server error, and
            // that call disposes the first timer, so one retry stays pending; once the player is
            // released it only disposes the timer.
            scheduleReconnect(isAnchorFallback);
            // The RetrofitException built here is not a KwaiException, so handleReconnectError
            // treats it as a local error.
            IOException ioException = new IOException("Network disconnected");
            RetrofitException retrofitException = new RetrofitException(
                    ioException, null, 0, "");
            handleReconnectError(retrofitException, isAnchorFallback, newSessionId);
            LivePlayApi.logError(retrofitException, playConfig.getLiveStreamId(), newSessionId);
        }
    }

    /**
     * 开关打开且配置了长连接域名时，重连使用该域名
     */
    public void applyLongConnectionHost(QLivePlayConfig playConfig) throws Exception {
        // Both the switch and a non-empty stored host are required; when they are present, the
        // hosts in the response are replaced by that single host.
        if (Settings2.enabled) {
            String host = SettingsStore.getString("long_connection_host", "");
            if (!StringUtils2.isEmpty(host)) {
                List<String> hosts = new ArrayList<>();
                hosts.add(host);
                playConfig.setHosts(hosts);
            }
        }
    }

    /**
     * Worked case: a start time of 1000 ms and a time of 1350 ms when the response arrives store a
     * request cost of 350 ms.
     */
    public static void recordRequestCost(long startTimeInMillis, QLivePlayConfig liveStreamData) throws Exception {
        liveStreamData.mRequestCostTime = SystemClock.elapsedRealtime() - startTimeInMillis;
    }

    /**
     * Every local failure goes through here, so retries repeat every 2000 ms until a success, a
     * server error or the player's release. An error in the delay itself is only logged, and no
     * further retry follows.
     */
    public final void scheduleReconnect(boolean isAnchorFallback) {
        if (delayDisposable != null) {
            delayDisposable.dispose();
        }
        // The retry fires on the main scheduler, so the tryReconnect it starts runs on the main
        // thread.
        delayDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.main)
                .subscribe(
                        (Consumer<Long>) (it) -> retryAfterDelay(isAnchorFallback, it),
                        LivePlayerReconnector::logDelayReconnectError
                );
    }

    public static void logDelayReconnectError(Throwable throwable) throws Exception {
        FeedHelper.logEvent(LiveLogTag.PLAYER, "delayReconnect error", throwable);
    }

    /**
     * The timer's tick value is ignored; only the fallback flag carries over to the next attempt.
     */
    public void retryAfterDelay(boolean isAnchorFallback, Long aLong) throws Exception {
        tryReconnect(isAnchorFallback);
    }

    public void onReconnectFailure(boolean isAnchorFallback, String sessionId, Throwable throwable) throws Exception {
        handleReconnectError(throwable, isAnchorFallback, sessionId);

    }

    public void onReconnectSuccess(boolean isAnchorFallback, String sessionId, QLivePlayConfig playGeneralResponseData) throws Exception {
        // A config with neither play URLs nor adaptive manifests counts as a local error and is
        // retried like a network failure.
        if (CommonUtils.isEmpty(playGeneralResponseData.getPlayUrls())
                && CommonUtils.isEmpty(playGeneralResponseData.mLiveAdaptiveManifests)) {
            handleReconnectError(new IllegalArgumentException("Invalid RTMP Url"), isAnchorFallback, sessionId);
            return;
        }
        FeedHelper.logEvent(LiveLogTag.PLAYER, "reconnect success", "isAnchorFallback", isAnchorFallback,
                "liveStreamId", playGeneralResponseData.mLiveStreamId,
                "sessionId", sessionId);
        // Order matters: the player takes the new config first, then listeners get the new and old
        // configs, the feed's stream id is synced, the log is written, the player is told the
        // config changed, and only then do listeners hear onReconnected.
        QLivePlayConfig oldPlayConfig = playConfig;
        playerController.onPlayConfigChanged(oldPlayConfig, playGeneralResponseData, true);
        for (ReconnectListener lifecycle : listeners) {
            lifecycle.onPlayConfigUpdated(playGeneralResponseData, playConfig);
        }
        CommonUtils.syncLiveStreamId(liveStreamFeed, playGeneralResponseData);
        LiveCoverIconBinder.update(oldPlayConfig, playGeneralResponseData);
        String liveStreamId = playConfig.getLiveStreamId();
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.liveStreamPackage = new ClientContent.LiveStreamPackage();
        contentPackage.liveStreamPackage.identity = StringUtils2.emptyIfNull(liveStreamId);
        ClientLogParams data = new ClientLogParams(7, 14);
        data.sessionId = sessionId;
        data.status = 6;
        data.contentPackage = contentPackage;
        ClientLogger.log(data);
        playerController.onConfigUpdated(true);
        for (ReconnectListener lifecycle : listeners) {
            lifecycle.onReconnected(playConfig);
        }
    }

    public final void handleReconnectError(Throwable throwable, boolean isAnchorFallback,
                                      String sessionId) {
        // "Local" means any throwable that is not a KwaiException. For example, an IOException
        // while the player is alive only queues a retry; a KwaiException, or any error after
        // release, is reported instead.
        boolean isError = !(throwable instanceof KwaiException);
        if (isError && !playerController.released) {
            scheduleReconnect(isAnchorFallback);
        } else if (playerController.released) {
            // Once the player is released, the pending retry is dropped so that nothing restarts a
            // released player.
            PostUtils.disposeQuietly(delayDisposable);
        }
        FeedHelper.logEvent(LiveLogTag.PLAYER, "reconnect error", "isAnchorFallback", isAnchorFallback,
                "isErrorFromLocal", isError, "isPlayerReleased",
                playerController.released, throwable);
        if (!isError || playerController.released) {
            FeedHelper.logEvent(LiveLogTag.PLAYER, "player reconnect error", throwable);
            // A 601/611 server error is swallowed here because shouldAcceptError has already
            // started a new attempt.
            boolean shouldAccept = shouldAcceptError(throwable);
            if (shouldAccept) {
                return;
            }
            LivePlayApi.logError(throwable, playConfig.getLiveStreamId(), sessionId);
            for (ReconnectListener observer : listeners) {
                observer.onError(throwable);
            }
        }
    }

    /**
     * 服务端错误 601/611 时重新发起重连，并不再分发该错误
     */
    private boolean shouldAcceptError(Throwable throwable) {
        // Only the exact pair of error code 601 and sub code 611 qualifies. The new attempt always
        // uses the regular path, even if the failed one was an anchor fallback.
        boolean shouldAccept = false;
        if (CommonUtils.isServerError(throwable)) {
            ServerException serverException = CommonUtils.toServerException(throwable);
            if (serverException.errorCode == 601 && serverException.subCode == 611) {
                shouldAccept = true;
                tryReconnect(false);
            }
        }
        return shouldAccept;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusEvent event) {
        LiveStreamFeedWrapper feed = liveStreamFeed;
        // Reconnects only when the status is SUCCESS and this feed's entity counts as a
        // free-traffic feed.
        boolean isFreeTrafficPlayer = event.status == StatusEvent.Status.SUCCESS
                && SingletonRegistry.get(FreeTrafficConfig.class).isFreeTrafficFeed(feed.mEntity);
        if (isFreeTrafficPlayer) {
            playerController.setPlayerReleaseReason(15);
            tryReconnect(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrafficEvents.StateChangeEvent event) {
        // Reacts to any traffic state change, whatever the event contains, whenever the
        // free-traffic config reports itself active or available.
        boolean isFreeTrafficPlayer = SingletonRegistry.get(FreeTrafficConfig.class).isActive() ||
                SingletonRegistry.get(FreeTrafficConfig.class).isAvailable();
        if (isFreeTrafficPlayer) {
            playerController.setPlayerReleaseReason(15);
            tryReconnect(false);
        }
    }
}
