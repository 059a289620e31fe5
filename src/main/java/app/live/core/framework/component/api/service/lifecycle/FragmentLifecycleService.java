package app.live.core.framework.component.api.service.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * The live room's page and its lifecycle.
 */
public interface FragmentLifecycleService {
    Fragment getFragment();
}
