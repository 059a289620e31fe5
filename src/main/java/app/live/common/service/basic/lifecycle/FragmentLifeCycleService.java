package app.live.common.service.basic.lifecycle;

import androidx.fragment.app.FragmentManager;

/**
 * The room page's fragments' lifecycles ("FRAGMENT_LIFE_CYCLE_SERVICE"): callbacks told of the
 * pages opened over the room.
 */
public interface FragmentLifeCycleService {
    void addCallback(FragmentManager.FragmentLifecycleCallbacks callback);

    void removeCallback(FragmentManager.FragmentLifecycleCallbacks callback);
}
