package prettify;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.HomeActivity;
import android.util.SparseArray;

import com.yxcorp.gifshow.model.FilterConfig;

import java.util.List;

import app.camera.panel.callback.FilterRepository;
import j.a.a.e6.filter.listener.FilterDataManager;

import app.log.ClientLogger;

/**
 * Logs the camera filters chosen, and helps the profile pages: whether a page sits on the home
 * screen, whether it is active, a user's text as shown, and their tips.
 */
public class FilterReporter {

    /** The filter list's entry at the index: -1 is the empty filter, past the end none. */
    public static FilterConfig getFilterAt(FilterDataManager dataManager, int index) {
        List<FilterConfig> list = dataManager.getFilterList();
        if (index < 0) {
            return FilterConfig.getEmpty();
        }
        return index < list.size() ? list.get(index) : null;
    }

    public static List<FilterConfig> getFilterList(FilterDataManager dataManager) {
        return dataManager.getFilterList();
    }

    public static FilterConfig findById(FilterDataManager dataManager, int filterId) {
        for (FilterConfig config : dataManager.getFilterList()) {
            if (config.mFilterId == filterId) {
                return config;
            }
        }
        return null;
    }

    /** Keeps the filter as the one chosen last (nowhere without a repository). */
    public static void save(FilterConfig config, FilterRepository repository) {
        if (config != null && repository != null) {
            repository.save(config);
        }
    }

    public static void saveSelectedFilter(FilterConfig config, FilterDataManager dataManager) {
        save(config, dataManager);
    }

    public static void saveAll(SparseArray<FilterConfig> configs, FilterRepository repository) {
        for (int i = 0; i < configs.size(); i++) {
            save(configs.valueAt(i), repository);
        }
    }

    public static void logFilterCleared(FilterConfig config) {
        ClientLogger.logClickEvent("FILTER_CLEARED", config == null ? null : config.mFilterId);
    }

    public static void logFilterSwitched(FilterConfig config, boolean forward) {
        ClientLogger.logClickEvent("FILTER_SWITCHED", config == null ? null : config.mFilterId, forward);
    }

    /** The page is shown on the home screen, above its bottom bar. */
    public static boolean isEnabled(Fragment fragment) {
        return fragment != null && fragment.getActivity() instanceof HomeActivity;
    }

    /** The profile's floating follow button takes its own layout; not in this app. */
    public static boolean isEnabled() {
        return false;
    }

    /** The page is resumed and shows to the user. */
    public static boolean isActive(Fragment fragment) {
        return fragment != null && fragment.isResumed();
    }

    public static boolean isFragmentActive(Fragment fragment) {
        return isActive(fragment);
    }

    public static void reportUserInfoChanged() {
        ClientLogger.logEvent("USER_INFO_CHANGED");
    }

    /** A user's text as shown: without the blanks around it. */
    public static String filterText(String text) {
        return text == null ? "" : text.trim();
    }

    public static CharSequence filterTextWithMode(String text, int mode, View view) {
        return filterText(text);
    }

    public static void showTip(String tip, Fragment fragment) {
        if (fragment != null && fragment.getContext() != null && !TextUtils.isEmpty(tip)) {
            Toast.makeText(fragment.getContext(), tip, Toast.LENGTH_SHORT).show();
        }
    }
}
