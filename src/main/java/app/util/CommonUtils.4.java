package app.util;


import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.common.collect.FluentIterable;
import com.kuaishou.live.core.show.gift.GiftPanelItem;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.RichTextMeta;
import com.kwai.framework.model.user.User;
import com.kwai.plugin.dva.entity.Plugin;
import com.kwai.plugin.dva.repository.model.BroadcastReceiverInfo;
import com.yxcorp.gifshow.models.QMedia;
import app.connection.ConnectionConfig;
import app.frames.FrameCountConsumer;
import app.frames.FrameFetchCleanup;
import app.frames.FrameFetchFunction;
import app.frames.FrameFileUtils;
import app.frames.FrameProgressMapper;
import app.gift.model.Gift;
import app.helper.CommonHelper;
import app.live.audience.comments.CommentFeedListener;
import app.live.core.client.base.context.LiveContext;
import app.live.gift.GiftMessage;
import app.live.gift.GiftSlotStyles;
import app.live.gift.GiftStore;
import app.live.gift.panel.GiftItemMapper;
import app.live.model.EventBuilder;
import app.percent.PercentCounter;
import app.percent.PercentResult;
import app.singleton.SingletonRegistry;
import app.stats.DurationLogger;
import app.ui.LoggingClickListener;
import app.user.alias.UserAliasService;
import app.core.utility.Logger;
import app.utility.Mapper;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.utility.TimeUtils;
import dalrolix.template.CachePaths;
import dalrolix.template.MediaItem;
import flash.template.ServerEffectTask;
import flash.template.api.ServerEffectApi;
import flash.template.api.ServerEndPoint;
import flash.template.api.ServerTokenInfo;
import app.common.core.prefs.store.PreferenceHolder;
import flash.template.service.TemplateApiService;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableInternalHelper;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.observables.ConnectableObservable;
import kotlin.collections.EmptySet;
import net.jaldazo.ThreadPools;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import javax.annotation.Nonnull;
import org.jetbrains.annotations.NotNull;

public final class CommonUtils {

    /**
     * Null input gives null, not an empty list. Elements the mapper maps to null are dropped, so
     * the result can be shorter than the input.
     */
    public static <T, K> List<K> mapNotNull(Collection<T> collection, Mapper<T, K> mapper) {
        if (collection == null) {
            return null;
        }
        List<K> items = new ArrayList<>();
        for (T item : collection) {
            K mapped = mapper.apply(item);
            if (mapped != null) {
                items.add(mapped);
            }
        }
        return items;
    }

    /**
     * Items are filtered first, and any item the mapper turns into null is then dropped.
     */
    public static List<Gift> filterGiftItems(List<GiftPanelItem> giftItemList, boolean isExcludeUnknownGift) {
        FluentIterable filtered = FluentIterable.from((Iterable) giftItemList).a(GiftItemFilter.INSTANCE);
        GiftItemMapper mapper = new GiftItemMapper(isExcludeUnknownGift);
        return (List) CommonHelper.toListOf(FluentIterable.from(mapNotNull(filtered.a(), mapper)));
    }

    /**
     * Null input gives an empty mutable list.
     */
    public static List<Integer> toIntList(int[] values) {
        List<Integer> arrayList = new ArrayList<>();
        if (values == null) {
            return arrayList;
        }
        int i = 0;
        int length = values.length;
        while (i < length) {
            arrayList.add(Integer.valueOf(values[i]));
            i = i + 1;
        }
        return arrayList;
    }

    /**
     * Null or empty input gives a new mutable list. Otherwise the result is a fixed-size view
     * backed by the array, so add or remove throws and writes to the array show through.
     */
    @NonNull
    public static <T> List<T> toList(T[] values) {
        return (values == null || values.length <= 0) ? new ArrayList<>() : Arrays.asList(values);
    }

    /**
     * An empty set maps to the shared empty instance and a single element goes into a new set. A
     * larger set is returned as the same instance, so later changes to it show through.
     */
    @NotNull
    public static final <T> Set<T> optimizeReadOnlySet(@NotNull Set<? extends T> $this$optimizeReadOnlySet) {
        int size = $this$optimizeReadOnlySet.size();
        if (size == 0) {
            return (Set<T>) (Set) EmptySet.INSTANCE;
        } else if (size != 1) {
            return (Set<T>) $this$optimizeReadOnlySet;
        } else {
            return toLinkedSet($this$optimizeReadOnlySet.iterator().next());
        }
    }

    /**
     * Each call of the returned Callable creates a new replaying ConnectableObservable over the
     * same source.
     */
    public static <T> Callable<ConnectableObservable<T>> replayCallable(Observable<T> observable) {
        return new ObservableInternalHelper.ReplayCallable<>(observable);
    }

    public static <T> Callable<ConnectableObservable<T>> bufferedReplayCallable(Observable<T> observable, int bufferSize) {
        return new ObservableInternalHelper.BufferedReplayCallable<>(observable, bufferSize);
    }

    public static <T> Callable<ConnectableObservable<T>> timedBufferedReplayCallable(Observable<T> observable, int bufferSize, long time, TimeUnit unit, Scheduler scheduler) {
        return new ObservableInternalHelper.BufferedTimedReplayCallable<>(observable, bufferSize, time, unit, scheduler);
    }

    public static <T> Callable<ConnectableObservable<T>> timedReplayCallable(Observable<T> observable, long time, TimeUnit unit, Scheduler scheduler) {
        return new ObservableInternalHelper.TimedReplayCallable<>(observable, time, unit, scheduler);
    }

    /**
     * The error is replaced by the user's name, and the throwable is ignored.
     */
    public static SingleSource onUserFetchError(User user, Throwable throwable) throws Exception {
        return Single.just(user.mName);
    }

    public static <T> Action toCompletableHandler(Observer<T> it) {
        return new ObservableInternalHelper.ObserverOnComplete<>(it);
    }

    public static <T, S> BiFunction<S, Emitter<T>, S> toBiFunctionEmitter(BiConsumer<S, Emitter<T>> value) {
        return (BiFunction) new ObservableInternalHelper.SimpleBiGenerator(value);
    }

    public static <T, S> BiFunction<S, Emitter<T>, S> toGeneratorEmitter(Consumer<Emitter<T>> value) {
        return (BiFunction) new ObservableInternalHelper.SimpleGenerator(value);
    }

    public static <T, U> Function<T, ObservableSource<U>> flatMapIterable(Function<? super T, ? extends Iterable<? extends U>> value) {
        return (Function) new ObservableInternalHelper.FlatMapIntoIterable((Function) value);
    }

    public static <T, U, R> Function<T, ObservableSource<R>> flatMapWithCombiner(Function<? super T, ? extends ObservableSource<? extends U>> value,
            BiFunction<? super T, ? super U, ? extends R> combiner) {
        // The helper takes the combiner first and the mapper second, the reverse of this method's
        // parameters.
        return (Function) new ObservableInternalHelper.FlatMapWithCombinerOuter((BiFunction) combiner, (Function) value);
    }

    /**
     * The selector's result is observed on the given scheduler.
     */
    public static <T, R> Function<Observable<T>, ObservableSource<R>> observeMapOn(Function<? super Observable<T>, ? extends ObservableSource<R>> value, Scheduler scheduler) {
        return (Function) new ObservableInternalHelper.ReplayFunction((Function) value, scheduler);
    }

    /**
     * func is applied to value each time the returned Observable is subscribed.
     */
    public static <T, U> Observable<U> fromFlatMap(T value, Function<? super T, ? extends ObservableSource<? extends U>> func) {
        return (Observable) new ObservableScalarXMap.ScalarXMapObservable(value, (Function) func);
    }

    /**
     * Fetches frames from the valid media paths one file at a time on the async pool. maxCount is
     * a budget shared across all files. FrameResultConsumer receives the original list, invalid
     * items included.
     */
    public static ObservableSource prepareFetchFrames(int maxCount, int interval, List list) throws Exception {
        LinkedList<String> pathList = new LinkedList<>();
        for (MediaItem mediaItem : (List<MediaItem>) list) {
            pathList.add(mediaItem.path);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("prepareMedias: fetchFrame for ");
        sb.append(pathList);
        Logger.info("KSPrepareMediaAPI", sb.toString());
        StringBuilder callSb = new StringBuilder();
        callSb.append("rxFetchMultiFileFrames() called with: paths = [");
        callSb.append(pathList.size());
        callSb.append("], maxCount = [");
        callSb.append(maxCount);
        callSb.append("], interval = [");
        callSb.append(interval);
        callSb.append("]");
        Logger.info("RxFetchFramesApi", callSb.toString());
        // Pruning goes through the iterator so the list can shrink during the loop. The log line
        // above still shows the invalid paths.
        Iterator<String> iterator = pathList.iterator();
        while (iterator.hasNext()) {
            if (!FrameFileUtils.isValidFile(iterator.next())) {
                iterator.remove();
            }
        }
        Observable frames;
        if (pathList.isEmpty()) {
            // An empty path list is emitted as onError rather than thrown, and it still reaches
            // the main-thread observeOn.
            frames = Observable.error(new IllegalArgumentException("paths is empty"));
        } else {
            // one-element array so the fetch and count callbacks share the remaining frame budget
            int[] remaining = new int[1];
            remaining[0] = maxCount;
            // The progress counter is sized by the valid paths, not by the original list.
            PercentCounter counter = new PercentCounter(pathList.size());
            // concatMap finishes one path before starting the next. doFinally runs on completion,
            // error or disposal.
            frames = Observable.fromIterable(pathList).observeOn(ThreadPools.ASYNC)
                    .concatMap((Function) new FrameFetchFunction(remaining, interval))
                    .doOnNext((Consumer) new FrameCountConsumer(remaining))
                    .map((Function) new FrameProgressMapper(counter))
                    .doFinally(FrameFetchCleanup.INSTANCE);
        }
        return frames.observeOn(ThreadPools.MAIN).doOnNext((Consumer) new FrameResultConsumer(list));
    }

    /**
     * Token, then endpoints, then arg config are checked in that order, and the first failure
     * throws. The connection config is built before any of these checks.
     */
    public static ObservableSource prepareServerToken(ServerEffectTask task, ServerEffectTask other) throws Exception {
        String filePath = task.filePath;
        String argConfig = PreferenceHolder.getArgConfig();
        ServerTokenInfo tokenInfo = task.tokenInfo;
        ConnectionConfig config = new ConnectionConfig();
        config.token = tokenInfo.mToken;
        config.endPoints = new ArrayList<>();
        for (ServerEndPoint endPoint : (List<ServerEndPoint>) (List) tokenInfo.mEndPoints) {
            config.endPoints.add(new ConnectionConfig.EndPoint(endPoint.mHost, endPoint.mPort, endPoint.mProtocol));
        }
        if (!TextUtils.isEmpty(tokenInfo.mToken)) {
            if (!tokenInfo.mEndPoints.isEmpty()) {
                if (!StringUtils2.isEmpty(argConfig)) {
                    return TemplateApiService.prepare(filePath, argConfig, config);
                }
                throw new IllegalArgumentException("wrong arg config is empty");
            }
            throw new IllegalStateException("mEndPoints is empty");
        }
        throw new IllegalStateException("mToken is empty");
    }

    public static ObservableSource checkServerProcessing(ServerEffectApi api, ServerEffectTask task) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("serverProcessing loop check: mRenderId=");
        sb.append(task.renderId);
        Logger.info("KSPrepareMediaAPI", sb.toString());
        return api.queryProgress(task.renderId);
    }

    /**
     * The token is sent as a one-element list.
     */
    public static ObservableSource startServerGeneration(ServerEffectApi api, String template, String effectName, int type, ServerEffectTask task) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("serverProcessing: start generating token=");
        sb.append(task.tokenInfo.mToken);
        sb.append(" serverEffect=");
        sb.append(task.serverEffect);
        Logger.info("KSPrepareMediaAPI", sb.toString());
        return api.startGenerate(Collections.singletonList(task.tokenInfo.mToken), template, effectName, type);
    }

    /**
     * Text precedence is the alias when enabled, falling back to mTextValue if the alias is empty,
     * then the third-party name, then mTextValue. The alias is looked up synchronously when this
     * is called.
     */
    public static ObservableSource resolveRichTextParam(com.google.common.base.Function argName, RichTextMeta.Param param) throws Exception {
        if (param.mEnableAlias) {
            return Observable.just(createClickableSpan(StringUtils2.defaultIfEmpty(
                    SingletonRegistry.get(UserAliasService.class).getAlias(String.valueOf(param.mUserId)),
                    param.mTextValue), param.mLinkUrl, param, argName));
        } else if (!StringUtils2.isEmpty(param.mThirdPartyName)) {
            return Observable.just(createClickableSpan(param.mThirdPartyName, param.mLinkUrl, param, argName));
        } else {
            return Observable.just(createClickableSpan(param.mTextValue, param.mLinkUrl, param, argName));
        }
    }

    /**
     * Produces the server-effect output for one media item. A fresh cached file is reused;
     * otherwise the token, prepare, start, poll and download stages run. A missing media path or
     * an empty suffix throws at once, while an empty tupple.path arrives as an onError.
     */
    public static ObservableSource processServerMedia(String template, PercentResult percentResult, MediaItem tupple) throws Exception {
        String effectName = tupple.config.serverEffect;
        // Missing serverEffect or suffix in the config throws NullPointerException here.
        Objects.requireNonNull(effectName);
        String suffix = tupple.config.suffix;
        Objects.requireNonNull(suffix);
        StringBuilder sb = new StringBuilder();
        sb.append(".");
        sb.append(suffix);
        String extSuffix = sb.toString();
        // Type 1 is sent for images and 2 for anything else.
        int type = 1;
        if (!tupple.media.isImage()) {
            type = 2;
        }
        QMedia media = tupple.media;
        if (StringUtils2.isEmpty(media.path)) {
            throw new IllegalArgumentException("media.path is empty");
        } else if (!extSuffix.isEmpty()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(getClipResizeFileName2(media));
            sb2.append("_ser_");
            sb2.append(effectName);
            sb2.append(extSuffix);
            // The same media and effect always map to the same file under the temp dir. Example:
            // resize name "clip", effect "cartoon" and suffix "jpg" give "clip_ser_cartoon.jpg".
            String cachePath = sb2.toString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(getKsTempDir());
            sb3.append("/");
            sb3.append(cachePath);
            String cachePath2 = sb3.toString();
            CommonHelper.logStringsG("getServerGenerationFilePath: path=", cachePath2, "KSUtil");
            String processedPath = tupple.path;
            StringBuilder sb4 = new StringBuilder();
            sb4.append("serverProcessing() called with: serverEffect = [");
            sb4.append(effectName);
            sb4.append("], filepath = [");
            sb4.append(processedPath);
            sb4.append("], desFilePath=");
            sb4.append(cachePath2);
            Logger.debug("KSPrepareMediaAPI", sb4.toString());
            Observable observable;
            if (TextUtils.isEmpty(processedPath)) {
                observable = Observable.error(new IllegalStateException("filepath is empty"));
            } else {
                ServerEffectTask task = new ServerEffectTask(effectName, processedPath);
                boolean cacheHit = false;
                File cacheFile = new File(cachePath2);
                // a generated file younger than one day is reused
                if (cacheFile.isFile() && System.currentTimeMillis() - cacheFile.lastModified() < 86400000L) {
                    cacheHit = true;
                }
                if (cacheHit) {
                    Logger.info("KSPrepareMediaAPI", "serverProcessing: hit cache ".concat(String.valueOf(cachePath2)));
                    // A cache hit emits one finished task, with progress 100 and resultPath set,
                    // and skips every network stage.
                    task.progress = 100;
                    task.resultPath = cachePath2;
                    observable = Observable.just(task);
                } else {
                    ServerEffectApi api = TemplateApiService.getServerEffectApi();
                    // concatArray subscribes each stage only after the previous one completes, so
                    // the token exists before prepare and polling ends before download. An error
                    // in any stage ends the whole chain. Polling waits 2000 ms before each query,
                    // turns query errors into values instead of failing, and repeats until
                    // ProcessingDoneCondition holds for the task.
                    observable = Observable.concatArray(new ObservableSource[]{
                            CommonHelper.transformObservable((Observable) api.requestToken())
                                    .map((Function) new ServerTokenMapper(task))
                                    .map((Function) TokenStageMapper.INSTANCE),
                            Observable.just(task).flatMap((Function) new PrepareTokenFunction(task))
                                    .map((Function) new PrepareTokenMapper(task))
                                    .map((Function) PrepareStageMapper.INSTANCE),
                            CommonHelper.transformObservable(Observable.just(task)
                                    .flatMap((Function) new StartGenerationFunction(api, template, effectName, type)))
                                    .map((Function) new GenerationStartMapper(task))
                                    .map((Function) GenerateStageMapper.INSTANCE),
                            CommonHelper.transformObservable(Observable.just(task).delay(2000L, TimeUnit.MILLISECONDS)
                                    .flatMap((Function) new ProgressQueryFunction(api)))
                                    .onErrorReturn((Function) ProgressErrorFunction.INSTANCE)
                                    .map((Function) new ProgressMapper(task))
                                    .repeatUntil(new ProcessingDoneCondition(task))
                                    .doOnComplete(new ProcessingCompleteAction(task))
                                    .map((Function) ProcessStageMapper.INSTANCE),
                            Observable.just(task).flatMap((Function) new DownloadMediaFunction(cachePath2))
                                    .observeOn(ThreadPools.MAIN)
                                    .map((Function) new DownloadResultMapper(task))
                                    .map((Function) DownloadStageMapper.INSTANCE)})
                            .map((Function) new TaskStateMapper(task));
                }
            }
            // Progress reporting and result mapping always run on the main thread, for cache hits,
            // errors and network results alike.
            return observable.observeOn(ThreadPools.MAIN).doOnNext((Consumer) new ProgressUpdateConsumer(percentResult, tupple)).map((Function) new MediaResultMapper(tupple));
        } else {
            throw new IllegalArgumentException("suffix is empty");
        }
    }

    /**
     * Only renderId is required. generationSuccess is logged but does not decide whether the
     * download runs.
     */
    public static ObservableSource downloadServerMedia(String destPath, ServerEffectTask task) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("serverProcessing download media: mGenerationSuccess=");
        sb.append(task.generationSuccess);
        Logger.info("KSPrepareMediaAPI", sb.toString());
        if (!TextUtils.isEmpty(task.renderId)) {
            String renderId = task.renderId;
            return CachePaths.download(renderId, destPath);
        }
        throw new IllegalArgumentException("no mRenderId");
    }

    /**
     * Splits mRawText into ordered segments and styles each one. Plain runs become new Params
     * carrying only mTextValue, and matched Params are kept as they are. Null meta or empty raw
     * text gives an empty builder, and a missing param list gives the raw text unstyled.
     */
    @Nonnull
    public static Single<SpannableStringBuilder> buildRichText(RichTextMeta richTextMeta, @Nullable final com.google.common.base.Function<RichTextMeta.Param, Void> argRichTextParam) {
        if (richTextMeta == null || StringUtils2.isEmpty(richTextMeta.mRawText)) {
            return Single.just(new SpannableStringBuilder());
        }
        if (CommonUtils.isEmptyCollection(richTextMeta.mParamList)) {
            return Single.just(new SpannableStringBuilder(richTextMeta.mRawText));
        }
        String text = richTextMeta.mRawText;
        final List<RichTextMeta.Param> textFormatList = new ArrayList<>();
        // Sorts the caller's mParamList in place. The search below only moves forward through the
        // text, so the comparator's order must match the order the keys appear in it. A key that
        // occurs before an already matched key is not found.
        Collections.sort(richTextMeta.mParamList, new ParamOrderComparator(richTextMeta));
        int i = 0;
        while (true) {
            String remainingText = text;
            if (i >= richTextMeta.mParamList.size()) {
                break;
            }
            final RichTextMeta.Param param = (RichTextMeta.Param) richTextMeta.mParamList.get(i);
            if (param != null) {
                if (!StringUtils2.isEmpty(param.mKeyName)) {
                    // The search runs over the text left after the previous match, not the whole
                    // raw text. A null param, an empty key or a key that is not found leaves the
                    // text unconsumed.
                    int index = text.indexOf(param.mKeyName);
                    if (index >= 0) {
                        if (index == 0) {
                            textFormatList.add(param);
                        }
                        if (index > 0) {
                            RichTextMeta.Param frontParam = new RichTextMeta.Param();
                            frontParam.mTextValue = text.substring(0, index);
                            textFormatList.add(frontParam);
                            textFormatList.add(param);
                        }
                        // Example: remaining text "Hi {a}!" with key "{a}" gives index 3. "Hi "
                        // becomes a plain segment, then the param follows, and index2 = 6 leaves
                        // "!".
                        int index2 = index + param.mKeyName.length();
                        remainingText = index2 > 0 && text.length() > index2 ? text.substring(index2) : "";
                        // Trailing text becomes a segment only when the last param in the sorted
                        // list matches.
                        if (i == richTextMeta.mParamList.size() - 1) {
                            RichTextMeta.Param tailParam = new RichTextMeta.Param();
                            tailParam.mTextValue = remainingText;
                            textFormatList.add(tailParam);
                        }
                    }
                } else {
                    remainingText = text;
                }
            } else {
                remainingText = text;
            }
            i++;
            text = remainingText;
        }
        // Falls back to the unstyled raw text when no key matched at all.
        if (CommonUtils.isEmptyCollection(textFormatList)) {
            return Single.just(new SpannableStringBuilder(richTextMeta.mRawText));
        }
        // concatMap keeps the segments in list order even if resolving one is asynchronous. scan
        // emits the seed and then the builder after each segment, and last() keeps the final
        // builder. Its default applies only if nothing is emitted.
        return Observable.fromIterable(textFormatList).concatMap((Function) new RichTextParamFunction(argRichTextParam))
                .scan(new SpannableStringBuilder(), (BiFunction) SpannableAppender.INSTANCE).last(new SpannableStringBuilder());
    }

    /**
     * An unknown giftId returns without sending anything.
     */
    public static void sendSelfGiftMessage(int giftId, int giftQuantity, LiveContext liveContext) {
        Gift baseGift = GiftStore.findGift(giftId);
        if (baseGift == null) {
            return;
        }
        GiftMessage commentFeed = GiftMessage.createSelfGiftMessage(baseGift.mId, baseGift.mGiftType, giftQuantity, 1,
                new Random(System.currentTimeMillis()).nextInt());
        // resolve must return at least two values: slot style first, display duration second.
        int[] ints = GiftSlotStyles.resolve(commentFeed);
        commentFeed.mNewGiftSlotStyle = ints[0];
        commentFeed.mDisplayDuration = ints[1];
        ((EventBuilder) commentFeed).mLiveAssistantType = ((Enum) liveContext.assistantTypes.getType(QCurrentUser.me().getId())).ordinal();
        // The message is queued even when no comment listener is set.
        liveContext.giftMessageManager.addMessage(commentFeed);
        CommentFeedListener listener = liveContext.commentListener;
        if (listener != null) {
            listener.onCommentFeed(commentFeed);
        }
    }

    /**
     * The view slides up from its measured height, so a view not yet measured starts at 0 and does
     * not move.
     */
    public static void animateTranslationY(int durationMs, View view, Animator.AnimatorListener listener) {
        Animator ofFloat = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{(float) view.getMeasuredHeight(), 0.0f}).setDuration((long) durationMs);
        if (listener != null) {
            ofFloat.addListener(listener);
        }
        ofFloat.start();
    }

    /**
     * startTime must come from TimeUtils.currentTime, or the reported duration is meaningless.
     */
    public static void reportSuccessDuration(long startTime) throws Exception {
        DurationLogger.log(7, TimeUtils.currentTime() - startTime);
    }

    public static void reportFailureDuration(long startTime, Throwable argEx) throws Exception {
        DurationLogger.log(8, TimeUtils.currentTime() - startTime);
    }

    public static void setClickListenerWithLog(@Nonnull final Activity activity, @Nonnull View view, @Nonnull final String pageName, @javax.annotation.Nullable final Runnable runnable) {
        view.setOnClickListener(new LoggingClickListener(activity, pageName, runnable));
    }

    /**
     * Zoom falls back to 7 when the map or its status is missing.
     */
    public static void moveMapToLocation(Activity activity, BaiduMap baiduMap, LatLng latLng) {
        float zoomLevel;
        if (baiduMap == null || baiduMap.getMapStatus() == null) {
            zoomLevel = 7.0f;
        } else {
            zoomLevel = baiduMap.getMapStatus().zoom;
        }
        animateMapToLocation(activity, baiduMap, latLng, zoomLevel);
    }

    public static void animateMapToLocation(Activity activity, BaiduMap baiduMap, LatLng latLng, float zoomLevel) {
        if (!(activity == null || baiduMap == null)) {
            int screenHeight = ScreenUtils.getScreenHeight(activity);
            int screenWidth = ScreenUtils.getScreenWidth(activity);
            Point point = new Point();
            point.x = screenWidth / 2;
            point.y = screenHeight / 2;
            // The target is pinned to the screen centre, with a 150 ms animation.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(zoomLevel).targetScreen(point).build()), 150);
        }
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     */
    public static void setFullWidth(Context context, View view) {
        ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParam.width = getAvailableWidth(context);
        view.setLayoutParams(marginParam);
    }

    /**
     * Registers only the plugin receivers declared for the current process. Example: package
     * "com.example.app" with process ":push" matches the process "com.example.app:push", and a
     * null process means the main process. Each receiver needs a no-arg constructor loadable by
     * the plugin class loader.
     */
    public static void registerPluginBroadcasts(Context context, Plugin pluginInfo) throws Exception {
        String processName;
        if (pluginInfo.getPluginInfo().broadcasts != null) {
            if (!pluginInfo.getPluginInfo().broadcasts.isEmpty() && (processName = getProcessName(context)) != null) {
                for (BroadcastReceiverInfo broadcast : pluginInfo.getPluginInfo().broadcasts) {
                    if (processName.equals(context.getPackageName() + (broadcast.process != null ? broadcast.process : ""))) {
                        StringBuilder sb = new StringBuilder("register broadcast ");
                        sb.append(broadcast);
                        BroadcastReceiver receiver = (BroadcastReceiver) pluginInfo.getClassLoader().loadClass(broadcast.name).newInstance();
                        IntentFilter intentFilter = new IntentFilter();
                        for (String action : broadcast.actions) {
                            intentFilter.addAction(action);
                        }
                        context.registerReceiver(receiver, intentFilter);
                    }
                }
            }
        }
    }

    /**
     * Fades in from transparent while scaling from 90% to full size, over 300 ms with
     * deceleration.
     */
    public static void animateFadeScaleIn(View view, Animator.AnimatorListener animatorListener) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{0.9f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{0.9f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{alpha, scaleX, scaleY});
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }
}
