/*
 * Shows a one-time bubble guide anchored on the local top tab view, and removes it when the page
 * is deselected. onCreate registers for EventBus, onBind subscribes to page selection and may show
 * the guide at once, and onDestroy unregisters. A static flag in HomePostPromotionBubbleController
 * is shared with another bubble so only one shows at a time. Showing sets that flag and onDestroy
 * clears it. A per-user pref keeps the guide from showing again, and the in-memory guideShown flag
 * does the same until a logout event resets it.
 */
package app.home.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.KwaiDialogFragment;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.nearby.stagger.HomeLocalPageState;
import com.yxcorp.gifshow.widget.HomePostPromotionBubbleController;

import app.prefs.AppPrefs;
import app.bubble.GuideDialog;
import com.smile.gifmaker.R;
import app.event.LogoutEvent;
import app.feed.exposure.HostEnvInfo;
import app.local.home.RoamingPrefs;
import app.main.core.splash.SameCityGuideSetting;
import app.post.PermissionHelper;
import app.post.ViewPaddingUtils;
import app.bubble.GuideBubbleDialog;
import app.core.utility.Logger;
import app.singleton.SingletonRegistry;
import app.framework.module.debug.DebugFlags;
import app.prefs.provider.FilterPreferences;
import mvp.presenter.BasePresenter;
import app.inject.TagObjectProvider;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

/**
 * 同城tab双击刷新引导
 */
public class DoubleClickGuidePresenter extends BasePresenter implements TagObjectProvider {

    /**
     * Null means no offsets are known, so the bubble is placed at the anchor with zero offsets.
     */
    @Nullable
    @Inject("HOME_LOCAL_HOST_ENV")
    public HostEnvInfo hostEnv;

    @Inject("HOME_LOCAL_TOP_TAB_VIEW")
    public HomeLocalTabView topTabView;

    @Inject("HOME_LOCAL_PAGE_STATE")
    public HomeLocalPageState pageState;

    /**
     * Set only when create returns a dialog; dismissed and nulled when the page reports false.
     */
    public GuideBubbleDialog guideDialog;
    /**
     * In-memory guard that blocks a second showing in this presenter even before the pref is read
     * again; only logout clears it.
     */
    public boolean guideShown;

    @Override
    public void onBind() {
        // distinctUntilChanged keeps repeated equal values from showing or dismissing the guide
        // again.
        Disposable sub = pageState.observeSelected().distinctUntilChanged().subscribe(new PageStateConsumer(this), Functions.ERROR_CONSUMER);
        disposables.add(sub);

        // Covers the case where the page is already selected at bind time, before any change
        // arrives.
        if (shouldShowGuide()) {
            showGuideAtAnchor();
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    public final void showGuide(View anchor, int xOffsetInPx, int yOffsetInPx) {
        // The shared static flag means another bubble is on screen, so this guide is skipped
        // rather than stacked.
        if (HomePostPromotionBubbleController.bubbleShowing) {
            Logger.log("DoubleClickLocalTabGuid", "publish bubble maybe is showing");
            return;
        }
        guideDialog = GuideBubbleDialog.create(
                anchor,
                getString(R.string.same_city_double_click_refresh_guide),
                false,
                xOffsetInPx,
                yOffsetInPx,
                "DoubleClickLocalTabGuidePresenter",
                GuideBubbleDialog.BubbleStyle.BLACK,
                2000L
        );
        // create may return null; the pref and flags are written only on success, so a failed
        // creation can be retried later.
        if (guideDialog != null) {
            ((KwaiDialogFragment) guideDialog).k_2 = 1;
            ((GuideDialog) guideDialog).onViewBindListener = GuideViewBinder.INSTANCE;
            SharedPreferences.Editor editor = FilterPreferences.prefs.edit();
            // Persists the shown flag under the "user" scope so later sessions also skip the
            // guide.
            CommonHelper.editPrefBoolean("user", new StringBuilder(), "has_shown_same_city_double_click_guide", editor, true);
            guideShown = true;
            HomePostPromotionBubbleController.bubbleShowing = true;
        } else {
            Logger.log("DoubleClickLocalTabGuid", "guide dialog is null");
        }
    }

    /**
     * Values come from the selection stream. true re-runs the show checks; false dismisses a shown
     * dialog.
     */
    public void onPageStateChanged(Boolean isRefresh) throws Exception {
        if (isRefresh) {
            if (shouldShowGuide()) {
                showGuideAtAnchor();
            }
        } else if (guideShown && guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
    }

    /**
     * Checks run in order, and a debug flag overrides everything. Example: a logged-in user on the
     * selected page who has not seen the guide and has guidance not disabled still gets false if
     * the location-guidance pref is true, fine location is not granted and the location hint has
     * not been shown. The location prompt takes priority.
     */
    public final boolean shouldShowGuide() {
        if (DebugFlags.isEnabled("DISPLAY_LOCAL_TAP_GUIDE")) {
            return true;
        }

        if (!pageState.isSelected()) {
            return false;
        }

        if (!QCurrentUser.ME.isLogined()) {
            return false;
        }

        SharedPreferences sp = FilterPreferences.prefs;
        boolean hasShown = CommonHelper.getPrefBoolean("user", new StringBuilder(), "has_shown_same_city_double_click_guide", sp, false);
        if (hasShown || guideShown) {
            return false;
        }

        SameCityGuideSetting setting = SingletonRegistry.get(SameCityGuideSetting.class);
        if (setting.isGuideDisabled()) {
            return false;
        }
        boolean showLocationGuide = false;
        // Login was already required above, so here this condition depends only on the
        // location-guidance pref.
        if ((QCurrentUser.ME.isLogined() || ViewPaddingUtils.isVisitorModeEnabled())
                && AppPrefs.prefs.getBoolean("ShouldShowLocationPermissionGuidance", true)) {
            showLocationGuide = !PermissionHelper.hasPermission((Context) getActivity(), "android.permission.ACCESS_FINE_LOCATION")
                    && !RoamingPrefs.prefs.getBoolean("has_shown_location_permission_hint", false);
        }

        if (showLocationGuide) {
            return false;
        }
        return true;
    }

    public final void showGuideAtAnchor() {
        if (hostEnv == null) {
            showGuide(topTabView.getView(), 0, 0);
            return;
        }
        HostEnvInfo.HostEnvOffset offset = hostEnv.getOffset();
        float w = topTabView.getView().getMeasuredWidth();
        // Centers the shift on the unused width. Example: width 300 and width ratio 0.6 give x =
        // -(0.4 × 300 / 2) = -60; height 100 and height ratio 0.5 give y = -50. Before layout the
        // measured sizes are 0, so both offsets are 0.
        int xOffset = -(int) ((1 - offset.getWidthRatio()) * w / 2);

        float h = topTabView.getView().getMeasuredHeight();
        int yOffset = -(int) ((1 - offset.getHeightRatio()) * h);
        showGuide(topTabView.getView(), xOffset, yOffset);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a new DoubleClickGuideInjector for "injector" and null for any other tag.
        Object result = null;
        if (tag.equals("injector")) {
            result = new DoubleClickGuideInjector();
        }

        return result;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always one entry keyed by this class, with a null value for tags other than "injector".
        Map<Class, Object> result = new HashMap<>();
        if (tag.equals("injector")) {
            result.put(DoubleClickGuidePresenter.class, new DoubleClickGuideInjector());
        } else {
            result.put(DoubleClickGuidePresenter.class, null);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the shared flag so other bubbles are not blocked after this presenter is gone.
        HomePostPromotionBubbleController.bubbleShowing = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        guideShown = false;
    }
}
