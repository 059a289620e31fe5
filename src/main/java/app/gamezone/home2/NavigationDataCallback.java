/*
 * Stores each navigation response on the activity-scoped FeedViewModel, replacing the previous
 * one, so other fragments of the same activity can read it.
 */
package app.gamezone.home2;

import androidx.lifecycle.ViewModelProviders;

import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;

import app.gamezone.home.model.FeedViewModel;
import io.reactivex.functions.Consumer;

/**
 * Keeps the home's navigation in its activity's view model, for the pages that read it.
 */
public class NavigationDataCallback implements Consumer<GzoneHomeNavigationGameResponse> {
    private final GameZoneHomeFragment fragment;

    public NavigationDataCallback(GameZoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(GzoneHomeNavigationGameResponse response) {
        // When the fragment has no activity, the response is dropped.
        if (fragment.getActivity() != null) {
            ViewModelProviders.of(fragment.getActivity()).get(FeedViewModel.class).navigationResponse = response;
        }
    }
}
