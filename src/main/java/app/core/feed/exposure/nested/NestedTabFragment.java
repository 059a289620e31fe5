package app.core.feed.exposure.nested;

import app.page.tab.CurrentFragmentProvider;

/**
 * A home tab page that holds tabs of its own; its current fragment is the selected inner page.
 */
public interface NestedTabFragment extends CurrentFragmentProvider {
    /** The selected inner page. */
    default androidx.fragment.app.Fragment getSelectedFragment() {
        return getCurrentFragment();
    }
}
