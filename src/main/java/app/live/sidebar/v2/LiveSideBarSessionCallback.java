/*
 * When the session ends, stops the pendant task through the presenter's task manager, which must
 * be a LiveTaskManagerImpl or the cast throws ClassCastException.
 */
package app.live.sidebar.v2;

import app.base.main.pendant.task.LiveTaskManagerImpl;
import live.audience.offline.SessionCallback;

/**
 * The live session ended: the pendant task stops.
 */
public class LiveSideBarSessionCallback implements SessionCallback {
    public final LiveSideBarPendantPresenter presenter;

    public LiveSideBarSessionCallback(LiveSideBarPendantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSessionEnd() {
        ((LiveTaskManagerImpl) presenter.liveTaskManager).stopLiveTask();
    }
}
