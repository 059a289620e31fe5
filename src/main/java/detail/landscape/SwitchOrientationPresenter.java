/*
 * Switches a detail page between portrait and landscape, based on sensor rotation, back presses,
 * explicit requests and a forced exit stream. A BitSet of lock reasons decides when the
 * OrientationHelper may rotate. Swipes, fragment lifecycle, payment state, multi-window mode, the
 * editor fragment and LandscapeEvent each set or clear their own bit. The helper is unlocked only
 * when no bit is left. Entering landscape turns off pinch scaling and page swiping and emits true
 * on landscapeObserver; exiting restores them, emits false and sets the activity back to portrait.
 * Subclasses supply the multi-window enter and exit hooks.
 */
package detail.landscape;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.library.widget.imageview.scale.ScaleHelpView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import j.a.a.listeners.BackPressListener;
import app.detail.CommentPageHolder;
import app.detail.attach.DetailAttachListener;
import app.core.main.detail.orientation.OrientationHelper;
import app.detail.touch.SmoothSwipeEvent;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import app.core.main.player.event.LandscapeEvent;
import app.post.EventBusHelper;
import app.post.slide.SlideLockController;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.platform.event.common.activity.state.visibility.ActivityVisibilityEvent;

import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import android.content.Context;

public abstract class SwitchOrientationPresenter extends PresenterManager implements Injector, InjectorProvider {
    public ScaleHelpView scaleHelpView;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject("DETAIL_SWIPE_PROFILE_IS_MANUAL_DISABLED")
    @Nullable
    public BehaviorSubject<Boolean> swipeProfileDisabled;
    @Inject("DETAIL_LOGGER")
    public PhotoDetailLogger detailLogger;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment fragment;
    @Inject("ON_MULTI_WINDOW_MODE_CHANGED_EVENT")
    public PublishSubject<Boolean> multiWindowModeChanged;
    @Inject("PAGE_SMOOTH_SWIPE_OBSERVABLE")
    public Observable<SmoothSwipeEvent> smoothSwipeObservable;
    @Inject("PAY_COURSE_PAYMENT_STATE_EVENT")
    public Observable<Integer> paymentStateObservable;
    @Inject("DETAIL_MULTI_WINDOW_MODE")
    public ValueHolder<Boolean> multiWindowMode;
    @Inject("DETAIL_LANDSCAPE_OBSERVER")
    public PublishSubject<Boolean> landscapeObserver;
    @Inject("DETAIL_EDITOR_FRAGMENT_SHOW_OBSERVABLE")
    public Observable<Boolean> editorFragmentShowObservable;
    @Inject("DETAIL_HACK_LANDPLAY_EXIT")
    public Observable<Boolean> hackLandPlayExitObservable;
    @Inject
    public CommentPageHolder commentPageHolder;
    /**
     * Created in onCreate along with lockReasons. Every addLock and removeLock call uses both, so
     * no event may reach them before onCreate has run.
     */
    public OrientationHelper orientationHelper;
    // Each set bit is a reason that keeps the orientation helper locked.
    public BitSet lockReasons;
    /**
     * Because this is a BehaviorSubject, a subscriber gets the last emitted rotation at once.
     * onBind adds distinctUntilChanged, so a repeated value such as 1 then 1 rotates only once.
     */
    public Subject<Integer> rotationDegrees = BehaviorSubject.create();
    /**
     * Back handling goes through handleBackPress, which consumes the press only in landscape.
     */
    public final BackPressListener backPressListener = this::handleBackPress;
    public final DetailAttachListener attachListener = new AttachListener(this);

    @Override
    public void onBind() {
        attachListeners.add(attachListener);
        // The starting multi-window state only calls the matching hook; unlike
        // onMultiWindowModeChanged, it does not set or clear lock bit 4.
        if (!multiWindowMode.get().booleanValue()) {
            exitMultiWindowMode();
        } else {
            enterMultiWindowMode();
        }
        Disposable swipeDisposable = smoothSwipeObservable.subscribe(this::onSmoothSwipe, Functions.ERROR_CONSUMER);
        disposables.add(swipeDisposable);
        // Rotation values are handled on the Android main thread. Each stream subscribed here is
        // added to disposables and has an error consumer, so an error is logged or ignored rather
        // than thrown.
        Disposable rotationDisposable = rotationDegrees.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRotationDegreesChanged,
                        throwable -> Logger.error("BaseSwitchOrientationPr", "", throwable));
        disposables.add(rotationDisposable);
        // The fragment must be an RxFragment or this cast fails when the presenter binds.
        Disposable lifecycleDisposable = ((RxFragment) fragment).lifecycle().subscribe(this::onFragmentEvent,
                throwable -> Logger.error("BaseSwitchOrientationPr", "", throwable));
        disposables.add(lifecycleDisposable);
        Disposable multiWindowDisposable = multiWindowModeChanged.subscribe(this::onMultiWindowModeChanged,
                throwable -> Logger.error("BaseSwitchOrientationPr", "", throwable));
        disposables.add(multiWindowDisposable);
        Disposable paymentDisposable = paymentStateObservable.subscribe(this::onPaymentStateChanged,
                throwable -> Logger.error("BaseSwitchOrientationPr", "", throwable));
        disposables.add(paymentDisposable);
        Disposable hackExitDisposable = hackLandPlayExitObservable.subscribe(this::onHackLandPlayExit,
                throwable -> Logger.error("BaseSwitchOrientationPr", "hack play", throwable));
        disposables.add(hackExitDisposable);
        Disposable editorDisposable = editorFragmentShowObservable.subscribe(this::onEditorFragmentShow,
                Functions.ERROR_CONSUMER);
        disposables.add(editorDisposable);
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
        // getContext() must be an Activity here, because the helper's constructor casts it.
        orientationHelper = new SwitchOrientationHelper(this, getContext());
        lockReasons = new BitSet();
    }

    @Override
    public void onUnbind() {
        attachListeners.remove(attachListener);
    }

    /**
     * A type-1 swipe event sets lock bit 2 and a type-5 event clears it; other types leave the
     * locks as they are.
     */
    public void onSmoothSwipe(SmoothSwipeEvent event) throws Exception {
        int type = event.type;
        if (type == 1) {
            addLock(2);
            return;
        }
        if (type == 5) {
            removeLock(2);
        }
    }

    /**
     * Lifecycle ordinal 5 sets lock bit 1 and ordinal 4 clears it; all other ordinals are ignored.
     */
    public void onFragmentEvent(FragmentEvent event) throws Exception {
        int ordinal = event.ordinal();
        if (ordinal != 4) {
            if (ordinal != 5) {
                return;
            }
            addLock(1);
            return;
        }
        removeLock(1);
    }

    /**
     * A true value forces portrait and is logged as a RESIDENT exit; false does nothing.
     */
    public void onHackLandPlayExit(Boolean exit) throws Exception {
        if (exit) {
            exitLandscape();
            logExitLandscape(false);
        }
    }

    /**
     * State 1 forces portrait before locking with bit 3, so the page cannot stay in landscape; any
     * other state clears bit 3.
     */
    public void onPaymentStateChanged(Integer state) throws Exception {
        if (state.intValue() != 1) {
            removeLock(3);
            return;
        }
        exitLandscape();
        addLock(3);
    }

    /**
     * Shares bit 5 with the LandscapeEvent handler, so a false here also clears a lock set by a
     * LandscapeEvent.
     */
    public void onEditorFragmentShow(Boolean shown) throws Exception {
        if (shown) {
            addLock(5);
            return;
        }
        removeLock(5);
    }

    public abstract void enterMultiWindowMode();

    /**
     * Runs the matching subclass hook before changing lock bit 4, so the hook runs before the
     * helper is locked or possibly unlocked.
     */
    public final void onMultiWindowModeChanged(Boolean inMultiWindow) {
        if (inMultiWindow) {
            enterMultiWindowMode();
            addLock(4);
            return;
        }
        exitMultiWindowMode();
        removeLock(4);
    }

    public abstract void exitMultiWindowMode();

    /**
     * Does nothing without an activity. Otherwise it logs, asks for portrait, turns scaling and
     * swiping back on, and then emits false.
     */
    public final void exitLandscape() {
        if (getActivity() == null) {
            return;
        }
        detailLogger.logExitLandscape();
        // 1: portrait
        getActivity().setRequestedOrientation(1);
        scaleHelpView.setScaleEnabled(true);
        setSwipeEnabled(true);
        landscapeObserver.onNext(false);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // scaleHelpView is set only here, and exitLandscape and enterLandscape use it, so the view
        // must be bound before either runs.
        scaleHelpView = (ScaleHelpView) view.findViewById(2131304856);
    }

    /**
     * reverse picks reverse landscape over normal landscape. Unlike exitLandscape, this emits true
     * before it turns off scaling and swiping.
     */
    public final void enterLandscape(boolean reverse) {
        if (getActivity() == null) {
            return;
        }
        detailLogger.logEnterLandscape();
        if (reverse) {
            // 8: reverse landscape
            getActivity().setRequestedOrientation(8);
        } else {
            // 0: landscape
            getActivity().setRequestedOrientation(0);
        }
        landscapeObserver.onNext(true);
        scaleHelpView.setScaleEnabled(false);
        setSwipeEnabled(false);
    }

    public boolean handleBackPress() {
        // Logs a BACK exit before rotating, and returns true so the press is consumed; in portrait
        // it returns false and leaves the press to others.
        if (ScreenUtils.isLandscape(getActivity())) {
            logExitLandscape(true);
            exitLandscape();
            return true;
        }
        return false;
    }

    /**
     * On a PhotoDetailActivity this toggles the swipe layout, the slide view pager if it has one,
     * and the slide lock, which gets the inverse value. swipeProfileDisabled, when injected,
     * receives the inverse too, so enabled false sends true.
     */
    public final void setSwipeEnabled(boolean enabled) {
        Activity activity = getActivity();
        if (activity instanceof PhotoDetailActivity) {
            PhotoDetailActivity detailActivity = (PhotoDetailActivity) activity;
            detailActivity.swipeLayout.setEnabled(enabled);
            SlidePlayTouchViewPager viewPager = detailActivity.getSlidePlayViewPager();
            if (viewPager != null) {
                viewPager.setEnabled(enabled);
            }
            ((SlideLockController) detailActivity.slideLock.controller).setLocked(!enabled);
        }
        BehaviorSubject<Boolean> disabledSubject = swipeProfileDisabled;
        if (disabledSubject != null) {
            disabledSubject.onNext(!enabled);
        }
    }

    /**
     * Locks the helper on every call, even if the bit was already set.
     */
    public final void addLock(int reason) {
        lockReasons.set(reason);
        orientationHelper.lock();
    }

    /**
     * true enters normal landscape and logs an event with action 932; false exits and logs a
     * RESIDENT exit.
     */
    public final void setLandscape(boolean landscape) {
        if (landscape) {
            enterLandscape(false);
            ClientContent.ContentPackage contentPackage = detailLogger.buildContentPackage();
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.type = 1;
            elementPackage.action = 932;
            ClientLogger.logEvent(1, elementPackage, contentPackage);
            return;
        }
        exitLandscape();
        logExitLandscape(false);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new SwitchOrientationPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always has this class as its key, holding a new injector for the "injector" tag
        // or null for any other tag.
        HashMap map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(SwitchOrientationPresenter.class, new SwitchOrientationPresenterInjector());
            return map;
        }
        map.put(SwitchOrientationPresenter.class, null);
        return map;
    }

    /**
     * Unlocks only when no reason is left. With bits 2 and 4 set, removing 2 keeps the lock and
     * then removing 4 unlocks; clearing a bit that was never set on an empty set unlocks again.
     */
    public final void removeLock(int reason) {
        lockReasons.clear(reason);
        if (lockReasons.cardinality() == 0) {
            orientationHelper.unlock();
        }
    }

    /**
     * params becomes {"exit_type":"BACK"} for a back press and {"exit_type":"RESIDENT"} for every
     * other exit.
     */
    public final void logExitLandscape(boolean byBack) {
        ClientContent.ContentPackage contentPackage = detailLogger.buildContentPackage();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 1;
        elementPackage.action = 516;
        JSONObject object = new JSONObject();
        String exitType;
        if (byBack) {
            exitType = "BACK";
        } else {
            exitType = "RESIDENT";
        }
        try {
            object.put("exit_type", exitType);
        } catch (JSONException e) {
            Logger.error("FullScreenLogHelper", "", e);
        }
        elementPackage.params = object.toString();
        ClientLogger.logEvent(1, elementPackage, contentPackage);
    }

    /**
     * Rotation 0 exits landscape, 1 enters normal landscape and 3 enters reverse landscape, each
     * after a sensor log. Any other value, such as 2, is only logged.
     */
    public final void onRotationDegreesChanged(int rotation) {
        StringBuilder builder = new StringBuilder();
        builder.append("onRotationDegreesChanged ");
        builder.append(rotation);
        Logger.debug("BaseSwitchOrientationPr", builder.toString());
        // Ignore the sensor while the system auto-rotation setting is off.
        if (getContext() != null && Settings.System.getInt(getContext().getContentResolver(), "accelerometer_rotation", 0) == 0) {
            return;
        }
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 3) {
                    return;
                }
                logGravitySensor(true);
                enterLandscape(true);
                return;
            }
            logGravitySensor(true);
            enterLandscape(false);
            return;
        }
        logGravitySensor(false);
        exitLandscape();
    }

    /**
     * Logs with action2 GRAVITY_SENSOR; params carries is_landscape, true for rotations 1 and 3
     * and false for 0.
     */
    public final void logGravitySensor(boolean landscape) {
        ClientContent.ContentPackage contentPackage = detailLogger.buildContentPackage();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "GRAVITY_SENSOR";
        JSONObject object = new JSONObject();
        try {
            object.put("is_landscape", landscape);
        } catch (JSONException e) {
            Logger.error("FullScreenLogHelper", "", e);
        }
        elementPackage.params = object.toString();
        ClientLogger.logEvent(1, elementPackage, contentPackage);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LandscapeEvent event) {
        // Uses bit 5, the same one the editor-fragment stream sets and clears.
        if (event.enabled) {
            addLock(5);
            return;
        }
        removeLock(5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityVisibilityEvent event) {
        // Events for other activities are ignored by comparing hash codes; getActivity() must not
        // be null here.
        if (event.hash != getActivity().hashCode()) {
            return;
        }
        // Locks or unlocks the helper directly, without reading or changing lockReasons, so
        // becoming visible unlocks even while reason bits are still set.
        if (event.visible) {
            orientationHelper.unlock();
            return;
        }
        orientationHelper.lock();
    }

    /** The page's orientation follows the photo on screen: it goes back to portrait as the photo leaves. */
    public static class AttachListener implements DetailAttachListener {
        private final SwitchOrientationPresenter presenter;

        public AttachListener(SwitchOrientationPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void becomesDetachedOnPageSelected() {
            presenter.exitLandscape();
        }
    }

    /** The detail page's orientation helper: it holds the page's activity. */
    public static class SwitchOrientationHelper extends OrientationHelper {
        /**
         * Kept next to the Activity that the superclass constructor receives; the constructor
         * throws if context is not an Activity.
         */
        private final SwitchOrientationPresenter presenter;

        public SwitchOrientationHelper(SwitchOrientationPresenter presenter, Context context) {
            super((Activity) context);
            this.presenter = presenter;
        }
    }
}
