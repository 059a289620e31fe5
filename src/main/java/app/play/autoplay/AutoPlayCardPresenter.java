/*
 * Presenter that drives an AutoPlayCardPlayerManager from the host page's state, reaching the
 * manager only through AutoPlayManagerWrapper.apply. onCreate builds the player listener and joins
 * the event bus. onBind wraps the fragment in a FollowObservable, subscribes to its active stream
 * and to the menu-slide stream, and applies a register action; onUnbind and onDestroy undo these
 * steps. The static helpers turn a boolean into paired pause and resume calls on the manager.
 * shouldInterceptPlay gates each play on resume, selection, menu and fragment state, and publishes
 * the reason for any refusal.
 */
package app.play.autoplay;

import android.annotation.SuppressLint;

import app.core.utility.Logger;
import app.main.core.splash.SameCityGuideSetting;
import app.home.event.SplashFeedActionEvent;
import app.inject.InjectorProvider;
import app.page.tab.BaseFragment;
import app.page.tab.FollowObservable;
import app.play.state.ResumeState;
import app.play.state.SelectState;
import app.post.EventBusHelper;
import mvps.presenter.PresenterManager;
import app.singleton.SingletonRegistry;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;
import com.yxcorp.gifshow.autoplay.state.MenuSlideState;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class AutoPlayCardPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public BaseFragment fragment;
    @Inject("AUTO_PLAY_MANAGER_WRAPPER")
    public AutoPlayManagerWrapper autoPlayManagerWrapper;
    @Inject("HOST_PLAY_STATE_RESUME")
    public ResumeState resumeState;
    @Inject("HOST_PLAY_STATE_SELECT")
    public SelectState selectState;
    @Inject("HOST_PLAY_STATE_MENU_SLIDE")
    public MenuSlideState menuSlideState;
    @Inject("PLAY_PLAYER_INTERCEPT")
    public PublishSubject<String> playInterceptSubject;
    /**
     * Created in onBind, so shouldInterceptPlay can read it only after the first bind.
     */
    public FollowObservable fragmentState;
    /**
     * Built once in onCreate and kept, so registerListener and unregisterListener add and remove
     * the same instance.
     */
    public AutoPlayCardPlayerManager.PlayerListener playerListener;

    /**
     * True resumes with argument 2. False pauses with the same 2 and then releases the player, so
     * a later resume follows a release. A null Boolean throws on unboxing.
     */
    public static void applyFragmentState(Boolean bool, AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        if (bool) {
            Logger.log("AutoPlayCardPlayPresent", "fragment  resume");
            autoPlayCardPlayerManager.resume(2);
            return;
        }
        Logger.log("AutoPlayCardPlayPresent", "fragment  pause");
        autoPlayCardPlayerManager.pause(2);
        autoPlayCardPlayerManager.release();
    }

    /**
     * True pauses with argument 1 and false resumes with 1; unlike applyFragmentState, nothing is
     * released here.
     */
    public static void applyMenuSlideState(Boolean bool, AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        if (bool) {
            autoPlayCardPlayerManager.pause(1);
        } else {
            autoPlayCardPlayerManager.resume(1);
        }
    }

    /**
     * Uses argument 4, distinct from the 1 and 2 used by the other helpers.
     */
    public static void resumeAfterSplash(AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        Logger.log("AutoPlayCardPlayPresent", "HomeSplashStateEvent---resume");
        autoPlayCardPlayerManager.resume(4);
    }

    @Override
    @SuppressLint({"RxJavaEmptyErrorConsumer"})
    public void onBind() {
        this.fragmentState = new FollowObservable(this.fragment);
        Disposable subscribe = this.fragmentState.observeActive().subscribe(new ActiveStateConsumer(this));
        disposables.add(subscribe);
        Disposable subscribe2 = this.menuSlideState.observeSlide().subscribe(new MenuSlideConsumer(this));
        disposables.add(subscribe2);
        // Registration goes through the wrapper rather than a direct call; onUnbind applies the
        // matching unregister action.
        this.autoPlayManagerWrapper.apply(new RegisterListenerAction(this));
    }

    @Override
    public void onCreate() {
        this.playerListener = new CardPlayerListener(this);
        // Registered here rather than in onBind, so the splash event is still received across
        // unbinds until onDestroy unregisters.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        this.autoPlayManagerWrapper.apply(new UnregisterListenerAction(this));
        this.menuSlideState.reset();
    }

    public void registerListener(AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        AutoPlayCardPlayerManager.PlayerListener listener = this.playerListener;
        autoPlayCardPlayerManager.playerListeners.add(listener);
    }

    public void onResumeEvent(Boolean bool) throws Exception {
        this.autoPlayManagerWrapper.apply(new FragmentStateAction(bool));
    }

    public void unregisterListener(AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        AutoPlayCardPlayerManager.PlayerListener listener = this.playerListener;
        autoPlayCardPlayerManager.playerListeners.remove(listener);
    }

    public void onPauseEvent(Boolean bool) throws Exception {
        this.autoPlayManagerWrapper.apply(new MenuStateAction(bool));
    }

    /**
     * The checks run in order, and the first failure publishes its reason and returns true, so a
     * page that is both paused and unselected reports only "page is paused". When every check
     * passes, the result is whether SameCityGuideSetting is enabled. For example, a resumed,
     * selected page with the menu closed and the fragment selected is still intercepted while that
     * setting is on.
     */
    public boolean shouldInterceptPlay(int type) {
        if (!this.resumeState.isResumed()) {
            this.playInterceptSubject.onNext("page is paused");
            return true;
        } else if (!this.selectState.isSelected()) {
            this.playInterceptSubject.onNext("page is unSelected");
            return true;
        } else if (this.menuSlideState.isOpened()) {
            this.playInterceptSubject.onNext("menu is opened");
            return true;
        } else if (!this.fragmentState.isSelected()) {
            this.playInterceptSubject.onNext("page is unSelected");
            return true;
        } else {
            return SingletonRegistry.get(SameCityGuideSetting.class).isEnabled();
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // A null tag throws here, because equals is called on the argument.
        if (str.equals("injector")) {
            return new AutoPlayCardPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always holds one entry keyed by this class; for any tag other than "injector"
        // its value is null.
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(AutoPlayCardPresenter.class, new AutoPlayCardPresenterInjector());
        } else {
            hashMap.put(AutoPlayCardPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        // Applies the shared DestroyAction before leaving the event bus, pairing with the
        // registration in onCreate.
        this.autoPlayManagerWrapper.apply(DestroyAction.INSTANCE);
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SplashFeedActionEvent splashFeedActionEvent) {
        // Only splash state 4 resumes the player; every other state is ignored.
        if (splashFeedActionEvent.state == 4) {
            this.autoPlayManagerWrapper.apply(SplashResumeAction.INSTANCE);
        }
    }
}
