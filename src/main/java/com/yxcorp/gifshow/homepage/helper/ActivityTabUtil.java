package com.yxcorp.gifshow.homepage.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.feed.exposure.HomeTab;
import app.prefs.AppPrefs;

/**
 * The home's operation (activity) tab, configured by the server: its page url, its id, whether it
 * shows an image, and links to it.
 */
public final class ActivityTabUtil {
    private ActivityTabUtil() {
    }

    public static String getActivityUrl() {
        return AppPrefs.preferences.getString("activity_tab_url", "");
    }

    /** The operation tab's id on the server (0 when there is none). */
    public static int getActivityTabId() {
        return AppPrefs.preferences.getInt("activity_tab_id", 0);
    }

    /** Adds the operation tab's animation view to its tab view, once. */
    public static void inflateAnimView(View tabView) {
        if (tabView.findViewById(com.smile.gifmaker.R.id.activity_tab_anim) == null && tabView instanceof android.view.ViewGroup) {
            com.airbnb.lottie.LottieAnimationViewCopy animation = new com.airbnb.lottie.LottieAnimationViewCopy(tabView.getContext());
            animation.setId(com.smile.gifmaker.R.id.activity_tab_anim);
            ((android.view.ViewGroup) tabView).addView(animation);
        }
    }

    public static boolean isImageTab() {
        return AppPrefs.preferences.getBoolean("activity_tab_image", false);
    }

    /** Marks a view as showing the operation tab of the given type. */
    public static void bindTabView(View view, int type) {
        view.setTag(HomeTab.OPERATION.mTabId);
    }

    public static void setHighlight(View view, boolean highlight) {
        view.setActivated(highlight);
    }

    /** A link to the operation tab opens its page when one is configured. */
    public static void handleIntent(Activity activity, Intent intent) {
        String url = getActivityUrl();
        if (intent != null && HomeTab.OPERATION.handleLink(intent.getData()) && !TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** The operation tab shows its image rather than its title. */
    public static boolean isImageTabEnabled() {
        return isImageTab();
    }

    public static String getTabUrl() {
        return getActivityUrl();
    }

    /** With the operation tab, the home's tab titles and strip take its highlight. */
    public static void applyOperationStyle(View view, boolean withOperationTab) {
        setHighlight(view, withOperationTab);
    }
}
