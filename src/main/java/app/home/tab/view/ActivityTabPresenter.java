/*
 * Drives the operation ("activity") tab on the home pager: its lottie animation, its red point and
 * its exposure log. onBind finds the tab view, sets up the animation view, resolves the tab id
 * and, for a positive id, hooks listeners into the shared RedDotManager before subscribing to
 * fragment lifecycle and visibility streams and to the EventBus. Those callbacks land in
 * onLifecycleEvent, onVisibilityChanged and onRedDotChanged through helper objects built with this
 * presenter, and they share tabId, tabManager, lottieView and redPointView. onUnbind undoes the
 * listener, bus and handler registrations made in onBind.
 */
package app.home.tab.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import com.smile.gifmaker.R;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationViewCopy;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.homepage.helper.ActivityTabUtil;
import com.yxcorp.gifshow.nasa.NasaPlugin;
import com.yxcorp.gifshow.widget.RedPointNotifyView;

import app.event.LogoutEvent;
import app.activity.reddot.RedDotMapper;
import app.activity.reddot.RedDotReporter;
import app.activity.reddot.RedDotShownConsumer;
import app.core.main.log.FollowStateSource;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HostEnvInfo;
import app.home.config.ActivityTabConfigProvider;
import app.home.event.HomeTabEvent;
import app.home.permission.ViewInflater;
import app.live.tab.reddot.RedDotChangeListener;
import app.live.tab.reddot.RedDotManager;
import app.log.ClientLogger;
import app.model.RedDot;
import app.page.tab.TabPagerFragment;
import app.post.ApplyCallback;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.ThreadUtils;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import feature.config.ActivityTabConfig;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import net.jaldazo.ThreadPools;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class ActivityTabPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Red-dot wiring in onBind and cleanup in onUnbind happen only when this id is positive.
     */
    public int tabId;
    public RedDotChangeListener tabListener;
    public View tabView;
    public RedDotManager tabManager;
    public RedDotManager.StateObserver tabObserver;
    @Inject("FRAGMENT")
    public TabPagerFragment fragment;
    public LottieAnimationViewCopy lottieView;
    public final HostEnvInfo tabHost;
    /**
     * Reused scratch rectangle that getGlobalVisibleRect fills, so each exposure check allocates
     * nothing.
     */
    public final Rect visibleRect = new Rect();
    /**
     * Built once so onUnbind can remove the very instance that was posted to the UI handler.
     */
    public final Runnable refreshRunnable = new TabRefreshTask(this);
    public final Runnable showDelayRunnable = new ShowDelayTask(this);
    @Inject("HOME_IS_THANOS_HOME")
    public boolean isThanosHome;
    public RedDotManager.RedDotListener redDotListener;
    public View redPointView;

    public ActivityTabPresenter(@NonNull HostEnvInfo hostEnvInfo) {
        this.tabHost = hostEnvInfo;
    }

    /**
     * Safe to call repeatedly: nothing happens without a tab view, or once the animation view has
     * been found. Otherwise the anim view is inflated into the tab view before it is looked up by
     * id.
     */
    public final void ensureLottieView() {
        if (this.tabView == null || this.lottieView != null) {
            return;
        }
        ActivityTabUtil.inflateAnimView(this.tabView);
        this.lottieView = (LottieAnimationViewCopy) this.tabView.findViewById(R.id.activity_tab_anim);
    }

    /**
     * Compares the operation tab's index in the host with the pager's current position. For
     * example, if the operation tab sits at index 2 and the pager shows position 2, the result is
     * true. A host without that tab always gives false.
     */
    public final boolean isOperationTabSelected() {
        if (!this.tabHost.hasTab(HomeTab.OPERATION)) {
            return false;
        }
        return this.tabHost.indexOf(HomeTab.OPERATION) == this.fragment.getCurrentPosition();
    }

    /**
     * Creates and fetches the red dot only when the manager has none for this tab id yet. The
     * change listener is added on every call, whether or not a dot existed.
     */
    public final void refreshRedDot() {
        if (this.tabManager == null) {
            return;
        }
        if (this.tabManager.getRedDot(this.tabId) == null) {
            this.tabManager.initRedDot(this.tabId);
            this.tabManager.fetchRedDot(this.tabId);
        }
        RedDotChangeListener listener = this.tabListener;
        if (listener != null) {
            this.tabManager.addChangeListener(this.tabId, listener);
        }
    }

    public final void updateRedPoint() {
        int visibility;
        RedDotManager tabManager = this.tabManager;
        boolean z = true;
        // The red point counts as showable only when a user is logged in, a manager exists and the
        // manager says to show it for this tab. Every other case hides the view.
        boolean z2 = (!QCurrentUser.me().isLogined() || tabManager == null) ? false : tabManager.shouldShowRedDot(this.tabId);
        if (!z2) {
            z = false;
        }
        View[] viewArr = new View[1];
        View view = this.redPointView;
        viewArr[0] = view;
        if (z) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        ScreenUtils.setVisibility(visibility, viewArr);
        // Nothing is consumed or reported when the dot is hidden or there is no view to show it
        // in.
        if (!z2 || this.redPointView == null) {
            return;
        }
        ApplyCallback applyCallback = new RedDotConsumeCallback(this);
        if (tabManager != null) {
            applyCallback.apply(tabManager);
        }
        // The dot is read from the registry singleton rather than the cached tabManager field.
        RedDot redDot = SingletonRegistry.get(RedDotManager.class).getRedDot(this.tabId);
        if (redDot == null) {
            return;
        }
        if (!redDot.mRealShow) {
            return;
        }
        // Unseen count is total minus waterline; for example, a total of 7 and a waterline of 4
        // give 3. A count of zero or less stops here, so a fully seen dot is not reported again.
        int i2 = (int) (redDot.mTotal - redDot.mWaterline);
        if (i2 <= 0) {
            return;
        }
        // The mapping runs on the async pool and the shown-consumer runs on the main thread.
        Observable.just(redDot).map(new RedDotMapper(redDot, i2, true))
                .subscribeOn(ThreadPools.ASYNC).observeOn(ThreadPools.MAIN)
                .subscribe(RedDotShownConsumer.INSTANCE);
    }

    /**
     * On becoming visible, a red-dot refresh is posted 100 ms later, and the animation resumes
     * only while the operation tab is not the selected page. On becoming hidden, the animation
     * pauses. A missing animation view skips both.
     */
    public void onVisibilityChanged(Boolean bool) throws Exception {
        if (bool.booleanValue()) {
            ThreadUtils.UI_HANDLER.postDelayed(this.refreshRunnable, 100L);
            if (!isOperationTabSelected()) {
                LottieAnimationViewCopy lottieAnimationViewCopy = this.lottieView;
                if (lottieAnimationViewCopy == null) {
                    return;
                }
                lottieAnimationViewCopy.resumeAnimation();
            }
        } else {
            LottieAnimationViewCopy lottieAnimationViewCopy2 = this.lottieView;
            if (lottieAnimationViewCopy2 == null) {
                return;
            }
            lottieAnimationViewCopy2.pauseAnimation();
        }
    }

    public void consumeRedDot(RedDotManager tabManager) {
        tabManager.markShown(this.tabId);
    }

    /**
     * Returns a fresh injector only for the tag "injector"; any other tag yields null.
     */
    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new ActivityTabPresenterInjector();
        }
        return null;
    }

    /**
     * The map always holds exactly one entry keyed by this class, with a null value for tags other
     * than "injector".
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(ActivityTabPresenter.class, new ActivityTabPresenterInjector());
        } else {
            hashMap.put(ActivityTabPresenter.class, null);
        }
        return hashMap;
    }

    /**
     * Runs on the main thread, and only between EventBusHelper registration in onBind and
     * unregistration in onUnbind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        View[] viewArr = new View[1];
        View view = this.redPointView;
        viewArr[0] = view;
        // Logging out hides the red point.
        ScreenUtils.setVisibility(View.GONE, viewArr);
    }

    /**
     * RESUME posts a refresh 100 ms later and resumes the animation only if the operation tab is
     * not selected and the state source is active. PAUSE pauses the animation, and other fragment
     * events are ignored.
     */
    public void onLifecycleEvent(FollowStateSource followStateSource, FragmentEvent bVar) throws Exception {
        if (bVar == FragmentEvent.RESUME) {
            Runnable runnable = this.refreshRunnable;
            ThreadUtils.UI_HANDLER.postDelayed(runnable, 100L);
            if (!isOperationTabSelected()) {
                LottieAnimationViewCopy lottieAnimationViewCopy = this.lottieView;
                if (followStateSource.isActive()) {
                    if (lottieAnimationViewCopy != null) {
                        lottieAnimationViewCopy.resumeAnimation();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        if (bVar == FragmentEvent.PAUSE) {
            LottieAnimationViewCopy lottieAnimationViewCopy2 = this.lottieView;
            if (lottieAnimationViewCopy2 != null) {
                lottieAnimationViewCopy2.pauseAnimation();
            }
        }
    }

    /**
     * Updates the red point first. A HomeTabEvent is posted only when the operation tab is not
     * selected and the fragment is in Nasa mode. The red dot is reported only when the tab is
     * selected and the state source is active.
     */
    public void onRedDotChanged(FollowStateSource followStateSource, int i, int i2) {
        Logger.info("ActivityTabViewPresenter", "receive red dot");
        updateRedPoint();
        boolean isOperationTabSelected = isOperationTabSelected();
        if (!isOperationTabSelected && PluginManager.get(NasaPlugin.class).checkFragmentInNasaMode(this.fragment)) {
            EventBus.getDefault().post(new HomeTabEvent(1, false));
        }
        if (isOperationTabSelected && followStateSource.isActive()) {
            RedDotReporter.report(this.tabId);
        }
    }

    /**
     * Replaces any earlier dot listener with a new one before refreshing, so the manager holds
     * this latest instance.
     */
    public void onRefresh() {
        if (this.tabManager != null) {
            this.redDotListener = new ActivityRedDotListener();
            this.tabManager.setRedDotListener(this.tabId, this.redDotListener);
        }
        refreshRedDot();
    }

    @Override
    public void onBind() {
        // Without an operation tab view, view setup is skipped but tab id and stream wiring still
        // run.
        View view = this.tabHost.getTab(HomeTab.OPERATION).getView();
        if (view != null) {
            this.tabView = view;
            // On P and above the animation view is set up at once. From M up to O it is deferred
            // through showDelayRunnable, and below M onBind does not set it up. With no config, or
            // a zero delay, the wait is 10000 ms; a config delay of 3000 waits 3 s.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ensureLottieView();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The lottie view is set up later; the delay comes from config when it is positive
                long delay = 10000L;
                ActivityTabConfig config = SingletonRegistry.get(ActivityTabConfigProvider.class).getConfig();
                if (config != null && config.mDelay > 0L) {
                    delay = config.mDelay;
                }
                ThreadUtils.UI_HANDLER.postDelayed(this.showDelayRunnable, delay);
            }
            View findViewById = view.findViewById(R.id.activity_tab_red);
            this.redPointView = findViewById;
            // The stroke color is applied only when the view is a RedPointNotifyView and this is
            // the Thanos home.
            if ((findViewById instanceof RedPointNotifyView) && this.isThanosHome) {
                RedPointNotifyView redPointNotifyView = (RedPointNotifyView) findViewById;
                int color = ResourceHelper.getColor(R.color.color_ff5e65);
                redPointNotifyView.setRedPointStrokeColor(color);
            }
        }
        this.tabId = ActivityTabUtil.getActivityTabId();
        final FollowStateSource followStateSource = new FollowStateSource(this.fragment);
        // With a tab id of zero or less, no manager is stored, so refreshRedDot and updateRedPoint
        // leave the dot alone later.
        if (this.tabId > 0) {
            RedDotManager tabManager = SingletonRegistry.get(RedDotManager.class);
            this.tabManager = tabManager;
            if (tabManager != null) {
                this.redDotListener = new ActivityRedDotListener();
                this.tabManager.setRedDotListener(this.tabId, this.redDotListener);
            }
            this.tabListener = new TabRedDotListener(this, followStateSource);
            this.tabObserver = new TabStateObserver(this);
            if (tabManager != null) {
                this.tabManager.addStateObserver(this.tabObserver);
            }
            refreshRedDot();
            updateRedPoint();
        }
        // The lifecycle stream ends itself at DESTROY, and errors on both streams go to an empty
        // consumer so they do not crash. Each subscription is kept in disposables.
        disposables.add(((RxFragment) this.fragment).lifecycle().compose(((RxFragment) this.fragment).bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new LifecycleEventConsumer(this, followStateSource), Functions.emptyConsumer()));
        disposables.add(followStateSource.observeVisibility().subscribe(new VisibilityConsumer(this), Functions.emptyConsumer()));
        // Registered last, after the fields used by the logout handler are set.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        // Removes the change listener and state observer only under the same positive-id and
        // manager conditions under which onBind added them.
        int i = this.tabId;
        if (i > 0 && this.tabManager != null) {
            if (this.tabListener != null) {
                this.tabManager.removeChangeListener(i, this.tabListener);
            }
            this.tabManager.removeStateObserver(this.tabObserver);
        }
        this.redDotListener = null;
        EventBusHelper.unregister(this);
        // Pending refresh and delayed-show tasks are cancelled so they cannot run after unbind.
        ThreadUtils.UI_HANDLER.removeCallbacks(this.refreshRunnable);
        ThreadUtils.UI_HANDLER.removeCallbacks(this.showDelayRunnable);
    }

    /**
     * Does nothing when onBind found no operation tab view.
     */
    public void reportTabExposure() {
        if (this.tabView == null) {
            return;
        }
        // Logs only when the tab view is VISIBLE and part of it is on screen.
        // getGlobalVisibleRect fills visibleRect as a side effect.
        if (this.tabView.getVisibility() == View.VISIBLE && this.tabView.getGlobalVisibleRect(this.visibleRect)) {
            ClientEvent.ElementPackage clientEvent$ElementPackage = new ClientEvent.ElementPackage();
            clientEvent$ElementPackage.action2 = "ACTIVITY_ENTRANCE_TAB";
            clientEvent$ElementPackage.params = ViewInflater.getParams();
            ClientContent.ContentPackage clientContent$ContentPackage = new ClientContent.ContentPackage();
            clientContent$ContentPackage.ksOrderInfoPackage = ViewInflater.getOrderInfoPackage();
            // The element carries the fixed action name plus params and order info taken from
            // ViewInflater.
            ClientLogger.log(6, clientEvent$ElementPackage, clientContent$ContentPackage, null, null);
        }
    }
}
