package app.follow.selector.mode;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.framework.model.user.QCurrentUser;

import app.config.RemoteConfig;
import app.follow.common.FollowPreferences;
import app.follow.model.FollowSelectorConfig;

/**
 * The follow selector's rules: whether it is on (the server's "followSelector" switch, for a
 * signed-in user), its settings, the mode chosen last (kept across starts).
 */
public final class FollowSelectorUtils {
    private static final String KEY_SELECTED_MODE = "follow_selector_mode";

    /** The id of the mode chosen last. */
    public static String lastSelectorTabId = FollowPreferences.preferences.getString(KEY_SELECTED_MODE,
            FollowSelectorMode.DEFAULT_RANK.getSelectorTabId());

    @Nullable
    private static FollowSelectorConfig selectorConfig;

    private FollowSelectorUtils() {
    }

    public static boolean isFeatureEnabled() {
        return RemoteConfig.getBoolean("followSelector", false);
    }

    public static boolean isSelectorEnabled() {
        return isFeatureEnabled() && QCurrentUser.ME.isLogined();
    }

    /**
     * On where the page keeps its selector pinned open above the list (the server's
     * "followSelectorPinned"): a tap on the follow tab then reloads instead of opening it.
     */
    public static boolean isSelectorEnabled(Fragment fragment) {
        return isSelectorEnabled() && RemoteConfig.getBoolean("followSelectorPinned", false) && fragment.getView() != null
                && fragment.getView().findViewById(com.smile.gifmaker.R.id.selector_tabs) != null;
    }

    /** The panel's height, reserved above the list while it is open. */
    public static int getSelectorHeight(Fragment fragment) {
        View panel = fragment.getView() == null ? null : fragment.getView().findViewById(com.smile.gifmaker.R.id.selector_tabs);
        return panel == null ? 0 : panel.getLayoutParams().height;
    }

    /** The server's selector settings, read once (the home's async load reads them ahead). */
    @Nullable
    public static FollowSelectorConfig getSelectorConfig() {
        if (selectorConfig == null) {
            selectorConfig = RemoteConfig.getValue("followSelectorConfig", FollowSelectorConfig.class, null);
        }
        return selectorConfig;
    }

    /** With the selector on, a moment's red point is shown as new works. */
    public static boolean shouldConvertRedPointType() {
        return isSelectorEnabled();
    }

    public static FollowSelectorMode getSelectedMode() {
        return FollowSelectorMode.fromTabId(lastSelectorTabId);
    }

    public static void saveSelectedMode() {
        FollowPreferences.preferences.edit().putString(KEY_SELECTED_MODE, lastSelectorTabId).apply();
    }

    /** Back to the default mode, forgetting the chosen one. */
    public static void resetSelector() {
        lastSelectorTabId = FollowSelectorMode.DEFAULT_RANK.getSelectorTabId();
        FollowPreferences.preferences.edit().remove(KEY_SELECTED_MODE).apply();
    }
}
