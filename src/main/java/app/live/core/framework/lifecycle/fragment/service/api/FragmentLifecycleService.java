/*
 * Registers and unregisters fragment lifecycle callbacks on the FragmentManager that holds the
 * given fragment; registerCallbacks and unregisterCallbacks simply forward to register and
 * unregister.
 */
package app.live.core.framework.lifecycle.fragment.service.api;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Registers a page's presenters' lifecycle callbacks with the fragment manager holding the page. */
public class FragmentLifecycleService {
    public Fragment fragment;

    public FragmentLifecycleService(Fragment fragment) {
        this.fragment = fragment;
    }

    public void register(FragmentManager.FragmentLifecycleCallbacks callbacks) {
        // Passing false limits the callbacks to this manager's own fragments, not to fragments
        // nested inside them.
        fragment.getFragmentManager().registerFragmentLifecycleCallbacks(callbacks, false);
    }

    public void unregister(FragmentManager.FragmentLifecycleCallbacks callbacks) {
        // Unregistering is skipped when the fragment has no manager.
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
        }
    }

    public void registerCallbacks(FragmentManager.FragmentLifecycleCallbacks callbacks) {
        register(callbacks);
    }

    public void unregisterCallbacks(FragmentManager.FragmentLifecycleCallbacks callbacks) {
        unregister(callbacks);
    }
}
