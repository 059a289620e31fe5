/*
 * Presenter that decides when auto-play cards on a RecyclerView page may start, and feeds page
 * events to a DispatchHelper. onCreate must run before onBind, because it builds the scroll, list,
 * dispatch, player and back-press listeners that onBind attaches; onUnbind detaches them again.
 * updatePlayState derives networkAllowsPlay from the network type and an optional switch
 * interceptor and pushes the result to PlayState. onSelectChanged sets pendingPlay, and
 * shouldInterceptDispatch combines both flags. onFragmentActive, onFocusStateChanged,
 * onPostFinish, onRefreshEvent and the photo-block event either refresh the play state or pass a
 * named signal to the helper's notifyState.
 */
package app.play.dispatch;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ActivityFeatureFlags;
import app.photo.event.PhotoBlockEvent;
import app.core.main.log.FollowStateSource;
import j.a.a.listeners.BackPressListener;
import app.inject.InjectorProvider;
import app.inject.core.Reference;
import app.lifecycle.FragmentBoundState;
import app.page.tab.FollowObservable;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.ListStateListener;
import app.play.action.LeaveAction;
import app.play.autoplay.AutoPlayManagerWrapper;
import app.play.autoplay.AutoPlayRefreshEvent;
import app.play.autoplay.BackFromDetailState;
import app.play.callback.PlayStateCallback;
import app.play.callback.PlaySwitchInterceptor;
import app.play.error.PlayErrorConsumer;
import app.play.helper.DispatchHelper;
import app.play.state.FocusDispatchState;
import app.play.state.PlayState;
import app.play.state.PlayUpdateState;
import app.play.state.PostState;
import app.play.state.ResumeState;
import app.post.EventBusHelper;
import mvps.presenter.PresenterManager;
import app.singleton.SingletonRegistry;

import com.kwai.library.widget.refresh.RefreshLayout;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.autoplay.dispatch.AutoPlayStrategy;
import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;
import com.yxcorp.gifshow.autoplay.state.MenuSlideState;
import com.yxcorp.gifshow.autoplay.state.NetworkState;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

public class AutoPlayDispatchPresenter extends PresenterManager implements InjectorProvider {
    public boolean focusFlag;
    public boolean initialized;
    /**
     * Stays false until updatePlayState runs while the fragment is resumed and the menu is closed;
     * shouldInterceptDispatch reads it.
     */
    public boolean networkAllowsPlay;
    /**
     * Starts true, so types 1 and 2 can be intercepted before any selection change;
     * onSelectChanged rewrites it.
     */
    public boolean pendingPlay = true;
    public int scrollState;
    public BackPressListener backPressInterceptor;
    public AutoPlayCardPlayerManager.DispatchListener dispatchListener;
    public ListStateListener visibilityListener;
    public DispatchHelper dispatchHelper;
    public FollowObservable focusSubject;
    public Disposable photoSubscription;
    public FollowStateSource photoReduceHelper;
    /**
     * Unlike the other listeners, this one is created at construction; bind adds it to
     * resumeState.callbacks and unbind removes it.
     */
    public PlayStateCallback focusCallback = new DispatchResumeCallback(this);
    @Inject
    public RecyclerView recyclerView;
    @Inject("AUTO_PLAY_MANAGER_WRAPPER")
    public AutoPlayManagerWrapper autoPlayManagerWrapper;
    @Inject("HOST_PLAY_STATE_RESUME")
    public ResumeState resumeState;
    @Inject("HOST_PLAY_STATE_MENU_SLIDE")
    public MenuSlideState menuSlideState;
    @Inject("FRAGMENT")
    public RecyclerFragment fragmentState;
    @Inject("HOST_PLAY_STATE_PLAY")
    public PlayState playState;
    @Inject("PLAY_STATE_POST_STATE")
    public PostState postState;
    @Inject("AUTO_PLAY_DISPATCH_FOCUS_STATE")
    public FocusDispatchState dispatchFocusState;
    /**
     * Passed together with the strategy into a new DispatchHelper on each bind.
     */
    @Nullable
    @Inject("AUTO_PLAYER_VIEW_ID")
    public int playerViewId;
    @Nullable
    @Inject("AUTO_PLAY_STRATEGY")
    public AutoPlayStrategy strategy;
    @Inject("PLAY_LEAVE_ACTION")
    public LeaveAction leaveAction;
    @Nullable
    @Inject("HOST_PLAY_SWITCH_INTERCEPTOR")
    public Reference<PlaySwitchInterceptor> switchInterceptor;
    @Nullable
    @Inject("HOST_PLAY_UPDATE_STATE")
    public PlayUpdateState updateState;
    @Nullable
    @Inject("PLAY_PLAYER_INTERCEPT")
    public PublishSubject<String> playInterceptSubject;
    @Inject("HOST_PLAY_BACK_FROM_DETAIL")
    public BackFromDetailState backFromDetailState;
    @Inject
    public RefreshLayout refreshLayout;
    public RefreshLayout.OnRefreshListener refreshListener;
    public RecyclerView.OnScrollListener scrollListener;
    public AutoPlayCardPlayerManager.PlayerListener playerListener;

    @Override
    public void onBind() {
        // A new helper is built on each bind; onUnbind removes the helper's scroll listener from
        // its RecyclerView.
        this.dispatchHelper = new DispatchHelper(this.recyclerView, this.strategy, this.playerViewId);
        this.focusSubject = new FollowObservable(this.fragmentState);
        // Uses the listener built in onCreate, which must already have run.
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.photoReduceHelper = new FollowStateSource(this.fragmentState);
        // Sets or clears the "autoPlayCard" activity flag to match photoReduceHelper.isEnabled();
        // when there is no activity, the flag is left alone.
        if (getActivity() != null) {
            if (this.photoReduceHelper.isEnabled()) {
                ActivityFeatureFlags.of((FragmentActivity) getActivity()).add("autoPlayCard");
            } else {
                ActivityFeatureFlags.of((FragmentActivity) getActivity()).remove("autoPlayCard");
            }
        }
        this.fragmentState.getPageList().addObserver(this.visibilityListener);
        FocusDispatchState focusState = this.dispatchFocusState;
        Observable focusObservable;
        // A detached fragment, or one with no activity, gets its focus state reset and an empty
        // stream, so no focus events arrive for this bind.
        if (!focusState.fragment.isDetached() && focusState.fragment.getActivity() != null) {
            focusObservable = focusState.subject;
        } else {
            ((FragmentBoundState) focusState).reset();
            focusObservable = Observable.empty();
        }
        Disposable subscribe = focusObservable.subscribe(new FocusStateConsumer(this), new PlayErrorConsumer());
        disposables.add(subscribe);
        // Held apart from disposables and disposed explicitly in onUnbind; errors from this stream
        // are dropped by the empty consumer.
        this.photoSubscription = this.photoReduceHelper.observeEnabled().subscribe(new AutoPlayCardStateConsumer(this), Functions.emptyConsumer());
        this.resumeState.callbacks.add(this.focusCallback);
        this.autoPlayManagerWrapper.apply(new RegisterPlayerListenerAction(this));
        this.autoPlayManagerWrapper.apply(new RegisterDispatchListenerAction(this));
        // initialized is never cleared, so the play state is computed here only on the first bind;
        // later updates come from the other callers of updatePlayState.
        if (!this.initialized) {
            this.initialized = true;
            updatePlayState();
        }
        if (getActivity() instanceof GifshowActivity) {
            ((GifshowActivity) getActivity()).addBackPressInterceptor(this.backPressInterceptor);
        }
        // Post events must pass PostEventFilter and then ScrollIdleFilter before the finish
        // consumer runs; failures go to PlayErrorConsumer.
        Disposable subscribe2 = this.postState.observePost().filter(PostEventFilter.INSTANCE).filter(new ScrollIdleFilter(this)).subscribe(new PostFinishConsumer(this), new PlayErrorConsumer());
        disposables.add(subscribe2);
        Disposable subscribe3 = this.focusSubject.observeActive().filter(ActiveFilter.INSTANCE).subscribe(new FragmentActiveConsumer(this), new PlayErrorConsumer());
        disposables.add(subscribe3);
        // updateState is optional. When it is not injected, no update stream is subscribed, and a
        // detached fragment gets the same reset-and-empty-stream treatment as the focus state.
        PlayUpdateState playUpdateState = this.updateState;
        if (playUpdateState != null) {
            Observable updateObservable;
            if (!playUpdateState.fragment.isDetached() && playUpdateState.fragment.getActivity() != null) {
                updateObservable = playUpdateState.subject;
            } else {
                ((FragmentBoundState) playUpdateState).reset();
                updateObservable = Observable.empty();
            }
            Disposable subscribe4 = updateObservable.subscribe(new UpdateStateConsumer(this), new PlayErrorConsumer());
            disposables.add(subscribe4);
        }
        this.refreshListener = new DispatchRefreshListener(this);
        // Kept in a field so that onUnbind can remove this exact listener.
        this.refreshLayout.addRefreshListener(this.refreshListener);
        EventBusHelper.register(this);
    }

    @Override
    public void onCreate() {
        this.playerListener = new DispatchPlayerListener(this);
        this.scrollListener = new DispatchScrollListener(this);
        this.visibilityListener = new DispatchListStateListener(this);
        this.dispatchListener = new DispatchStateListener(this);
        this.backPressInterceptor = new DispatchBackPressInterceptor(this);
    }

    @Override
    public void onUnbind() {
        // Detaches everything onBind attached, ending with the helper's own scroll listener.
        // photoSubscription is disposed only if it exists and is still live.
        this.autoPlayManagerWrapper.apply(new UnregisterPlayerListenerAction(this));
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        this.autoPlayManagerWrapper.apply(new UnregisterDispatchListenerAction(this));
        Disposable subscription = this.photoSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            this.photoSubscription.dispose();
        }
        this.resumeState.callbacks.remove(this.focusCallback);
        if (getActivity() instanceof GifshowActivity) {
            ((GifshowActivity) getActivity()).removeBackPressInterceptor(this.backPressInterceptor);
        }
        this.fragmentState.getPageList().removeObserver(this.visibilityListener);
        this.refreshLayout.removeRefreshListener(this.refreshListener);
        this.menuSlideState.reset();
        EventBusHelper.unregister(this);
        DispatchHelper helper = this.dispatchHelper;
        helper.recyclerView.removeOnScrollListener(helper.scrollListener);
    }

    /**
     * Adds the listener built in onCreate to the manager's player list; unregisterListener removes
     * the same instance.
     */
    public void registerListener(AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        AutoPlayCardPlayerManager.PlayerListener listener = this.playerListener;
        autoPlayCardPlayerManager.playerListeners.add(listener);
    }

    public void onRefreshEvent(AutoPlayRefreshEvent event) {
        updatePlayState();
    }

    public void onFragmentActive(Boolean bool) throws Exception {
        updatePlayState();
        // Refreshes the play state first, so the flag is current before the "fragmentActive"
        // signal is sent.
        this.dispatchHelper.notifyState("fragmentActive", 1);
    }

    public void onFocusStateChanged(Integer num) throws Exception {
        // Forwards the focus value unchanged as the "viewFocusState" signal.
        this.dispatchHelper.notifyState("viewFocusState", num);
    }

    public boolean onPostFilter(PostState.PostEvent event) throws Exception {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so post events pass only while the list is not
        // scrolling.
        if (this.recyclerView.getScrollState() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the manager's dispatch list, undone by unregisterDispatchListener.
     */
    public void registerDispatch(AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        AutoPlayCardPlayerManager.DispatchListener listener = this.dispatchListener;
        autoPlayCardPlayerManager.dispatchListeners.add(listener);
    }

    public void onPostFinish(PostState.PostEvent event) throws Exception {
        this.dispatchHelper.notifyState("postFinish", 1);
    }

    public void onVisibilityChanged(Boolean bool) throws Exception {
        updatePlayState();
    }

    public boolean disableNetworkPlay() {
        // Records leave type 14 on the leave action and always returns false.
        this.leaveAction.type = 14;
        return false;
    }

    public void unregisterListener(AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        AutoPlayCardPlayerManager.PlayerListener listener = this.playerListener;
        autoPlayCardPlayerManager.playerListeners.remove(listener);
    }

    public final void updatePlayState() {
        // Nothing changes while the fragment is not resumed or the menu is open, so both
        // networkAllowsPlay and PlayState keep their last values.
        if (((Fragment) this.fragmentState).isResumed() && !this.menuSlideState.isOpened()) {
            NetworkState networkState = SingletonRegistry.get(NetworkState.class);
            int networkType = networkState.type;
            boolean allowed = true;
            // Network type 1 always allows play. Any other type needs a non-null interceptor
            // reference with a non-null target whose canPlay accepts the type. For example, type 2
            // with no injected interceptor gives false, so networkAllowsPlay becomes false and
            // setPlayable receives false.
            if (networkType != 1) {
                Reference<PlaySwitchInterceptor> interceptor = this.switchInterceptor;
                if (interceptor == null || interceptor.get() == null || !this.switchInterceptor.get().canPlay(networkState.type)) {
                    allowed = false;
                }
            }
            this.networkAllowsPlay = allowed;
            this.playState.setPlayable(allowed);
        }
    }

    public void unregisterDispatchListener(AutoPlayCardPlayerManager autoPlayCardPlayerManager) {
        AutoPlayCardPlayerManager.DispatchListener listener = this.dispatchListener;
        autoPlayCardPlayerManager.dispatchListeners.remove(listener);
    }

    public void onSelectChanged(boolean selected) {
        // Acts only when the page is selected and the menu is closed. Coming back from the detail
        // page consumes the fromDetail flag and clears pendingPlay, so a type 1 or 2 dispatch
        // right after is not intercepted. Any other selection sets pendingPlay to true.
        if (selected && !this.menuSlideState.isOpened()) {
            BackFromDetailState backState = this.backFromDetailState;
            if (backState.fromDetail) {
                backState.fromDetail = false;
                this.pendingPlay = false;
                return;
            }
            this.pendingPlay = true;
        }
    }

    /**
     * Toggles the same flag as onBind, but from the given value rather than by re-reading
     * photoReduceHelper.
     */
    public final void updateAutoPlayCard(boolean enabled) {
        if (enabled) {
            ActivityFeatureFlags.of((FragmentActivity) getActivity()).add("autoPlayCard");
        } else {
            ActivityFeatureFlags.of((FragmentActivity) getActivity()).remove("autoPlayCard");
        }
    }

    public boolean shouldInterceptDispatch(int type) {
        // Type 3 intercepts whenever the network disallows play; types 1 and 2 intercept only when
        // a play is also pending; other types never do. For types 1 to 3 the message is published
        // to the intercept subject, when one is injected, even when nothing is intercepted.
        if (type == 3) {
            if (this.playInterceptSubject != null) {
                this.playInterceptSubject.onNext("拦截下非wifi下的焦点分发类型播放事件");
            }
            return !this.networkAllowsPlay;
        } else if (type != 1 && type != 2) {
            return false;
        } else {
            if (this.playInterceptSubject != null) {
                this.playInterceptSubject.onNext("拦截页面可见时非详情页的续播");
            }
            // For example, pendingPlay true with networkAllowsPlay false returns true; clearing
            // pendingPlay or allowing the network returns false.
            if (!this.pendingPlay || this.networkAllowsPlay) {
                return false;
            }
            return true;
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // A null tag throws here, because equals is called on the argument.
        if (str.equals("injector")) {
            return new AutoPlayDispatchPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always holds one entry keyed by this class; for any tag other than "injector"
        // its value is null.
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(AutoPlayDispatchPresenter.class, new AutoPlayDispatchPresenterInjector());
        } else {
            hashMap.put(AutoPlayDispatchPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent photoBlockEvent) {
        // Any photo-block event, whatever its contents, sends the "photoReduce" signal with value
        // 1. dispatchHelper and the bus registration both come from onBind.
        this.dispatchHelper.notifyState("photoReduce", 1);
    }
}
