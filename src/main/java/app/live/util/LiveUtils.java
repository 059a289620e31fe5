/*
 * Static helpers for live-streaming screens: safe color parsing, drawable-to-bitmap conversion,
 * duration text, null-tolerant dismissal of dialogs, popups and fragments, swipe-layout
 * registration, child-fragment insertion and loading dialogs. Most methods check for null, state
 * or activity type first and quietly do nothing when the check fails, so callers need no guards of
 * their own. The swipe helpers share getSwipeLayout, so they only take effect inside the two
 * activity types it recognizes.
 */
package app.live.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kwai.framework.model.user.UserInfo;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.post.ResourceHelper;
import app.dialog.ProgressDialogFragment;
import app.utility.ThreadUtils;
import app.utility.ScreenUtils;
import app.log.ClientLogger;
import app.text.span.LiveHostFragment;
import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import app.util.CommonUtils;
import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

public class LiveUtils {

    /**
     * Ten JPEG image URLs in numbered order, so index i holds photo i+1.
     */
    public static final String[] PK_BACKGROUND_URLS = new String[]{
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo1_xxxl_normal.jpeg",
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo2_xxxl_normal.jpeg",
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo3_xxxl_normal.jpeg",
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo4_xxxl_normal.jpeg",
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo5_xxxl_normal.jpeg",
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo6_xxxl_normal.jpeg",
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo7_xxxl_normal.jpeg",
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo8_xxxl_normal.jpeg",
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo9_xxxl_normal.jpeg",
            "https://static.images.example/udata/pkg/client-image/live_pk_bg_photo10_xxxl_normal.jpeg"};

    /**
     * 安全的做颜色解析
     */
    @ColorInt
    public static int parseColorSafely(String color) {
        // Any exception from parsing yields Color.TRANSPARENT (0), so callers can't tell a bad
        // string from a real transparent color.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * Drawable转Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size; a drawable reporting no intrinsic size
        // (-1) makes Bitmap.createBitmap throw.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into its old bounds, possibly
        // empty.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取当前窗口信息
     */
    public static ClientContent.ScreenPackage buildScreenPackage(Activity activity) {
        ClientContent.ScreenPackage screen = new ClientContent.ScreenPackage();
        // Orientation becomes 0 when the activity is unavailable, 2 in landscape and 1 otherwise.
        if (!ResourceHelper.isAvailable(activity)) {
            screen.orientation = 0;
        } else {
            screen.orientation =
                    ClientLogger.isLandscape(activity) ? 2 : 1;
        }
        return screen;
    }

    /**
     * 分秒格式
     */
    public static String formatMinutesSeconds(long duration) {
        // Splits milliseconds into whole minutes, then whole seconds of the remainder; leftover
        // milliseconds are dropped. For 125000 ms: 2 minutes, remainder 5000, then 5 seconds,
        // giving "02:05". Minutes are not capped at 59, so 3725000 ms gives "62:05".
        List<TimeUnit> units = Arrays.asList(TimeUnit.MINUTES, TimeUnit.SECONDS);
        List<Long> result = new ArrayList<>(units.size());
        for (TimeUnit unit : units) {
            result.add(duration / unit.toMillis(1));
            duration = duration % unit.toMillis(1);
        }
        return String.format(Locale.US, "%02d:%02d", result.get(0), result.get(1));
    }

    /**
     * 时分秒格式
     */
    public static String formatHoursMinutesSeconds(long duration) {
        // For 3725000 ms: time 3725, hour 1, minute 125/60 = 2, second 5, giving "01:02:05"; under
        // an hour the hour field is left out, as in "02:05".
        int time = (int) duration / 1000;
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format(Locale.US, "%02d:%02d", minute, second);
        }
    }

    /**
     * A no-op for activities other than PhotoDetailActivity and LivePlayActivity, whose swipe
     * layout getSwipeLayout returns null.
     */
    public static void addToSwipeLayout(Activity activity, View view) {
        SwipeLayout swipeLayout = getSwipeLayout(activity);
        if (swipeLayout != null) {
            swipeLayout.registerView(view);
        }
    }

    public static void removeFromSwipeLayout(Activity activity, View view) {
        SwipeLayout swipeLayout = getSwipeLayout(activity);
        if (swipeLayout != null) {
            swipeLayout.unregisterView(view);
        }
    }

    /**
     * The runnable does not run at all when the activity is gone; otherwise it runs immediately in
     * portrait, or, after a portrait request from landscape, is posted with the token after
     * delayMs.
     */
    public static void runWithPortraitOrientation(
            @Nullable Activity activity, Runnable runnable, Object token, long delayMs) {
        if (CommonUtils.isActivityGone(activity)) {
            return;
        }
        if (ScreenUtils.isLandscape(activity)) {
            activity.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
            ThreadUtils.postDelayed(runnable, token, delayMs);
        } else {
            runnable.run();
        }
    }

    @Nullable
    public static SwipeLayout getSwipeLayout(Activity activity) {
        // Only these two activity types expose a swipe layout; every other activity, and null,
        // gets null.
        if (activity instanceof PhotoDetailActivity) {
            return ((PhotoDetailActivity) activity).swipeLayout;
        } else if (activity instanceof LivePlayActivity) {
            return ((LivePlayActivity) activity).swipeLayout;
        }
        return null;
    }

    public static void dismissDialog(@Nullable androidx.fragment.app.DialogFragment dialog) {
        // Dismisses only an attached fragment; state loss is allowed so dismissal still works
        // after the host has saved its state.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public static void dismissDialog(@Nullable Dialog dialog) {
        try {
            // Exceptions from dismiss are logged under the chat tag and not rethrown.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            FeedHelper.logEvent(LiveLogTag.CHAT, "dismissDialog", e);
        }
    }

    public static void dismissPopupWindow(final PopupWindow popupWindow, final Activity activity) {
        // Skipped when the popup is hidden or the activity is null, finishing or already
        // destroyed.
        if (popupWindow != null && popupWindow.isShowing()
                && activity != null && !activity.isFinishing()) {
            if (activity.isDestroyed()) {
                return;
            }
            popupWindow.dismiss();
        }
    }

    /** Dismisses a popup dialog that shows. */
    public static void dismissFragmentDialog(@Nullable app.popup.BasePopup popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss(4);
        }
    }

    public static void dismissFragmentDialog(@Nullable KwaiDialogFragment fragment) {
        try {
            // Requires both attachment and a fragment manager; any exception while dismissing is
            // logged, not rethrown.
            if (fragment != null && fragment.isAdded()
                    && fragment.getFragmentManager() != null) {
                fragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            LiveLogger.logError("LiveUtils", "dismissDialog", e);
        }
    }


    public static void loadUserHeadImage(@Nonnull KwaiImageView imageView,
            @Nullable UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // The URL array wins over the single head URL; when both are empty nothing is bound and
        // the view keeps its previous image.
        if (!CommonUtils.isEmptyObjectArray(userInfo.mHeadUrls)) {
            imageView.bindUrls(userInfo.mHeadUrls);
        } else if (!TextUtils.isEmpty(userInfo.mHeadUrl)) {
            imageView.bindUrl(userInfo.mHeadUrl);
        }
    }

    /**
     * 添加子Fragment
     */
    public static void addChildFragment(LiveHostFragment parentFragment, String tag, Fragment fragment) {
        // The fragment goes into the side container of the parent's own child manager and onto the
        // back stack under tag, so Back pops it; the container view must exist in the parent's
        // layout. commit runs asynchronously.
        FragmentManager manager = parentFragment.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(2130772042, 0, 0, 2130772044);
        transaction.addToBackStack(tag);
        transaction.add(R.id.live_side_container, fragment);
        transaction.commit();
    }

    /**
     * Builds a non-cancelable, non-interactive loading dialog; it is shown only for a
     * GifshowActivity, otherwise returned unshown, and callers must dismiss it themselves.
     */
    public static ProgressDialogFragment showLoadingDialog(Activity activity) {
        ProgressDialogFragment loadingFragment = new ProgressDialogFragment();
        loadingFragment.setInteractive(false);
        loadingFragment.setCallback(null);
        loadingFragment.setCancelable(false);
        loadingFragment.setInteractive(false);
        if (activity instanceof GifshowActivity) {
            loadingFragment.show(((GifshowActivity) activity).getSupportFragmentManager(), "loading");
        }
        return loadingFragment;
    }

    public static void resetPlayer(ClientEventParam clientParams) {
        // Resets only when the params exist and are enabled.
        if (clientParams != null && clientParams.enabled) {
            clientParams.reset(0);
        }
    }

    public static boolean isDialogShowing(DialogFragment dialogFragment) {
        // False when the fragment or its dialog is null, e.g. before the dialog is created or
        // after it is destroyed.
        return dialogFragment != null
                && dialogFragment.getDialog() != null
                && dialogFragment.getDialog().isShowing();
    }

    public static boolean allNotNull(Object... objects) {
        // With no arguments the loop never runs and the result is true.
        for (Object object : objects) {
            if (object == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 时间不能小于0
     */
    public static long getSafeDuration(long duration) {
        // Zero and negative durations become 0; only positive values are passed to
        // ThreadUtils.adjustDuration.
        if (duration <= 0) {
            return 0;
        } else {
            return ThreadUtils.adjustDuration(duration);
        }
    }
}
