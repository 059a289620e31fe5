package app.util;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Predicate;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.kuaishou.android.live.model.Horse;
import com.kuaishou.android.live.model.Race;
import com.kuaishou.android.live.model.Round;
import com.kuaishou.edit.draft.Cover;
import com.kuaishou.live.core.show.gift.GiftPanelItem;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.RichTextMeta;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.yxcorp.gifshow.model.config.ActivityInfo;
import com.yxcorp.retrofit.model.KwaiException;

import app.base.main.config.startup.activity.ActivityInfoStore;
import app.base.main.edit.draft.model.CoverDraft;
import app.base.main.edit.draft.model.api.VideoDraft;
import app.base.main.gift.Gift;
import app.base.main.page.host.PageFragment;
import app.base.main.wallet.WalletState;
import app.log.LogUtils;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.base.utility.singleton.Singleton;
import app.framework.common.comment.CommentSwitch;
import app.framework.common.prefs.PreferenceStore;
import app.framework.common.view.model.UserViewModel;
import app.framework.common.view.model.convert.UserConverter;
import app.framework.ui.kit.widget.core.Popup;
import app.post.ResourceHelper;
import widget.popup.builder.PopupDialogBuilder;
import app.framework.ui.kit.widget.popup.item.DefaultPrimaryItem;
import app.framework.ui.kit.widget.popup.item.DefaultSecondaryItem;
import app.framework.ui.kit.widget.toast.ToastInfo;
import app.core.main.popup.toast.ToastStyle;
import app.kit.base.access.ListHelper;
import app.live.core.api.model.ProgressState;
import app.live.core.api.model.StreamFlags;
import app.live.flags.BitFlags;
import app.live.flags.FlagSource;
import app.share.helper.ShareHelper;
import support.internal.common.CommonHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import javax.annotation.Nonnull;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import retrofit2.HttpException;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.util.BlockingIgnoringReceiver;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;
import com.google.common.collect.Lists;

public final class CommonUtils {
    // Cached name of the current process.
    public static String appTag;

    /**
     * Indices above end are tested from the back, so each removal leaves the indices still to be
     * visited in place. Then every index from end - 1 down to start is removed without testing.
     * Index end itself is never removed: with size 6, start 1 and end 3, indices 5 and 4 are
     * tested, 2 and 1 are dropped, and 0 and 3 stay.
     */
    public static <T> void removeMatchingInRange(List<T> list, Predicate<? super T> predicate, int start, int end) {
        for (int index = list.size() - 1; index > end; --index) {
            if (!predicate.apply(list.get(index))) continue;
            list.remove(index);
        }
        for (int index = end - 1; index >= start; --index) {
            list.remove(index);
        }
    }

    /**
     * Blocks until the source terminates and discards every value. Only a terminal error reaches
     * the caller, rethrown after the wait.
     */
    public static <T> void subscribeBlocking(ObservableSource<? extends T> source) {
        BlockingIgnoringReceiver receiver = new BlockingIgnoringReceiver();
        LambdaObserver observer = new LambdaObserver(Functions.emptyConsumer(), receiver, receiver, Functions.emptyConsumer());
        source.subscribe(observer);
        // A source that terminated during subscribe has already counted the latch down, so waiting
        // is skipped.
        if (receiver.getCount() != 0L) {
            try {
                receiver.await();
            }
            catch (InterruptedException interruptedException) {
                // On interrupt the subscription is disposed and the thread's interrupt flag is set
                // again before the exception is thrown.
                observer.dispose();
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for subscription to complete.", interruptedException);
            }
        }
        Throwable throwable = receiver.a;
        if (throwable != null) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    public static <T> void subscribeWithCallbacks(ObservableSource<? extends T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        ObjectHelper.requireNonNull(onNext, "onNext is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        LambdaObserver observer = new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer());
        CommonUtils.subscribeAndIterate(source, observer);
    }

    // Blocks the calling thread and relays the queued notifications to the observer.
    public static <T> void subscribeAndIterate(ObservableSource<? extends T> source, Observer<? super T> observer) {
        LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        BlockingObserver blockingObserver = new BlockingObserver(queue);
        observer.onSubscribe(blockingObserver);
        source.subscribe(blockingObserver);
        Object value;
        do {
            if (blockingObserver.isDisposed()) {
                return;
            }
            // The queue is polled first, so the thread only blocks in take() when nothing is
            // queued.
            value = queue.poll();
            if (value == null) {
                try {
                    value = queue.take();
                }
                catch (InterruptedException interruptedException) {
                    // An interrupt disposes the upstream and is reported to the observer as an
                    // error instead of being thrown.
                    blockingObserver.dispose();
                    observer.onError(interruptedException);
                    return;
                }
            }
        } while (!blockingObserver.isDisposed() && source != BlockingObserver.TERMINATED && !NotificationLite.acceptFull(value, observer));
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Strict comparison against a tolerance of about 1e-7, the value of the float literal 1e-7f
     * widened to double.
     */
    public static boolean isNearlyEqual(double first, double second) {
        return Math.abs(first - second) < 1.0000000116860974e-07;
    }

    /**
     * True only when other is exactly one below index, for example (5, 4).
     */
    public static boolean isPrecedingIndex(int index, int other) {
        return other == index - 1;
    }

    /**
     * A RuntimeException from reading the extras, for example when they cannot be unparcelled, is
     * logged with the extras and name, and the default is returned.
     */
    public static boolean getBooleanExtraSafe(@NonNull Intent intent, String name, boolean defaultValue) {
        try {
            return intent.getBooleanExtra(name, defaultValue);
        }
        catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("throw exception when getBooleanExtra\uff0cwith intent.getExtras() = ");
            stringBuilder.append((Object)intent.getExtras());
            stringBuilder.append(" ,name: ");
            stringBuilder.append(name);
            LogUtils.logError("IntentUtils", stringBuilder.toString(), runtimeException);
            return defaultValue;
        }
    }

    public static boolean hasGift(GiftPanelItem giftPanelItem) {
        boolean result = giftPanelItem != null && giftPanelItem.getGift() != null;
        return result;
    }

    /**
     * Commenting is allowed when the user may comment or the switch is not restricted.
     */
    public static boolean canComment(QCurrentUser qCurrentUser) {
        return qCurrentUser.isAllowComment() || !CommentSwitch.isRestricted();
    }

    public static boolean isTransformEmpty(EditorSdk2.CropOptions cropOptions) {
        boolean result = cropOptions == null || cropOptions.transform == null;
        return result;
    }

    /**
     * Assumes that a present cover always has a video cover param.
     */
    public static boolean hasVideoCoverRatio(@Nonnull VideoDraft videoDraft) {
        if (((CoverDraft)videoDraft).getCover() == null) {
            return false;
        }
        return !StringUtils2.isEmpty(((Cover)((CoverDraft)videoDraft).getCover()).getVideoCoverParam().getVideoCoverRatio());
    }

    /**
     * Virtual gifts use the virtual price. A balance equal to the price is enough.
     */
    public static boolean canAffordGift(Gift gift) {
        int price = gift.isVirtualGift() ? gift.mVirtualPrice : gift.mPrice;
        return Singleton.get(WalletState.class).getBalance() >= price;
    }

    public static boolean isFragmentAdded(@Nullable PageFragment fragment) {
        boolean result = fragment != null && ((Fragment)fragment).isAdded();
        return result;
    }

    /**
     * True once completed, or when count has reached at least 10.
     */
    public static boolean isEnabledOrCountReached(ProgressState state) throws Exception {
        boolean completed = state.completed;
        boolean result = true;
        if (completed) {
            return true;
        }
        if (state.count < 10) {
            result = false;
        }
        return result;
    }

    public static <T> boolean anyMatches(Iterable<T> iterable, Predicate<? super T> predicate) {
        return CommonHelpers.indexOf(iterable.iterator(), predicate) != -1;
    }

    public static boolean elementsEqual(Iterable<?> iterable, Iterable<?> other) {
        // Sizes are compared up front only when both are collections. Otherwise the iterators are
        // walked element by element.
        if (iterable instanceof Collection && other instanceof Collection && ((Collection)iterable).size() != ((Collection)other).size()) {
            return false;
        }
        return CommonHelpers.elementsEqual(iterable.iterator(), other.iterator());
    }

    /**
     * Null reads as false. Any non-Boolean value throws a ClassCastException that names its class.
     */
    public static boolean asBoolean(Object value) {
        boolean result = false;
        if (value == null) {
            return false;
        }
        if (!(value instanceof Boolean)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(value.getClass().getName());
            stringBuffer.append(" can not be converted to boolean");
            throw new ClassCastException(stringBuffer.toString());
        }
        result = (Boolean)value;
        return result;
    }

    @CanIgnoreReturnValue
    public static <T> boolean addAllElements(Collection<T> collection, Iterable<? extends T> iterable) {
        if (iterable instanceof Collection) {
            return collection.addAll((Collection)iterable);
        }
        if (iterable != null) {
            return CommonHelpers.addAll(collection, iterable.iterator());
        }
        throw null;
    }

    /**
     * A null map counts as empty.
     */
    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        boolean result = map == null || map.isEmpty();
        return result;
    }

    // Serves sources that are Callable scalars directly; returns false for any other source.
    public static <T, R> boolean tryScalarFlatMap(ObservableSource<T> source, Observer<? super R> observer, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        if (!(source instanceof Callable)) {
            return false;
        }
        T value;
        try {
            value = ((Callable<T>)source).call();
        }
        catch (Throwable throwable) {
            CommonHelpers.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, observer);
            return true;
        }
        // A null scalar counts as an empty source and completes the observer without any value.
        if (value == null) {
            EmptyDisposable.complete(observer);
            return true;
        }
        ObservableSource<? extends R> mapped;
        try {
            mapped = (ObservableSource<? extends R>)ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null ObservableSource");
        }
        catch (Throwable throwable) {
            CommonHelpers.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, observer);
            return true;
        }
        // A mapped source that is not itself a scalar is subscribed to the observer directly.
        if (!(mapped instanceof Callable)) {
            mapped.subscribe(observer);
            return true;
        }
        R scalar;
        try {
            scalar = ((Callable<R>)mapped).call();
        }
        catch (Throwable throwable) {
            CommonHelpers.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, observer);
            return true;
        }
        if (scalar == null) {
            EmptyDisposable.complete(observer);
            return true;
        }
        // Both sides are scalars, so the single mapped value is emitted through a ScalarDisposable
        // without any real subscription.
        ObservableScalarXMap.ScalarDisposable<R> disposable = new ObservableScalarXMap.ScalarDisposable<>(observer, scalar);
        observer.onSubscribe(disposable);
        disposable.run();
        return true;
    }

    /**
     * A null array counts as not containing the target.
     */
    public static boolean containsInt(int[] values, int target) {
        if (values == null) {
            return false;
        }
        int length = values.length;
        int index = 0;
        while (index < length) {
            if (values[index] == target) {
                return true;
            }
            ++index;
        }
        return false;
    }

    public static <T> boolean containsElement(T[] array, T element) {
        int index = 0;
        while (true) {
            if (index >= array.length) {
                index = -1;
                break;
            }
            // element.equals is called, so a null element throws once the array is non-empty. Null
            // entries in the array are fine.
            if (element.equals(array[index])) break;
            ++index;
        }
        boolean result = index != -1;
        return result;
    }

    /**
     * The lengths are summed first, so the result is allocated only once. type must be the
     * component type the caller expects.
     */
    public static <T> T[] concatArrays(Class<T> type, T[] ... arrays) {
        int length = 0;
        for (T[] array : arrays) {
            length += array.length;
        }
        T[] result = (T[])Array.newInstance(type, length);
        int offset = 0;
        for (T[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    @GwtIncompatible
    public static <T> T[] toTypedArray(Iterable<? extends T> iterable, Class<T> type) {
        // The zero-length array only carries the type, and toArray allocates one of the right
        // size.
        return CommonUtils.toArrayInto(iterable, (T[])Array.newInstance(type, 0));
    }

    public static <T> T[] toArrayInto(Iterable<? extends T> iterable, T[] array) {
        Collection<? extends T> collection = iterable instanceof Collection ? (Collection<? extends T>)iterable : Lists.newArrayList(iterable.iterator());
        return collection.toArray(array);
    }

    /**
     * Integer division truncates: percent 50 in [20, 30] gives 20 + 50 * 10 / 100 = 25, and
     * percent 15 gives 21. Requires 0 <= min < max <= 100 and percent in [0, 100], otherwise it
     * throws. max == min is rejected too.
     */
    public static int getPercentIn(int percent, int min, int max) {
        if (max > min && max <= 100 && min >= 0 && percent >= 0 && percent <= 100) {
            return min + percent * (max - min) / 100;
        }
        throw new RuntimeException("KSUtil.getPercentIn: invalid percent");
    }

    /**
     * Orders two params by where their key names first appear in the raw text. A key that is
     * absent gets -1 and sorts before every key that is present.
     */
    public static int compareKeyPositions(RichTextMeta richTextMeta, RichTextMeta.Param param, RichTextMeta.Param other) {
        return richTextMeta.mRawText.indexOf(param.mKeyName) - richTextMeta.mRawText.indexOf(other.mKeyName);
    }

    /**
     * Checked in order: KwaiException's own code, then the HTTP status code, then the server error
     * code. Any other throwable gives 0.
     */
    public static int getErrorCode2(Throwable throwable) {
        if (throwable instanceof KwaiException) {
            return ((KwaiException)throwable).mErrorCode;
        }
        if (throwable instanceof HttpException) {
            return ((HttpException)throwable).code();
        }
        if (CommonUtils.isServerError(throwable)) {
            return CommonUtils.toServerException(throwable).errorCode;
        }
        return 0;
    }

    /**
     * Returns -1 when the target is absent.
     */
    public static int indexOfInt(int[] values, int target) {
        int index = 0;
        while (index < values.length) {
            if (values[index] == target) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    @Nullable
    public static LatLngBounds getVisibleBounds(@NonNull TextureMapView textureMapView, @NonNull Activity activity, int top, int bottomOffset) {
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = top;
        rect.right = screenWidth;
        rect.bottom = screenHeight - bottomOffset;
        if (textureMapView.getMap().getProjection() == null) {
            return null;
        }
        Point topRight = new Point();
        topRight.x = rect.right;
        topRight.y = rect.top;
        Point bottomLeft = new Point();
        bottomLeft.x = rect.left;
        bottomLeft.y = rect.bottom;
        LatLng topRightLatLng = textureMapView.getMap().getProjection().fromScreenLocation(topRight);
        LatLng bottomLeftLatLng = textureMapView.getMap().getProjection().fromScreenLocation(bottomLeft);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(topRightLatLng).include(bottomLeftLatLng);
        return builder.build();
    }

    /**
     * Builds one round with a single horse aimed at the stored long-connection host. An unset
     * preference gives an empty host string.
     */
    public static Race createDefaultRace() {
        String hostAndPort = PreferenceStore.getString("long_connection_host", "");
        Race race = new Race();
        race.mRounds = new ArrayList();
        Round round = new Round();
        round.mTimeout = 10000L;
        round.mHorses = new ArrayList();
        Horse horse = new Horse();
        horse.mHostAndPort = hostAndPort;
        round.mHorses.add(horse);
        race.mRounds.add(round);
        return race;
    }

    public static ActivityInfo findActivityInfo(String keyword) {
        List infos = ActivityInfoStore.getActivityInfos();
        // Null entries are dropped through the iterator before the keyword search.
        if (!CommonUtils.isEmptyCollection(infos)) {
            Iterator iterator = infos.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() != null) continue;
                iterator.remove();
            }
        }
        return ShareHelper.findActivityByKeyword(infos, keyword);
    }

    /**
     * Both flag helpers merge a bit range from the source into flags and return the same, mutated
     * instance.
     */
    public static StreamFlags applyHighFlags(StreamFlags flags, BitFlags source) throws Exception {
        ((BitFlags)flags).merge(source.getRange(52, 55));
        return flags;
    }

    public static StreamFlags applyMidFlags(StreamFlags flags, FlagSource source) throws Exception {
        ((BitFlags)flags).merge(((BitFlags)source).getRange(47, 52));
        return flags;
    }

    public static UserViewModel toUserViewModel(QCurrentUser qCurrentUser) {
        return CommonUtils.buildUserStatus(UserConverter.convert(qCurrentUser));
    }

    @NonNull
    public static <T extends PopupDialogBuilder> T addDefaultItems(@NonNull T builder) {
        DefaultPrimaryItem primaryItem = new DefaultPrimaryItem();
        ((List)builder.items).add(primaryItem);
        DefaultSecondaryItem secondaryItem = new DefaultSecondaryItem();
        ((List)builder.items).add(secondaryItem);
        builder.viewFactory = new Popup.LayoutViewFactory(2131493432);
        return builder;
    }

    @NonNull
    public static ToastInfo createSimpleToast(@StringRes int textRes) {
        return CommonUtils.buildStyledToast(ResourceHelper.getText(textRes), new ToastStyle(false));
    }

    @NonNull
    public static ToastInfo createFormattedToast(@StringRes int textRes, Object ... formatArgs) {
        return CommonUtils.createCancelableToast(ResourceHelper.getString(textRes, formatArgs), false);
    }

    @NonNull
    public static ToastInfo createToast(@NonNull CharSequence charSequence) {
        return CommonUtils.createCancelableToast(charSequence, false);
    }

    /**
     * Built without icons or action, animated and not persistent.
     */
    @NonNull
    public static ToastInfo createToastWithType(@NonNull CharSequence text, int type) {
        ToastInfo.Builder builder = ToastInfo.builder();
        builder.text = text;
        builder.icon = null;
        builder.secondaryIcon = null;
        builder.type = type;
        builder.animated = true;
        builder.persistent = false;
        builder.withIcon = false;
        builder.withAction = false;
        return ToastInfo.build(builder);
    }

    @NonNull
    public static ToastInfo createToastWithStyle(@NonNull CharSequence charSequence, @Nullable ToastStyle style) {
        return CommonUtils.buildTextWithIcon(charSequence, ResourceHelper.getDrawable(2131238271), style);
    }

    @NonNull
    public static ToastInfo createCancelableToast(@NonNull CharSequence charSequence, boolean cancelable) {
        return CommonUtils.buildTextModelWithStyle(charSequence, cancelable, -1);
    }

    /**
     * Resolves to <plugin dir>/<name>/<version>, so version 3 of "foo" ends in foo/3.
     */
    public static File getSoDirectory(String name, int version) {
        return new File(new File(CommonUtils.getDvaPluginDir(), name), String.valueOf(version));
    }

    /**
     * Same failure handling as getBooleanExtraSafe, returning null. The cast is unchecked, so a
     * value of another type fails where the caller uses it.
     */
    @Nullable
    public static <T extends Serializable> T getSerializableExtraSafe(@NonNull Intent intent, String name) {
        try {
            T value = (T)intent.getSerializableExtra(name);
            return value;
        }
        catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("throw exception when getSerializableExtra\uff0cwith intent.getExtras() = ");
            stringBuilder.append((Object)intent.getExtras());
            stringBuilder.append(" ,name: ");
            stringBuilder.append(name);
            LogUtils.logError("IntentUtils", stringBuilder.toString(), runtimeException);
            return null;
        }
    }

    /**
     * Maps a percent into [20, 30]. A null percent fails on unboxing before the range check.
     */
    public static Integer toPercentInRange(Integer percent) throws Exception {
        return CommonUtils.getPercentIn(percent, 20, 30);
    }

    public static <T> Iterable<T> filterIterable(Iterable<T> iterable, Predicate<? super T> predicate) {
        // Both arguments are checked before the wrapper is built.
        if (iterable == null) {
            throw null;
        }
        if (predicate == null) {
            throw null;
        }
        return com.google.common.collect.Iterables.filter(iterable, predicate);
    }

    /**
     * An empty iterable fails in next() with NoSuchElementException. With more than one element
     * the message lists at most five, then "...": seven elements give "<e1, e2, e3, e4, e5, ...>".
     */
    public static <T> T getOnlyElement(Iterable<T> iterable) {
        Iterator<T> iterator = iterable.iterator();
        T first = iterator.next();
        if (!iterator.hasNext()) {
            return first;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("expected one element but was: <");
        stringBuilder.append(first);
        int count = 0;
        while (count < 4 && iterator.hasNext()) {
            stringBuilder.append(", ");
            stringBuilder.append(iterator.next());
            ++count;
        }
        if (iterator.hasNext()) {
            stringBuilder.append(", ...");
        }
        stringBuilder.append('>');
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    @NullableDecl
    public static <T> T getLastOrDefault(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection)iterable;
            if (collection.isEmpty()) {
                return defaultValue;
            }
            if (iterable instanceof List) {
                return (T)ListHelper.getFromEnd((List)iterable, -1);
            }
        }
        // Iterables that are not lists are walked to the end, keeping each element as it passes.
        Iterator<? extends T> iterator = iterable.iterator();
        if (iterator.hasNext()) {
            while (true) {
                defaultValue = iterator.next();
                if (!iterator.hasNext()) break;
            }
        }
        return defaultValue;
    }

    @EnsuresNonNull(value={"#1"})
    public static <T> T requireNonNull(@Nullable T value) {
        if (value != null) {
            return value;
        }
        throw null;
    }

    @Nullable
    public static <T> T getOrNull2(List<T> list, int index) {
        // A null list or an index at or past the size gives null. A negative index still reaches
        // list.get.
        T value = list != null && list.size() > index ? list.get(index) : null;
        return value;
    }

    /**
     * The name is cached in appTag after the first success, so later calls skip the lookup.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty((CharSequence)appTag)) {
            return appTag;
        }
        try {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid == myPid) {
                            appTag = info.processName;
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Fallback when the activity manager gives no match: the cmdline file holds the process
        // name ended by a NUL byte. Reading stops at that byte (read returns 0) or at end of
        // stream (-1).
        if (TextUtils.isEmpty((CharSequence)appTag)) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")));
                try {
                    int read;
                    StringBuilder stringBuilder = new StringBuilder();
                    while ((read = reader.read()) > 0) {
                        stringBuilder.append((char)read);
                    }
                    appTag = stringBuilder.toString();
                }
                catch (Throwable throwable) {
                    // A failure while closing is ignored so that the original error is rethrown.
                    try {
                        reader.close();
                    }
                    catch (Throwable closeError) {
                    }
                    throw throwable;
                }
                reader.close();
            }
            catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        // May still be null or empty when both lookups failed; the failures are only printed.
        return appTag;
    }
}
