/*
 * Decides whether the login guide dialog is shown to a signed-out user, through the shared
 * INSTANCE. Requests reach showGuideNow, which drops them when shouldSkipGuide says so. It parks
 * the latest one as pendingTask while a guide shows, a count is pending or GuideBlockState blocks
 * (when waitForPlayerIdle is set), and otherwise posts the dialog on the main thread. Each posted
 * guide and each logout stamps the current time in shared preferences, and runPendingTask replays
 * a parked request once those gates open.
 */
package app.login.guide;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.homepage.HomePagePlugin;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.util.rating.RatingHelper;

import app.event.LogoutEvent;
import app.availability.PluginManager;
import app.guide.GuideBlockState;
import app.model.config.LoginDialogPopupConfig;
import app.prefs.provider.PrefsHolder;
import app.singleton.SingletonRegistry;
import app.timing.Stopwatch;
import app.platform.config.switches.ConfigManager;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录引导管理器
 */
public class LoginGuideManager {
    /**
     * Built when the class loads, and its constructor subscribes it to EventBus, so the logout
     * handler is active for as long as the class is loaded.
     */
    public static final LoginGuideManager INSTANCE = new LoginGuideManager();
    // 登录引导弹窗开启间隔
    public static long GUIDE_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1L);

    public boolean guideShowing = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean waitForPlayerIdle = true;
    public int pendingCount = 0;
    // 引导对话框显示请求
    public Runnable pendingTask = null;
    /**
     * At its default of -1, tryShowGuide never shows anything; it acts only once this is positive
     * and guideShownCount has reached it.
     */
    public int guideLimit = -1;
    // 显示引导的时间
    public long guideDelayMillis = -1L;
    public int guideShownCount = 0;
    public Stopwatch timer = new Stopwatch();
    public SharedPreferences prefs;

    public LoginGuideManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * Static entry that skips shouldSkipGuide: it resets RatingHelper's fromTips flag on every
     * call, then builds the phone one-key dialog only if the popup config enables it; a fresh
     * default config is passed as the fallback for the lookup.
     */
    public static void showLoginGuide(FragmentActivity fragmentActivity, int type) {
        boolean isFromTips = SingletonRegistry.get(RatingHelper.class).fromTips;
        SingletonRegistry.get(RatingHelper.class).fromTips = false;
        LoginDialogPopupConfig config = ConfigManager.ConfigHolder.INSTANCE.getValue(
                "loginDialogPopupConfig", LoginDialogPopupConfig.class, new LoginDialogPopupConfig());
        if (config != null) {
            /**
             * 关闭登录引导
             */
            if (!config.mEnableLandingGuidePopupWindow) {
                return;
            }
            /**
             * 展示了登录引导手机号的弹窗
             */
            PluginManager.get(LoginPlugin.class)
                    .buildPhoneOneKeyLoginDialog(fragmentActivity, type);
        }
    }
    /**
     * 执行挂起的引导显示请求
     */
    public final void runPendingTask() {
        if (pendingCount != 0 || guideShowing
                || (this.waitForPlayerIdle && GuideBlockState.INSTANCE.isBlocking())) return;

        // The slot is cleared after running, so a parked request runs at most once.
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }
    /**
     * 条件满足尝试显示登录引导弹窗
     */
    public void tryShowGuide(FragmentActivity activity) {
        if (shouldSkipGuide()) return;

        if (guideLimit > 0 && guideShownCount >= guideLimit) {
            showGuideNow(activity, 119);
        }

    }

    public void showGuide(FragmentActivity activity, int type) {
        showGuideNow(activity, type);
    }

    public void recordGuideDismissed() {
        if (prefs == null) {
            prefs = PrefsHolder.getInstance();
        }
        prefs.edit().putLong("home_feed_guide_to_login_disable_time_mills", System.currentTimeMillis()).apply();
    }

    public void showDefaultGuide(FragmentActivity activity) {
        showGuideNow(activity, 120);
    }

    public final void showGuideNow(final FragmentActivity activity, final int type) {
        if (shouldSkipGuide()) return;

        // 暂时不能显示时挂起请求，稍后执行
        if (pendingCount > 0 || guideShowing
                || (this.waitForPlayerIdle && GuideBlockState.INSTANCE.isBlocking())) {
            // Replaces any earlier parked request; nothing is stamped until a request is actually
            // posted.
            pendingTask = new PendingGuideTask(this, activity, type);
            return;
        }

        if (shouldSkipGuide()) {
            return;
        }

        // Stamping right after the post means another call within the interval is skipped even
        // before the dialog appears.
        mainHandler.post(new ShowGuideTask(activity, type));
        recordGuideDismissed();
        // 重置状态
        guideShownCount = 0;
        timer = new Stopwatch();
    }

    public void scheduleGuide(final FragmentActivity activity) {
        if (shouldSkipGuide()) {
            return;
        }
        /**
         * 开始时间
         */
        timer.start();
        /**
         * 设置了延时才延时显示引导
         */
        if (guideDelayMillis > 0L) {
            // The delay is shortened by the stopwatch's elapsed time; at the default
            // guideDelayMillis of -1 nothing is posted.
            mainHandler.postDelayed(new DelayedGuideTask(this, activity), guideDelayMillis - timer.getElapsedMillis());
        }
    }
    /**
     * 判断是否要跳过显示登录引导弹窗
     */
    public final boolean shouldSkipGuide() {
        // Logged-in users, the disableHomeGuideLogin switch and home UI mode 3 skip before any
        // time check.
        if (QCurrentUser.me().isLogined() || ConfigManager.ConfigHolder.INSTANCE.getBoolean("disableHomeGuideLogin", false)
                || (PluginManager.get(HomePagePlugin.class).getCurrentHomeUiMode() == 3)) {
            return true;
        }
        if (prefs == null) {
            prefs = PrefsHolder.getInstance();
        }
        // 距上次记录未超过间隔时跳过
        if (System.currentTimeMillis() - prefs.getLong("home_feed_guide_to_login_disable_time_mills", 0L) > GUIDE_INTERVAL_MILLIS) {
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        recordGuideDismissed();
    }
}
