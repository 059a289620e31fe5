/*
 * Receives resume events from its FragmentManager and, for the presenter's own page only, passes
 * the page's current configuration to the presenter.
 */
package live.audience.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The room's page was resumed: the presenter handles the page's configuration.
 */
public class HostLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
    public final AudiencePresenter presenter;

    public HostLifecycleCallback(AudiencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        // This is an identity check, so other fragments resuming in the same manager are ignored.
        if (f == presenter.basicContext.getPage()) {
            presenter.handleConfiguration(f.getResources().getConfiguration());
        }
    }
}
