/*
 * Watches fragments being destroyed and releases the presenter's player when the destroyed
 * fragment is the room's page.
 */
package live.audience.offline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The room's page was destroyed: the room goes offline.
 */
public class OfflineHostLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
    public final LiveAudienceOfflinePresenter presenter;

    public OfflineHostLifecycleCallback(LiveAudienceOfflinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        // Compares by identity, so other fragments destroyed under the same manager are ignored.
        if (f == presenter.basicContext.getPage()) {
            presenter.tryReleasePlayer();
        }
    }
}
