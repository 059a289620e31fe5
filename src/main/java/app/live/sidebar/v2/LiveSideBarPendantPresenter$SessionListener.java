package app.live.sidebar.v2;

import app.live.core.play.listener.LiveSessionListener;

/**
 * The viewer entered the live session: the pendant task starts.
 */
public class LiveSideBarPendantPresenter$SessionListener implements LiveSessionListener {
    public final LiveSideBarPendantPresenter presenter;

    public LiveSideBarPendantPresenter$SessionListener(LiveSideBarPendantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSessionEnter() {
        presenter.enableLiveTask();
    }
}
