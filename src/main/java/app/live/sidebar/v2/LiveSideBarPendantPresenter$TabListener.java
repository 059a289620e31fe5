package app.live.sidebar.v2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.main.pendant.task.LiveTaskManagerImpl;

/**
 * The room's page was left: the pendant task stops counting.
 */
public class LiveSideBarPendantPresenter$TabListener extends FragmentManager.FragmentLifecycleCallbacks {
    public final LiveSideBarPendantPresenter presenter;

    public LiveSideBarPendantPresenter$TabListener(LiveSideBarPendantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        ((LiveTaskManagerImpl) presenter.liveTaskManager).stopLiveTask();
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (((LiveTaskManagerImpl) presenter.liveTaskManager).taskEnabled) {
            ((LiveTaskManagerImpl) presenter.liveTaskManager).startLiveTask();
        }
    }
}
