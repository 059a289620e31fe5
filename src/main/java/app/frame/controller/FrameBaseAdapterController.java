/*
 * Adapts a camera fragment's layout to the status bar and the window mode by sizing a background
 * strip behind the status bar and setting the content view's top margin. onViewCreated looks up
 * the views and registers for events, and onResume posts the first adaptation. A configuration
 * event adapts at once when the screen size already matches the new configuration; otherwise it
 * waits for a global layout pass that matches. changeFrameMode stores a mode, re-adapts, and
 * defers the onFrameModeChanged hook until the content view is laid out at its new margin.
 * onViewCreated must run before onResume, because the later steps dereference contentView.
 */
package app.frame.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.util.PostViewUtils;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.base.main.camera.effects.controller.BaseFragmentPresenter;
import app.base.main.camera.effects.event.ConfigurationChangedEvent;
import app.base.main.camera.effects.helper.AdapterHelper;
import app.base.main.widget.statusbar.StatusBarUtil;
import app.page.tab.BaseFragment;
import app.live.tab.icon.RecordType;
import app.utility.ScreenUtils;
import app.core.utility.Logger;
import app.common.media.kit.MediaKitFactory;
import app.helper.CommonHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Frame适配基类
 */
public class FrameBaseAdapterController extends BaseFragmentPresenter {

    /**
     * Evaluated once, when the class is initialised, and shared by every instance.
     */
    public static final int defaultMargin = ResourceHelper.dip2px(14.0f);
    /**
     * Read once from a dimension resource; updateStatusBarTranslucent asks ScreenUtils for the
     * status bar height instead.
     */
    public static final int statusBarHeight = ResourceHelper.getDimensionPixelSize(2131165403);

    /**
     * The three bars are looked up from the activity in onViewCreated and stay null if the
     * activity has no such view.
     */
    @Nullable
    public View topBar;
    @Nullable
    public View bottomBar;
    @Nullable
    public View toolbar;
    /**
     * Null until onIntentReceived has run.
     */
    public AdapterHelper helper;
    /**
     * The strip drawn behind the translucent status bar. Its height is set to statusBarOffset, or
     * to 0 when it is hidden; it may be null if the fragment view lacks it.
     */
    public View backgroundView;

    public FrameBaseAdapterController(@NonNull RecordType recordType, @NonNull BaseFragment fragment) {
        super(recordType, fragment);
    }

    /**
     * Re-applied each time the strip is shown, so a subclass override takes effect on every
     * adaptation.
     */
    public int getBackgroundColor() {
        return ResourceHelper.getColor(2131103502);
    }

    /**
     * 屏幕配置变化时重新适配
     */
    public void onConfigChanged() {
        // Reached directly from the event handler, or from ConfigurationLayoutListener once the
        // screen size has caught up.
        Logger.info("FrameBaseAdapterController", "OnConfigurationChanged");
        /** 无论横屏竖屏, 都需要重新布局 **/
        updateStatusBarTranslucent();
    }

    /**
     * Carries the status bar offset as its top margin. onResume and the multi-window branch use it
     * without a null check.
     */
    public View contentView;

    public void onLayoutReset() {
    }

    /**
     * The offset last applied: the status bar height, or 0 in fullscreen. The multi-window
     * branches that hide the strip leave it unchanged.
     */
    public int statusBarOffset;

    public int extraOffset;

    public int getTopOffset() {
        return 0;
    }

    /**
     * @param frameMode 为0时不处理
     */
    public void changeFrameMode(int frameMode) {
        CommonHelper.logStringIntE("onChangeFrameMode...mode: ", frameMode, "FrameBaseAdapterController");
        // 0 means no frame mode, so the stored mode keeps its previous value.
        if (frameMode == 0) {
            return;
        }
        // Stored before the view check, so updateCurrentStatus reports the mode even when the
        // views are missing.
        this.frameMode = frameMode;
        if (this.backgroundView == null || this.contentView == null) {
            return;
        }
        updateStatusBarTranslucent();
        // A new listener is added on each call; the hook waits until the margin set just above has
        // been laid out.
        contentView.addOnLayoutChangeListener(new FrameModeLayoutChangeListener(this, frameMode));

    }

    private static class FrameModeLayoutChangeListener implements View.OnLayoutChangeListener {
        final FrameBaseAdapterController controller;
        final int frameMode;

        FrameModeLayoutChangeListener(FrameBaseAdapterController controller, int frameMode) {
            this.controller = controller;
            this.frameMode = frameMode;
        }

        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Acts only on a layout pass that puts the content view's top exactly at its current
            // top margin, then unregisters itself; other passes are ignored and the listener stays
            // attached.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Without margin params, expectedTop equals top, so the first pass fires. With a
            // topMargin of 72, a pass at top 72 fires and a pass at top 0 waits.
            int expectedTop = lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).topMargin : top;
            if (expectedTop == top) {
                this.controller.onFrameModeChanged(frameMode);
                this.controller.contentView.removeOnLayoutChangeListener(((View.OnLayoutChangeListener) this));
            }
        }
    }


    public boolean isReady;

    public void onFrameModeChanged(int frameMode) {

    }

    /**
     * 将当前frame模式写入录制状态
     */
    @Override
    public void updateCurrentStatus(CurrentStatus v) {
        v.frameMode = frameMode;
    }

    /**
     * Reset to 0 in onViewCreated and changed only by a non-zero changeFrameMode.
     */
    public int frameMode = 0;

    /**
     * 判断屏幕大小是否与配置一致
     */
    public boolean isScreenSizeUnchanged(Configuration newWindowConfig) {
        // Compared in dp with a 1dp tolerance to absorb rounding: a width of 360 against
        // screenWidthDp 361 passes, while 360 against 411 does not.
        int width = ScreenUtils.pxToDp(activity, ScreenUtils.getScreenWidth(activity));
        int height = ScreenUtils.pxToDp(activity, ScreenUtils.getScreenHeight(activity));
        return Math.abs(width - newWindowConfig.screenWidthDp) <= 1 && Math.abs(height - newWindowConfig.screenHeightDp) <= 1;
    }

    /**
     * 根据窗口模式调整状态栏背景视图与内容视图的顶部边距
     */
    public void updateStatusBarTranslucent() {
        Logger.debug("FrameBaseAdapterController", "setStatusBarTranslucent...");
        //沉浸式状态栏，设置状态栏透明
        StatusBarUtil.setTranslucent(activity.getWindow());
        if (PostViewUtils.isInMultiWindowMode(activity)) {
            //获取容器控件在屏幕上的纵坐标
            Logger.info("FrameBaseAdapterController", "current activity is in MultiWindowMode.");
            // location[1] is the content view's on-screen y, which shows where this window sits in
            // the split.
            int[] location = ScreenUtils.getViewLocation(contentView);
            int h = location[1];
            // The window starts below the status bar, so no strip or offset is needed.
            if (h > ScreenUtils.getStatusBarHeight(activity)) {
                //设置背景高度为0
                setViewHeight(backgroundView, 0);
                ScreenUtils.setVisibility(backgroundView, View.GONE, false);
                setTopMargin(contentView, 0);
            } else if (h == ScreenUtils.getStatusBarHeight(activity)) {
                // The window's top meets the status bar; the strip is hidden only when the content
                // already has no margin.
                if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams && ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams()).topMargin == 0) {
                    //设置背景高度为0
                    setViewHeight(backgroundView, 0);
                    ScreenUtils.setVisibility(backgroundView, View.GONE, false);
                }
            } else {
                // The content sits under the status bar, so it is pushed down by the bar height.
                statusBarOffset = ScreenUtils.getStatusBarHeight(activity);
                if (backgroundView != null) {
                    ScreenUtils.setVisibility(backgroundView, View.VISIBLE, false);
                    //需要重新设置显示颜色
                    backgroundView.setBackgroundColor(getBackgroundColor());
                    //背景视图跟状态栏高度相同
                    setViewHeight(backgroundView, statusBarOffset);
                }
                //设置容器的顶部和上面的距离
                setTopMargin(contentView, statusBarOffset);
            }
        } else
        {
            //全屏时无需状态栏偏移
            boolean isHidden = PostViewUtils.isFullScreenMode(activity, PostViewUtils.getDisplayMode(activity));
            // In fullscreen the offset is 0, which collapses the strip and removes the margin.
            statusBarOffset = isHidden ? 0 : ScreenUtils.getStatusBarHeight(activity);
            if (backgroundView != null) {
                ScreenUtils.setVisibility(backgroundView, View.VISIBLE, false);
                //需要重新设置显示颜色
                backgroundView.setBackgroundColor(getBackgroundColor());
                //背景视图跟状态栏高度相同
                setViewHeight(backgroundView, statusBarOffset);
            }

            // The strip is still sized, but bottom-aligned content takes no top margin.
            if (isBottomAligned()) {
                setTopMargin(contentView, 0);
            } else {
                //设置容器的顶部和上面的距离
                setTopMargin(contentView, statusBarOffset);
            }
        }

    }

    /**
     * 为true时内容视图不留状态栏偏移
     * 注:子类可重写
     */
    public boolean isBottomAligned() {
        return false;
    }

    /**
     * 设置view的高度
     */
    public void setViewHeight(@NonNull View view, int h) {
        // Assumes the view already has layout params. setLayoutParams makes the change take
        // effect.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = h;
        view.setLayoutParams(params);
    }

    public void setTopMargin(@NonNull View v, int marginTop) {
        // Views without margin params are left untouched.
        if ((v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) == false) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.topMargin = marginTop;
        v.setLayoutParams(layoutParams);
    }

    public void setBottomMargin(@NonNull View v, int marginBottom) {
        if ((v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) == false) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
        v.setLayoutParams(layoutParams);
    }

    public void addBottomMargin(@NonNull View v, int margin) {
        if ((v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) == false) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Adds to the current margin, so two calls with 14 turn a margin of 0 into 28.
        layoutParams.bottomMargin += margin;
        v.setLayoutParams(layoutParams);
    }

    @Nullable
    public View getToolbar() {
        return toolbar;
    }

    @Override
    public void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Fetched again for each received intent.
        helper = MediaKitFactory.getAdapterHelper();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        Logger.debug("FrameBaseAdapterController", "onViewCreated");
        // Paired with the unregister in onDestroyView.
        EventBusHelper.register(this);
        // Content and background come from the fragment view; the bars come from the activity.
        backgroundView = view.findViewById(2131308456);
        contentView = view.findViewById(2131306648);
        topBar = activity.findViewById(2131297362);
        bottomBar = activity.findViewById(2131297363);
        toolbar = activity.findViewById(2131297336);
        // A recreated view starts without a frame mode and with no adaptation done.
        frameMode = 0;
        isReady = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /*
     * 屏幕配置变化，尺寸尚未更新时等待布局完成后再适配
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigurationChangedEvent event) {
        // Sizes already match, so adapt now; otherwise wait for a layout pass that reflects the
        // new size.
        if (isScreenSizeUnchanged(event.configuration)) {
            onConfigChanged();
        } else if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            View view = activity.getWindow().getDecorView();
            // Cleared so the next matching listener runs the adaptation.
            isReady = false;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ConfigurationLayoutListener(this, event, view));
        } else {
            // With no decor view to observe, it adapts at once with the current sizes.
            onConfigChanged();
        }

    }

    private static class ConfigurationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final ConfigurationChangedEvent event;
        final View decorView;
        final FrameBaseAdapterController controller;

        ConfigurationLayoutListener(FrameBaseAdapterController controller, ConfigurationChangedEvent event, View decorView) {
            this.controller = controller;
            this.event = event;
            this.decorView = decorView;
        }

        @TargetApi(16)
        public void onGlobalLayout() {
            // Waits for a layout pass where the screen size matches the new configuration, then
            // removes itself. isReady is cleared when a delayed adaptation is scheduled, so only the
            // first listener to match runs onConfigChanged; others still unregister.
            if (this.controller.isScreenSizeUnchanged(this.event.configuration)) {
                if (this.controller.isReady == false) {
                    this.controller.onConfigChanged();
                    // Set so other pending listeners for earlier events skip the adaptation.
                    this.controller.isReady = true;
                }

                this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so that it runs after contentView is attached and laid out, and getViewLocation
        // then reads a real position.
        this.contentView.post(() -> updateStatusBarTranslucent());
    }

}
