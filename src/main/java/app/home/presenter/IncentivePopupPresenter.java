/*
 * Shows a one-time incentive popup under the home action bar once the startup config has loaded.
 * The popup details are stored as JSON in preferences. The startup event loads that JSON into
 * pendingIncentive, and showPendingIncentive shows it only when the pane is closed, the tab
 * position is 1 or 2 and the page is selected. Otherwise the info waits while page-selection
 * changes are observed. After showing, the pending field is cleared, the stored JSON is
 * overwritten, and a message tied to dismissTask is posted to the shared popup queue; dismissPopup
 * later finishes that task. Callbacks placed in shared holders during onBind are cleared in
 * onUnbind.
 */
package app.home.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.config.startup.StartUpConfig;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;
import com.yxcorp.gifshow.widget.KwaiActionBar;

import app.feed.exposure.HomeTabHostFragment;
import app.home.popup.PopupQueue;
import app.home.popup.PresenterGroup;
import app.home.permission.ViewInflater;
import app.log.ClientLogger;
import app.log.MagicEventLogger;
import app.model.IncentivePopupInfo;
import app.page.tab.BaseFragment;
import app.page.tab.TabPagerFragment;
import app.prefs.AppPrefs;
import app.widget.popup.PopupBuilder;
import app.widget.bubble.PopupPriority;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.popup.BasePopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;
import app.json.JsonUtils;

public class IncentivePopupPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject("FRAGMENT")
    public HomeTabHostFragment fragment;
    /**
     * Shared queue that orders home popups; this class posts dismissTask to its handler and later
     * calls finish with the same task.
     */
    @Inject("HOME_POP_QUEUE")
    public PopupQueue popQueue;
    @Inject("HOME_RETENTION_INCENTIVE_HELPER")
    public PresenterGroup retentionHelper;
    /**
     * Holder read in showPendingIncentive; while it holds true, no popup is shown.
     */
    @Inject("HOME_PANEL_SLIDE_OPEN")
    public ValueHolder<Boolean> panelOpenEvent;
    @Inject("HOME_INCENTIVE_POPUP_CALL_BACK")
    public ValueHolder<IncentivePopupCallback> incentiveCallback;

    public KwaiSlidingPaneLayout slidingPane;
    public KwaiActionBar actionBar;

    @Nullable
    public BasePopup popupLayer;
    /**
     * Incentive loaded from preferences and not yet shown; it is set to null as soon as it is
     * shown, and that null value also ends the page watch in onPanelOpenChanged.
     */
    public IncentivePopupInfo pendingIncentive;
    public Disposable pageSelectSubscription;

    /**
     * A single instance, so the message posted in showPendingIncentive and the finish call in
     * dismissPopup refer to the same object.
     */
    public final Runnable dismissTask = new IncentivePopupTask(this);

    @SuppressLint("RxJavaEmptyErrorConsumer")
    @Override
    public void onBind() {
        // Installs callbacks on two shared objects so that other presenters can reach this one;
        // onUnbind sets both back to null.
        this.retentionHelper.callback = new RetentionIncentiveCallback(this);
        this.incentiveCallback.set(new IncentivePopupCallbackImpl(this));
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        this.retentionHelper.callback = null;
        this.incentiveCallback.set(null);
        // The page watch can outlive onPanelOpenChanged, so it is disposed here as well when still
        // live.
        Disposable subscription = this.pageSelectSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            this.pageSelectSubscription.dispose();
        }
    }

    /**
     * Builds the popup content from a layout resource. Its top offset equals the bottom edge of
     * the anchor view in pixels: an anchor bottom of 120 gives a margin or top padding of 120. A
     * margin is used when the child's layout params allow one; otherwise the root view's top
     * padding is set.
     */
    public View createIncentiveView(View leftButton, IncentivePopupInfo incentive, BasePopup layer, LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = ViewInflater.inflate(inflater, 2131494103, container, false);
        int bottom = leftButton.getBottom();
        View findViewById = view.findViewById(2131300495);
        if (findViewById.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) findViewById.getLayoutParams()).topMargin = bottom;
        } else {
            view.setPadding(0, bottom, 0, 0);
        }
        ((TextView) view.findViewById(2131309281)).setText(incentive.mContent);
        ((TextView) view.findViewById(2131296673)).setText(incentive.mLinkText);
        // The click handler receives this popup layer so that it can dismiss it after opening the
        // link.
        view.findViewById(2131296672).setOnClickListener(v -> onIncentiveClick(incentive, layer, v));
        return view;
    }

    /**
     * All three of the incentive, the anchor and the activity must be non-null; if any is missing,
     * nothing is shown and the stored info is kept.
     */
    public final void showIncentivePopup(@Nullable View leftButton, @Nullable IncentivePopupInfo incentive) {
        if (incentive != null && leftButton != null && getActivity() != null) {
            PopupBuilder builder = new PopupBuilder(getActivity());
            // Popup type 19 at default priority. The view creator defers building the content to
            // createIncentiveView, and the visibility listener reports show and dismiss back to
            // this presenter.
            builder.setPopupType(19);
            builder.popupPriority = PopupPriority.DEFAULT;
            builder.viewCreator = new IncentiveViewCreator(this, leftButton, incentive);
            builder.visibilityListener = new IncentivePopupVisibilityListener(this);
            builder.build().show();
            // The stored popup info is cleared once it has been shown.
            SharedPreferences.Editor edit = AppPrefs.preferences.edit();
            edit.putString(CommonHelper.concat("user", new StringBuilder(), "IncentivePopupInfo"), JsonUtils.toJson((Object) null));
            edit.apply();
        }
    }

    /**
     * Logs a click with action 1323 and type 18, opens the incentive link in a web view, then
     * dismisses the layer with reason 4.
     */
    public void onIncentiveClick(IncentivePopupInfo incentive, BasePopup layer, View leftButton) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = 1323;
        elementPackage.name = "incentive";
        elementPackage.type = 18;
        ClientLogger.logEvent(1, elementPackage, MagicEventLogger.buildContentPackage("pop_up_63_19_1"));
        Activity activity = getActivity();
        KwaiWebViewActivity.IntentBuilder builder = KwaiWebViewActivity.intentBuilder((Context) getActivity(), incentive.mLinkUrl);
        builder.pageUri = "ks://incentive";
        activity.startActivity(builder.build());
        layer.dismiss(4);
    }

    /**
     * An open pane tries the pending incentive for the current tab, which still requires the
     * shared open flag to be false. A closed pane dismisses any popup.
     */
    public void onPanelOpenChanged(Boolean isOpen) throws Exception {
        if (isOpen.booleanValue()) {
            showPendingIncentive(((TabPagerFragment) this.fragment).getCurrentPosition());
        } else {
            dismissPopup();
        }
        // Once nothing is pending, the page watch (set only while an incentive waits) is disposed.
        if (this.pendingIncentive == null && this.pageSelectSubscription != null && !this.pageSelectSubscription.isDisposed()) {
            this.pageSelectSubscription.dispose();
        }
    }

    /**
     * The queue is told the task has finished even when no layer is present, so the queue is
     * released on every call.
     */
    public void dismissPopup() {
        BasePopup clientEventParam = this.popupLayer;
        if (clientEventParam != null) {
            clientEventParam.dismiss(2);
            this.popupLayer = null;
        }
        this.popQueue.finish(this.dismissTask);
    }

    /**
     * Re-shows the current pending incentive anchored at the action bar; it does nothing when none
     * is pending.
     */
    public void refreshPopup() {
        showIncentivePopup(this.actionBar, this.pendingIncentive);
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    public void observePageSelect() {
        // Subscribes only when no live subscription exists, and only when the fragment has a parent fragment.
        if (this.fragment.getParentFragment() != null && (this.pageSelectSubscription == null || this.pageSelectSubscription.isDisposed())) {
            this.pageSelectSubscription = ((BaseFragment) this.fragment).observePageSelectChanged()
                    .subscribe(new PageSelectConsumer(this), Functions.emptyConsumer());
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.slidingPane = (KwaiSlidingPaneLayout) view.findViewById(2131300133);
        this.actionBar = (KwaiActionBar) view.findViewById(2131309341);
    }

    /**
     * i is the tab position; only positions 1 and 2 qualify. Example: with the pane closed and the
     * page selected, position 2 shows the popup, while position 0 keeps it pending.
     */
    public void showPendingIncentive(int i) {
        if (!this.panelOpenEvent.get().booleanValue() && (i == 1 || i == 2) && ((BaseFragment) this.fragment).isPageSelect()) {
            IncentivePopupInfo incentive = this.pendingIncentive;
            if (incentive != null) {
                showIncentivePopup(this.actionBar, incentive);
                PopupQueue queue = this.popQueue;
                Runnable runnable = this.dismissTask;
                Handler handler = queue.handler;
                // Posts message code 2 carrying dismissTask to the popup queue's handler right
                // after the popup is shown.
                handler.sendMessage(handler.obtainMessage(2, runnable));
                // Cleared so the same incentive is shown only once per load, even when later
                // events call here again.
                this.pendingIncentive = null;
            }
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new IncentivePopupPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(IncentivePopupPresenter.class, new IncentivePopupPresenterInjector());
        } else {
            hashMap.put(IncentivePopupPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes any visible popup and releases the queue, so nothing stays on screen after the
        // presenter is destroyed.
        dismissPopup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartUpConfig.StartupRequestStateEvent startupRequestStateEvent) {
        // Runs only for startup request state 2. It reads the JSON stored under the key built from
        // "user" and "IncentivePopupInfo", with an empty default.
        if (startupRequestStateEvent.mState == 2) {
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            String string = CommonHelper.getString("user", new StringBuilder(), "IncentivePopupInfo", sharedPreferences, "");
            this.pendingIncentive = (string == null || string == "") ? null : JsonUtils.fromJson(string, IncentivePopupInfo.class);
            if (this.pendingIncentive != null) {
                showPendingIncentive(((TabPagerFragment) this.fragment).getCurrentPosition());
                // The page watch starts only after a first attempt, so an incentive that could not
                // be shown yet can be shown when the user reaches a suitable page.
                observePageSelect();
            }
        }
    }
}
