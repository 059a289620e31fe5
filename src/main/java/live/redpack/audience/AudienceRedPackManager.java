/*
 * Keeps the audience-side list of red packs and their grab tokens in step with server pushes, and
 * drives the token and grab requests. The constructor subscribes to two push types and to the
 * action-signal stream. Show pushes rebuild redPacks and notify listeners with an adjusted total.
 * Token pushes rebuild redPackTokens and post a delayed preloadToken for each new token whose
 * deadline is still ahead. preloadToken fetches the token with retries and stores it through
 * onTokenResult, and grabRedPack then uses that result's token and delay; release undoes the
 * registrations, clears state and cancels pending work.
 */
package live.redpack.audience;

import androidx.annotation.Nullable;

import com.kuaishou.livestream.message.nano.LiveRedPackGrabInfo;
import com.kuaishou.livestream.message.nano.LiveRedPackMessage;
import com.kuaishou.livestream.message.nano.LiveRedPackSendInfo;
import com.kuaishou.livestream.message.nano.SCActionSignal;
import com.kwai.framework.model.user.UserInfo;

import app.post.EventBusHelper;
import app.post.PostUtils;
import app.rx.RetryWithDelay;
import app.util.CommonUtils;
import app.feed.util.FeedHelper;
import app.helper.CommonHelper;
import app.live.share.event.RedPackEvent;
import app.live.share.event.RedPackEvent.RedPackEventStatus;
import app.live.share.payload.RedPackEventPayload;
import live.redpack.audience.model.RedPackGrabResult;
import live.redpack.audience.model.RedPackRecord;
import live.redpack.audience.model.RedPackTokenRecord;
import live.redpack.audience.model.RedPackTokenResult;
import live.config.ConfigHolder;
import livebase.model.LiveConfigs.RedPackConfig;
import live.core.LiveBasicContext;
import live.base.api.LiveApi;
import app.live.util.LiveUtils;
import livemessage.MessageDispatcher;
import app.messaging.MessageListener;
import app.serial.FeedGsonConfig;
import net.jaldazo.ThreadPools;
import app.utility.ThreadUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;
import io.reactivex.Observer;

/**
 * 定时显示红包的管理者
 */
public class AudienceRedPackManager {
    /**
     * Every listener is told about each show push through onRedPacksUpdated; release clears them.
     */
    public List<AudienceRedPackListener> listeners = new ArrayList<>();
    /**
     * Holds token requests and log serializations so release can cancel any still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public LiveBasicContext liveContext;

    public MessageDispatcher messageDispatcher;
    public MessageListener<SCActionSignal> signalListener;
    public MessageListener<LiveRedPackMessage.SCAudienceRedPackShow> showListener = this::onReceiveRedPackShow;
    public MessageListener<LiveRedPackMessage.SCAudienceRedPackToken> tokenListener = this::onReceiveRedPackToken;

    /**
     * Records from the latest show push, keyed by red pack id in push order. findAvailableRedPack
     * scans in this order, so the first available entry wins. Each push replaces the whole map.
     */
    public LinkedHashMap<String, RedPackRecord> redPacks = new LinkedHashMap<>();

    /**
     * Token records keyed by red pack id. Only a present key lets preloadToken request and
     * onTokenResult store, so a token dropped by a later push is neither fetched nor saved.
     */
    public LinkedHashMap<String,RedPackTokenRecord> redPackTokens = new LinkedHashMap<>();


    /**
     * The same message ids and listener instances are used again in release. Each method reference
     * is a new object, so the listeners are kept in fields for unregistering to match.
     */
    public AudienceRedPackManager(LiveBasicContext liveContext) {
        this.liveContext = liveContext;
        messageDispatcher = liveContext.getMessageDispatcher();
        messageDispatcher.registerListener(680, LiveRedPackMessage.SCAudienceRedPackShow.class, showListener);
        messageDispatcher.registerListener(681, LiveRedPackMessage.SCAudienceRedPackToken.class, tokenListener);
        signalListener = this::onReceiveActionSignal;
        messageDispatcher.addSignalListener(signalListener);
        // Registering on the event bus routes RedPackEvent to onEventMainThread.
        EventBusHelper.register(this);
    }


    /**
     * 获得将要显示的红包
     *
     * @return 将要显示的红包
     */
    @Nullable
    public RedPackRecord findAvailableRedPack(long serverTime) {
        // Returns null when nothing is stored or no entry passes isRedPackAvailable. For example,
        // with A (grabbed) then B (deadline ahead, idle), B is returned.
        if (redPacks == null) {
            return null;
        }
        if (redPacks.isEmpty()) {
            return null;
        }
        for (RedPackRecord redPack : redPacks.values()) {
            // 可用条件：还没到showDeadline && 没正在抢 && 没抢过
            if (isRedPackAvailable(redPack, serverTime)) {
                return redPack;
            }
        }
        return null;
    }

    /**
     * 请求token，带retry
     */
    public final Observable<RedPackTokenResult> requestTokenWithRetry(String liveStreamId, String redPackId) {
        Observable<RedPackTokenResult> request = CommonHelper.mapObservable(LiveApi.get().requestToken(liveStreamId, redPackId));
        RedPackConfig retryTimesConfig = ConfigHolder.getConfig(RedPackConfig.class);
        // The two config reads fall back independently: without RedPackConfig, RetryWithDelay is
        // built with 3 retries and a 10000 ms interval, otherwise the configured values are used.
        int maxRetryTimes = retryTimesConfig == null ? 3 : retryTimesConfig.mTokenRequestMaxRetryTimes;
        RedPackConfig retryIntervalConfig = ConfigHolder.getConfig(RedPackConfig.class);
        long retryIntervalMs = retryIntervalConfig == null ? 10000L : retryIntervalConfig.mTokenRequestRetryIntervalMs;
        // The interval passes through getSafeDuration before it is used.
        return request.retryWhen(new RetryWithDelay(maxRetryTimes, LiveUtils.getSafeDuration(retryIntervalMs)));
    }


    /**
     * Nothing is sent until delayMs has passed, because delaySubscription postpones subscribing to
     * the request itself. On success the result is stamped with redPackId. On failure only a log
     * line is written, and the error still reaches the subscriber.
     */
    public final Observable<RedPackGrabResult> grabRedPackDelayed(String liveStreamId, String token, String redPackId, long delayMs) {
        return CommonHelper.mapObservable(LiveApi.get().grabRedPack(liveStreamId, token, redPackId))
                .doOnNext(result -> onGrabSuccess(redPackId, result))
                .doOnError(e -> onGrabError(redPackId, e))
                .delaySubscription(delayMs, TimeUnit.MILLISECONDS);
    }

    public ObservableSource grabRedPack(String liveStreamId, String redPackId, RedPackTokenResult tokenResult) throws Exception {
        // Takes the token and grab delay from an earlier token result, so a token must have been
        // fetched first.
        return grabRedPackDelayed(liveStreamId, tokenResult.mToken, redPackId, LiveUtils.getSafeDuration(tokenResult.mGrabRequestDelayMillis));
    }

    /**
     * release removes the push and signal listeners, pending disposables, posted preloads and the
     * event bus subscription.
     */
    public void release() {
        redPacks.clear();
        redPackTokens.clear();
        listeners.clear();
        messageDispatcher.removeSignalListener(signalListener);
        messageDispatcher.unregisterListener(680, showListener);
        messageDispatcher.unregisterListener(681, tokenListener);
        // Cancels in-flight token requests and pending log serializations.
        PostUtils.disposeQuietly(disposables);
        // Posted preloadToken runnables were tagged with this manager, so this drops all of them
        // at once.
        ThreadUtils.removeAllCallbacks(this);
        EventBusHelper.unregister(this);
    }

    public void preloadToken(LiveRedPackMessage.AudienceRedPackToken token) {
        FeedHelper.info(RedPackLogTag.MANAGER, "preload token", "redPackId", token.redPackId);
        String liveStreamId = liveContext.getLiveStreamId();
        String redPackId = token.redPackId;
        // A token that a later push dropped, or an empty push cleared, before this runnable fired
        // has no key here, so only an error is logged.
        if (redPackTokens.containsKey(redPackId)) {
            // On success onTokenResult writes the result into the stored record; a failure after
            // retries is only logged.
            Disposable disposable = requestTokenWithRetry(liveStreamId, redPackId)
                    .subscribe(result -> onTokenResult(redPackId, result), e -> onTokenRequestError(redPackId, e));
            disposables.add(disposable);
            FeedHelper.info(RedPackLogTag.MANAGER, "fetchTokenInfo", "redPackId", redPackId, "current time", liveContext.getServerTime());
        } else {
            FeedHelper.info(RedPackLogTag.MANAGER, "fetchTokenInfo error not containKey", "redPackId", redPackId);
        }
    }

    /**
     * 红包列表收到服务器推送
     */
    public final void onReceiveRedPackShow(LiveRedPackMessage.SCAudienceRedPackShow show) {
        // 规则：
        // 1. 过滤掉expire的，与本地列表对齐，校验条件为当前时间<deadline
        // 2. 以服务器为准，丢弃本地存在的红包id数据
        // 3. 通知totalRedPackCount总红包数量（减去过期数量）
        logEvent("onReceiveAudienceRedPackShow", "receive show message", show);

        // An empty list drops every record and reports null with zero counts to each listener.
        if (CommonUtils.isEmptyObjectArray(show.redPack)) {
            // 空列表统一处理
            FeedHelper.info(RedPackLogTag.MANAGER, "onReceiveAudienceRedPackShow redPack list is Empty");
            redPacks.clear();
            for (AudienceRedPackListener listener : listeners) {
                listener.onRedPacksUpdated(null, 0, 0);
            }
            return;
        }
        LinkedHashMap<String, RedPackRecord> redPackRecordMap = new LinkedHashMap<>();
        int expireCount = 0; // 过期数量
        for (LiveRedPackMessage.AudienceRedPack redPack : show.redPack) {
            long serverTime = liveContext.getServerTime();
            // A red pack counts as expired only when server time is strictly past showDeadline; at
            // equality it goes on to the next checks.
            if (serverTime > redPack.showDeadline) {
                // 情况1. 过期
                expireCount++;
                FeedHelper.info(RedPackLogTag.MANAGER, "onReceiveAudienceRedPackShow filter exceed deadline",
                        "redPackId", redPack.redPackId,
                        "showDeadline", redPack.showDeadline,
                        "grabTime", redPack.grabTime,
                        "showTime", redPack.showTime
                );
            } else {
                // An existing record keeps its grabbing, grabbed and result flags and only
                // receives fresh server data. A record that is being or was grabbed is dropped and
                // counted with the expired ones.
                if (redPacks.get(redPack.redPackId) != null) {
                    // 情况2. 有更新
                    RedPackRecord record = redPacks.get(redPack.redPackId);
                    if (isRedPackAvailable(record, liveContext.getServerTime())) {
                        record.redPack = redPack;
                        record.enableQueryFollowStatus = show.enableQueryFollowStatus;
                        redPackRecordMap.put(redPack.redPackId, record);
                        logEvent("onReceiveAudienceRedPackShow", "remote update", redPack);
                    } else {
                        // 如果不满足, 删掉
                        expireCount++;
                        logEvent("onReceiveAudienceRedPackShow", "remote remove has showed", redPack);
                    }
                } else {
                    // 情况3. 新的
                    RedPackRecord record = new RedPackRecord();
                    record.redPack = redPack;
                    record.enableQueryFollowStatus = show.enableQueryFollowStatus;
                    redPackRecordMap.put(redPack.redPackId, record);
                }
            }
        }
        // Records absent from this push leave with the old map; the rebuilt map replaces it rather
        // than being merged.
        redPacks.clear();
        // Listeners get totalRedPackCount minus expireCount. For example, a total of 6 with one
        // item past its deadline and one already grabbed reports 4.
        redPacks = redPackRecordMap;
        // 向上通知
        for (AudienceRedPackListener listener : listeners) {
            // 注意传完整的红包数量
            listener.onRedPacksUpdated(redPacks, show.totalRedPackCount - expireCount, show.totalRedPackMaxDisplayCount);
        }
        logEvent("onReceiveAudienceRedPackShow", "receive valid", redPacks);
        FeedHelper.info(RedPackLogTag.MANAGER, "onReceiveAudienceRedPackShow", "expireCount", expireCount);
    }

    /**
     * 红包的token收到服务器推送
     */
    public final void onReceiveRedPackToken(LiveRedPackMessage.SCAudienceRedPackToken token) {
        // 1. 缺了，生成倒计时并存下来
        // 2. 没了，移除倒计时
        logEvent("onReceiveAudienceRedPackToken", "receive token message", token);
        // A null or empty push clears the map but does not remove posted runnables. Those later
        // find no key in preloadToken and only log.
        if (token == null || CommonUtils.isEmptyObjectArray(token.token)) {
            redPackTokens.clear();
            return;
        }
        LinkedHashMap<String, RedPackTokenRecord> newRedPackTokens = new LinkedHashMap<>();
        for (LiveRedPackMessage.AudienceRedPackToken item : token.token) {
            // A known token keeps its record, so its fetched result and posted runnable survive,
            // and it is not scheduled again.
            if (redPackTokens.get(item.redPackId) != null) {
                // 1. 本地已经有
                newRedPackTokens.put(item.redPackId, redPackTokens.get(item.redPackId));
            } else {
                // 2. 本地没有
                RedPackTokenRecord record = new RedPackTokenRecord();
                record.tokenInfo = item;
                // The runnable is stored on the record so it can be removed if a later push drops
                // this token.
                Runnable scheduledRunnable = () -> preloadToken(item);
                record.scheduledTask = scheduledRunnable;
                // 执行计时
                long currentTime = liveContext.getServerTime();
                long deadline = item.deadline;
                // A token whose deadline has already passed is still stored, but no fetch is
                // scheduled for it.
                if (currentTime >= deadline) {
                    FeedHelper.warn(RedPackLogTag.MANAGER, "scheduleRequestingToken deadline time out");
                } else {
                    // For example, a deadline of 10000 with a server time of 7000 posts
                    // preloadToken 3000 ms later, after getSafeDuration.
                    long delay = LiveUtils.getSafeDuration(deadline - currentTime);
                    // Tagging the runnable with this manager lets release remove all posted
                    // runnables at once.
                    ThreadUtils.postDelayed(scheduledRunnable, this, delay);
                    FeedHelper.info(RedPackLogTag.MANAGER, "scheduleRequestingToken", "delay time", delay, "current time", currentTime, "deadline", deadline);
                }
                newRedPackTokens.put(item.redPackId, record);
            }
        }
        // 如果本地之前的token没了，把它们移掉
        for (RedPackTokenRecord record : redPackTokens.values()) {
            // Runnables for tokens missing from the new push are removed, so those tokens are
            // never fetched.
            if (record.tokenInfo != null && newRedPackTokens.get(record.tokenInfo.redPackId) == null) {
                Runnable scheduledTask = record.scheduledTask;
                ThreadUtils.HANDLER.removeCallbacks(scheduledTask);
                FeedHelper.info(RedPackLogTag.MANAGER, "remove redPack runnable which not contains in new map", "redPackId", record.tokenInfo.redPackId);
            }
        }
        redPackTokens.clear();
        redPackTokens = newRedPackTokens;
        logEvent("onReceiveAudienceRedPackToken", "currentToken", newRedPackTokens);
    }

    /**
     * 收到信令：有人发红包或抢红包
     */
    public void onReceiveActionSignal(SCActionSignal signal) {
        // Each send info becomes one message with the sender set as its user. Each grab info
        // becomes one message carrying both users, with the grabber set as its user. Every message
        // gets a fresh id from ThreadUtils.uniqueId.
        if (signal.redPackSendInfo != null && signal.redPackSendInfo.length > 0) {
            for (LiveRedPackSendInfo info : signal.redPackSendInfo) {
                // 塞通知
                RedPackSendMessage eventBuilder = new RedPackSendMessage(info.sendType)
                        .setId(String.valueOf(ThreadUtils.uniqueId()))
                        .setUser(UserInfo.convertFromProto(info.sendUserInfo))
                        .cast();
                liveContext.addMessage(eventBuilder);
            }
        }
        if (signal.redPackGrabInfo != null && signal.redPackGrabInfo.length > 0) {
            for (LiveRedPackGrabInfo info : signal.redPackGrabInfo) {
                RedPackGrabMessage eventBuilder = new RedPackGrabMessage(UserInfo.convertFromProto(info.sendUserInfo), UserInfo.convertFromProto(info.grabUserInfo))
                        .setId(String.valueOf(ThreadUtils.uniqueId()))
                        .setUser(UserInfo.convertFromProto(info.grabUserInfo))
                        .cast();
                liveContext.addMessage(eventBuilder);
            }
        }
    }

    public void putRedPackToken(RedPackTokenRecord record, String redPackId, RedPackTokenResult result) throws Exception {
        // A null record is replaced by a new one. Either way it is put under redPackId,
        // overwriting any record already there.
        if (record == null) {
            record = new RedPackTokenRecord();
        }
        record.tokenResult = result;
        redPackTokens.put(redPackId, record);
    }

    public static void onGrabSuccess(String redPackId, RedPackGrabResult result) throws Exception {
        FeedHelper.info(RedPackLogTag.MANAGER, "grab result", "redPackId", redPackId, "success", true);
        // Subscribers receive the result with mRedPacketId set to the id it was grabbed for.
        result.mRedPacketId = redPackId;
    }

    public static void onGrabError(String redPackId, Throwable e) throws Exception {
        FeedHelper.info(RedPackLogTag.MANAGER, "grab result", "redPackId", redPackId, "success", false);
    }

    public void onTokenResult(String redPackId, RedPackTokenResult tokenResult) throws Exception {
        // A record removed by a token push while the request was running is not recreated, and the
        // result is dropped.
        RedPackTokenRecord tokenRecord = redPackTokens.get(redPackId);
        if (tokenRecord != null) {
            tokenRecord.tokenResult = tokenResult;
            FeedHelper.info(RedPackLogTag.MANAGER, "request token result", "redPackId", redPackId, "success", true);
        }
    }

    public static void onTokenRequestError(String redPackId, Throwable e) throws Exception {
        FeedHelper.info(RedPackLogTag.MANAGER, "request token result", "redPackId", redPackId, "success", false);
    }


    public final void logEvent(String event, String message, Object obj) {
        // Conversion to JSON runs on the computation scheduler, off the caller's thread.
        // Serialization errors are swallowed, and that event is then not logged.
        Disposable disposable = Observable.just(obj)
                .map(FeedGsonConfig.gson::toJson)
                .subscribeOn(ThreadPools.computationScheduler)
                .observeOn(ThreadPools.computationScheduler)
                .subscribe(json -> FeedHelper.info(RedPackLogTag.MANAGER, event, message, json),
                        e -> {
                            // 日志序列化失败时忽略
                        });
        // Added so release cancels logging that is still pending.
        disposables.add(disposable);
    }

    public final boolean isRedPackAvailable(RedPackRecord redPack, long currentTime) {
        // The deadline check is strict: a red pack whose showDeadline equals currentTime is no
        // longer available. Being mid-grab or already grabbed also rules it out.
        return redPack != null && redPack.redPack != null
                // 没过期 && 不grabbing && 不grabbed
                // 在这一步检过期
                && (redPack.redPack.showDeadline > currentTime)
                && !redPack.grabbing
                && !redPack.grabbed;
    }

    /**
     * Fails the emitter with a "LuckyUser" error when the token marks a lucky user, and otherwise
     * leaves the emitter untouched.
     */
    public static void checkLuckyUser(Subject emitter, RedPackTokenResult tokenResult) throws Exception {
        // 幸运用户直接报错
        if (tokenResult.mIsLuckyUser) {
            FeedHelper.warn(RedPackLogTag.MANAGER, "grabRedPack luckyUser");
            ((Observer) emitter).onError(new Throwable("LuckyUser"));
        }
    }

    /**
     * Runs on the main thread. Only successful events with a RedPackEventPayload mark the matching
     * record as having received its result, and ids not in the current list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPackEvent event) {
        // 抢红包结果
        if (event.status != RedPackEventStatus.SUCCESS || !(event.payload instanceof RedPackEventPayload)) {
            return;
        }
        String redPackId = ((RedPackEventPayload) event.payload).redPackId;
        RedPackRecord redPackRecord = redPacks.get(redPackId);
        if (redPackRecord != null) {
            redPackRecord.resultReceived = true;
        }
    }
}
