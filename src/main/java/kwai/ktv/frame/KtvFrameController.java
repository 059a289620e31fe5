/*
 * Frame controller for the KTV recording screen. bindView finds the title bar, tab bar, content,
 * shadow, bottom bar, container and background views in the Activity, keeps the background's
 * drawable, and registers with the event bus; onDestroyView unregisters it. KtvMode events switch
 * between MV and song mode, and isMvMode decides whether refreshBackground applies the saved
 * drawable and mask or clears them. onTabContainerAdjust shifts views up by the inherited frame
 * and display offsets. Frame mode is enabled only while recording has not both started and
 * finished.
 */
package kwai.ktv.frame;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yxcorp.gifshow.camera.ktv.record.presenter.KtvBlurCoverPresenter.SwitchModeAnimEndEvent;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;

import app.core.main.camera.ktv.KtvMode;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.core.feature.camera.record.frame.AdaptiveFrameController;
import app.core.feature.camera.record.frame.PlaceHolderTabHelper;
import app.core.feature.camera.record.frame.TabFrameController;
import app.post.EventBusHelper;
import app.live.tab.icon.RecordType;
import app.core.utility.Logger;
import app.utility.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KtvFrameController extends AdaptiveFrameController {
    /**
     * Captured once in bindView and reused for both the background view and the title bar in MV
     * mode. Clearing their backgrounds in song mode therefore does not lose it.
     */
    public Drawable backgroundDrawable;
    public ViewGroup containerLayout;
    public View titleBar;
    /**
     * The on-screen Y position of the view last given to updateStatusBarHeight; 0 until that is
     * called.
     */
    public int statusBarHeight;
    /**
     * Set only by KtvMode events: true for MV, false for SONG. Other modes leave it unchanged.
     */
    public boolean isMvMode;
    public View tabBar;
    public View contentView;
    public View shadowView;
    public View bottomBar;
    public View backgroundView;

    public KtvFrameController(@NonNull RecordType recordType, @NonNull RecordFragmentContext recordFragmentContext) {
        super(recordType, recordFragmentContext);
    }

    @Override
    public int getStatusBarHeight() {
        return this.statusBarHeight;
    }

    @Override
    @Nullable
    public View getTopView() {
        return this.titleBar;
    }

    @Override
    public void onTabContainerAdjust() {
        super.onTabContainerAdjust();
        Logger.debug("KtvFrameController", "onTabContainerAdjust");
        // Needs bindView to have run first, because every view used here is looked up there.
        refreshBackground();
        // Negative translations move views up. With frameMode 120, the tab bar, bottom bar and
        // shadow rise 120 while the content view rises by displayMode instead.
        this.tabBar.setTranslationY(-this.frameMode);
        this.bottomBar.setTranslationY(-this.frameMode);
        this.shadowView.setTranslationY(-this.frameMode);
        this.contentView.setTranslationY(-this.displayMode);
        // An existing placeholder tab is logged as an error and left as is; a reset happens only
        // when there is none.
        if (this.placeHolderTabHelper.placeHolderTab != null) {
            Logger.error("KtvFrameController", "mPlaceHolderTab not null when doSpecialAdaption");
        } else {
            this.placeHolderTabHelper.resetPlaceHolderTab();
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // In MV mode the mask stays visible while the page is hidden.
        if (!this.isMvMode) {
            ScreenUtils.setVisibility(this.maskView, View.INVISIBLE, false);
        }
    }

    @Override
    public boolean shouldShowCover() {
        CurrentStatus status = this.recordContext.getCurrentStatus();
        // True unless recording has both started and finished. For example, started without
        // finishing gives true, and both flags set gives false.
        return !status.started || !status.finished;
    }

    @Override
    public void bindView(View view) {
        // All views come from the Activity rather than from the passed view; the passed view is
        // used only for the stub fallback below.
        this.titleBar = ((Activity) this.activity).findViewById(2131301056);
        this.tabBar = ((Activity) this.activity).findViewById(2131301036);
        this.contentView = ((Activity) this.activity).findViewById(2131300964);
        this.shadowView = ((Activity) this.activity).findViewById(2131297607);
        this.bottomBar = ((Activity) this.activity).findViewById(2131300978);
        this.containerLayout = (ViewGroup) ((Activity) this.activity).findViewById(2131300952);
        View findViewById = ((Activity) this.activity).findViewById(2131297336);
        this.backgroundView = findViewById;
        this.backgroundDrawable = findViewById.getBackground();
        // Writes frame_mode 1 into the Activity's intent before the superclass binds, whenever
        // frame mode is not enabled.
        if (!isFrameModeEnabled()) {
            ((Activity) this.activity).getIntent().putExtra("frame_mode", 1);
        }
        super.bindView(view);
        // If the superclass did not set the stub, it is looked up in the passed view.
        if (this.placeHolderTabHelper.placeHolderTabStub == null) {
            Logger.info("KtvFrameController", "BindView not init mPlaceHolderTabStub and reInit by findViewId");
            this.placeHolderTabHelper.placeHolderTabStub = (ViewStub) view.findViewById(2131297357);
        }
        // Both event handlers below run on the main thread.
        EventBusHelper.register(this);
    }

    @Override
    public TabFrameController.FrameListener createListener() {
        return new KtvFrameListener(this);
    }

    public void updateStatusBarHeight(View view) {
        // Index 1 of the screen location is the Y coordinate. Re-applying the current frame mode
        // makes the layout use the new height.
        this.statusBarHeight = ScreenUtils.getLocationOnScreen(view)[1];
        changeFrameMode(this.currentFrameMode);
    }

    @Override
    public boolean isAdaptionEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchModeAnimEndEvent switchModeAnimEndEvent) {
        refreshBackground();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KtvMode ktvMode) {
        // MV brings an existing placeholder tab to the front and shows it, sets the flag and posts
        // MvViewRunnable to a view, if that view exists. SONG resets the placeholder and clears
        // the flag. Neither branch refreshes the background; that waits for SwitchModeAnimEndEvent
        // or the next tab adjust.
        if (ktvMode == KtvMode.MV) {
            PlaceHolderTabHelper tabHelper = this.placeHolderTabHelper;
            View view = tabHelper.placeHolderTab;
            if (view != null) {
                view.bringToFront();
                ScreenUtils.setVisibility(tabHelper.placeHolderTab, View.VISIBLE, true);
            }
            this.isMvMode = true;
            View findViewById = ((Activity) this.activity).findViewById(2131307161);
            if (findViewById != null) {
                findViewById.post(new MvViewRunnable(this, findViewById));
            }
        } else if (ktvMode == KtvMode.SONG) {
            this.placeHolderTabHelper.resetPlaceHolderTab();
            this.isMvMode = false;
        }
    }

    @Override
    public boolean isFrameModeEnabled() {
        CurrentStatus status = this.recordContext.getCurrentStatus();
        // Adds to the superclass check the same started/finished test used by shouldShowCover.
        return super.isFrameModeEnabled() && (!status.started || !status.finished);
    }

    @Override
    public void updateTabVisibility() {
        // Switching stays enabled unless it is locked, and the mask is visible only in MV mode.
        this.tabSwitcher.setSwitchEnabled(!this.isSwitchLocked());
        ScreenUtils.setVisibility(this.maskView, this.isMvMode ? View.VISIBLE : View.INVISIBLE, true);
    }

    /**
     * MV mode puts the saved drawable on the background view and title bar, colours the mask and
     * shows it. Song mode clears both backgrounds and hides the mask.
     */
    public final void refreshBackground() {
        if (this.isMvMode) {
            this.backgroundView.setBackground(this.backgroundDrawable);
            this.titleBar.setBackground(this.backgroundDrawable);
            this.maskView.setBackgroundColor(getBackgroundColor());
            ScreenUtils.setVisibility(this.maskView, View.VISIBLE, false);
            return;
        }
        this.backgroundView.setBackground(null);
        this.titleBar.setBackground(null);
        ScreenUtils.setVisibility(this.maskView, View.INVISIBLE, false);
    }
}
