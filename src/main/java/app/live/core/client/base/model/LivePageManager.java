/*
 * Collects fragment lifecycle callbacks whether or not the page's FragmentManager is known yet:
 * callbacks added before attach are kept in the list and registered when attach supplies the
 * manager, and later ones are registered at once. Each is registered with recursive set to false,
 * so only fragments of that manager itself are reported, not their child fragments.
 */
package app.live.core.client.base.model;

import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live room page's lifecycle listeners, registered with its fragment manager once it has one.
 */
public class LivePageManager {
    public final List<FragmentManager.FragmentLifecycleCallbacks> listeners = new CopyOnWriteArrayList<>();
    public FragmentManager fragmentManager;

    public void attach(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        for (FragmentManager.FragmentLifecycleCallbacks listener : listeners) {
            fragmentManager.registerFragmentLifecycleCallbacks(listener, false);
        }
    }

    public void addListener(FragmentManager.FragmentLifecycleCallbacks listener) {
        listeners.add(listener);
        if (fragmentManager != null) {
            fragmentManager.registerFragmentLifecycleCallbacks(listener, false);
        }
    }

    /**
     * Also unregisters from the attached manager, so the callback stops firing at once; before
     * attach, only the list entry is removed.
     */
    public void removeListener(FragmentManager.FragmentLifecycleCallbacks listener) {
        listeners.remove(listener);
        if (fragmentManager != null) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(listener);
        }
    }
}
