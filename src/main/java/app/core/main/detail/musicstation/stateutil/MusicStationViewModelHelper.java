/*
 * Looks up the one MusicStationViewModel an activity keeps through the ViewModel provider, so
 * every page of the same activity gets the same state.
 */
package app.core.main.detail.musicstation.stateutil;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.core.main.detail.musicstation.state.MusicStationViewModel;

/** The music station state its pages share within an activity. */
public final class MusicStationViewModelHelper {
    private MusicStationViewModelHelper() {
    }

    @Nullable
    public static MusicStationViewModel getViewModel(@Nullable Activity activity) {
        // An activity that is not a FragmentActivity, null included, gets null.
        return activity instanceof FragmentActivity
                ? ViewModelProviders.of((FragmentActivity) activity).get(MusicStationViewModel.class) : null;
    }
}
