package app.live.redpacket.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A page opened over the room (its detail excepted) hides nothing; when it goes, the tips show again.
 */
public class ActivityCallbackImpl extends FragmentManager.FragmentLifecycleCallbacks {
    private final LiveRedPacketPresenter fragment;

    public ActivityCallbackImpl(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentDetached(FragmentManager manager, Fragment page) {
        fragment.refreshFloatTips();
    }
}
