/*
 * Shows or hides a red-dot badge and tip text on one side-menu item, driven by the red-dot
 * manager's state for type 1108 and for the item's own mRedDotType. doBindView looks up the
 * container, tip text and icon views, and onCreate sets the root click listener and the tip text
 * colour. onBind registers with the event bus, the slide-panel state stream and the red-dot
 * manager, then picks the first view state; onUnbind removes the event-bus and manager
 * registrations. onRedDotChanged re-evaluates visibility through refreshRedDot,
 * onPanelStateChanged only redraws through showRedDot, and redDotRequested is shared by both so
 * the show-log call for a non-overt item is not repeated.
 */
package app.home.menu.badge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin;

import app.post.EventBusHelper;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.main.core.events.HideNewTagEvent;
import app.home.sidemenu.HomeMenuCloseHelper;
import app.home.sidemenu.HomeMenuItem;
import app.home.sidemenu.HomeMenuLogger;
import app.home.sidemenu.MenuClickInterceptor;
import app.availability.PluginManager;
import app.live.tab.reddot.RedDotChangeListener;
import app.live.tab.reddot.RedDotManager;
import app.share.helper.ShareHelper;
import app.singleton.SingletonRegistry;
import app.utility.ScreenUtils;
import mvp.core.ViewBinder;
import mvps.presenter.PresenterManager;
import app.mvps.core.presenter.state.field.ObservableField;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.Subject;

@WholeView
public class HomeMenuNewTagPresenter
        extends PresenterManager
        implements ViewBinder, InjectorProvider {

    @Inject
    public HomeMenuItem menuItem;
    @Inject("HOME_MENU_CLOSE_HELPER")
    public HomeMenuCloseHelper menuCloseHelper;
    @Inject("CLICK_MENU")
    public Subject<Boolean> clickMenuSubject;
    @Inject("HOME_SLIDE_PANEL_STATE")
    public ObservableField<Boolean> slidePanelState;
    @Inject("HOME_MENU_LOGGER_V3")
    public HomeMenuLogger menuLogger;
    @Inject("INTERCEPT_MENU_CLICK")
    @Nullable
    public MenuClickInterceptor menuClickInterceptor;

    @Nullable
    public TextView tipText;
    @Nullable
    public KwaiImageView icon;
    public View container;

    /**
     * One listener instance is registered for both types, so onUnbind can remove that same object
     * from each.
     */
    public RedDotChangeListener redDotListener;

    /**
     * Set in onBind when the wallet branch already drew the default dot, so the refreshRedDot call
     * at the end of onBind is skipped.
     */
    public boolean redDotShown;
    /**
     * Guards PostUtils.logRedDotShow for non-overt items; showRedDot sets it, and it is cleared
     * only in refreshRedDot when neither dot is present.
     */
    public boolean redDotRequested;

    @Override
    public void onBind() {
        // Reset on every bind because a true value left from an earlier bind would skip
        // refreshRedDot below.
        redDotShown = false;
        EventBusHelper.register(this);
        autoDisposables.add(
                slidePanelState.observable()
                        .filter(PanelStateFilter.INSTANCE)
                        .subscribe(new PanelStateConsumer(this)));
        redDotListener = new MenuRedDotChangeListener(this);
        // watch the default type 1108 and, if it differs, the item's own type
        SingletonRegistry.get(RedDotManager.class).registerListener(1108, redDotListener);
        // Types of 0 or below and 1108 itself are skipped, so the listener is never registered
        // twice for one type.
        if (menuItem.mRedDotType > 0 && menuItem.mRedDotType != 1108) {
            SingletonRegistry.get(RedDotManager.class).registerListener(menuItem.mRedDotType, redDotListener);
        }
        // With the wallet enabled the tip text replaces the icon and the container shows only if
        // type 1108 already has a dot; with it disabled every badge view is hidden and the
        // container's red-point tag is cleared.
        if (!PluginManager.get(
                PaymentPlugin.class).getPaymentManager().isWalletDisabled()) {
            if (tipText != null) {
                tipText.setText(ResourceHelper.getString(2131696544));
            }
            ScreenUtils.setVisibility(View.VISIBLE, tipText);
            ScreenUtils.setVisibility(View.GONE, icon);
            if (hasDefaultRedDot()) {
                ScreenUtils.setVisibility(View.VISIBLE, container);
                showRedDot();
                redDotShown = true;
            }
        } else {
            ShareHelper.clearRedPointTag(container);

            ScreenUtils.setVisibility(View.GONE, tipText, container, icon);
        }
        // Covers the disabled-wallet branch and the enabled branch without a default dot, where
        // refreshRedDot may still show a custom-type dot.
        if (!redDotShown) {
            refreshRedDot();
        }
    }

    @Override
    public void onCreate() {
        presenterContext.rootView.setOnClickListener(new MenuItemClickListener(this));
        ScreenUtils.setVisibility(View.GONE, icon);
        if (tipText != null) {
            tipText.setTextColor(ResourceHelper.getColor(
                    2131102728));
        }
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        SingletonRegistry.get(RedDotManager.class).unregisterListener(1108, redDotListener);
        // Must match the condition in onBind so exactly the registrations made there are removed.
        if (menuItem.mRedDotType > 0 && menuItem.mRedDotType != 1108) {
            SingletonRegistry.get(RedDotManager.class).unregisterListener(menuItem.mRedDotType, redDotListener);
        }
    }

    /**
     * Both ids are ignored: a change on either registered type re-checks both dots.
     */
    public void onRedDotChanged(int parentIdType, int subTypeId) {
        refreshRedDot();
    }

    /**
     * The emitted state is ignored and container visibility is left as onBind or refreshRedDot
     * last set it.
     */
    public void onPanelStateChanged(Boolean state) throws Exception {
        showRedDot();
    }

    public final boolean hasDefaultRedDot() {
        return SingletonRegistry.get(RedDotManager.class).hasRedDot(1108);
    }

    /**
     * For an mRedDotType of 1108 this gives the same answer as hasDefaultRedDot.
     */
    public final boolean hasCustomRedDot() {
        if (menuItem.mRedDotType <= 0) {
            return false;
        } else {
            return SingletonRegistry.get(RedDotManager.class).hasRedDot(
                    menuItem.mRedDotType);
        }
    }

    /**
     * For an overt item the custom type is drawn when it differs from 1108 and has a dot,
     * otherwise 1108 is drawn; e.g. mRedDotType 1024 with no 1024 dot draws 1108. Non-overt items
     * draw nothing and only log.
     */
    public final void showRedDot() {
        if (menuItem.mOvert && menuItem.mRedDotType > 0 && menuItem.mRedDotType != 1108 && hasCustomRedDot()) {
            ShareHelper.showRedPoint((GifshowActivity) getActivity(), container, String.valueOf(menuItem.mRedDotType), 1, true, false, 1, 46);
        } else if (menuItem.mOvert) {
            ShareHelper.showRedPoint((GifshowActivity) getActivity(), container, String.valueOf(1108), 1, true, false, 1, 46);
        }
        // a hidden red dot is only reported once until it is cleared
        if (!menuItem.mOvert && !redDotRequested) {
            // The default type is checked first, so when both types have dots only 1108 is logged.
            if (hasDefaultRedDot()) {
                redDotRequested = true;
                PostUtils.logRedDotShow(1108, 46);
            } else if (menuItem.mRedDotType > 0 && menuItem.mRedDotType != 1108 && hasCustomRedDot()) {
                redDotRequested = true;
                PostUtils.logRedDotShow(menuItem.mRedDotType, 46);
            }
        }
    }

    @Override
    public void doBindView(View res) {
        ButterKnife.bind(this, res);
        this.container = res.findViewById(2131305897);
        this.tipText = (TextView) res.findViewById(2131298201);
        this.icon = (KwaiImageView) res.findViewById(2131307470);
    }

    /**
     * Either dot makes the container visible and redraws it; with neither, the log guard is reset
     * so a later appearance is logged again, and all three views are hidden.
     */
    public final void refreshRedDot() {
        if (hasDefaultRedDot() || hasCustomRedDot()) {
            ScreenUtils.setVisibility(View.VISIBLE, container);
            showRedDot();
        } else {
            redDotRequested = false;
            ShareHelper.clearRedPointTag(container);

            ScreenUtils.setVisibility(View.GONE, tipText, container, icon);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new HomeMenuNewTagPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<Class, Object>();
        if (tag.equals("injector")) {
            objects.put(HomeMenuNewTagPresenter.class, new HomeMenuNewTagPresenterInjector());
        } else {
            objects.put(HomeMenuNewTagPresenter.class, null);
        }
        return objects;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideNewTagEvent event) {
        ScreenUtils.setVisibility(View.GONE, tipText);
    }
}
