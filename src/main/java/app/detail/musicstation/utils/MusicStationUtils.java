package app.detail.musicstation.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.config.RemoteConfig;
import app.core.main.detail.fragment.BaseDetailFragment;
import app.core.main.detail.musicstation.state.MusicStationViewModel;
import app.core.main.detail.musicstation.stateutil.MusicStationViewModelHelper;

/** The music station pages' helpers. */
public final class MusicStationUtils {
    private MusicStationUtils() {
    }

    public static MusicStationViewModel getViewModel(Activity activity) {
        return MusicStationViewModelHelper.getViewModel(activity);
    }

    /** The station's helper runs with the startup switch "musicStationHelperEnabled". */
    public static boolean isHelperEnabled() {
        return RemoteConfig.isEnabled("musicStationHelperEnabled");
    }

    /** The fragment is the page in view of its pager. */
    public static boolean isCurrentFragment(Fragment fragment) {
        return fragment instanceof BaseDetailFragment && ((BaseDetailFragment) fragment).isCurrentPage();
    }
}
