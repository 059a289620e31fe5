package app.live.sidebar.v2;

import app.live.core.show.audience.side.movement.LiveSideBarMovement$Listener;

/**
 * The side bar slid out: the pendant shows when it is back in.
 */
public class LiveSideBarPendantPresenter$MovementObserver implements LiveSideBarMovement$Listener {
    public final LiveSideBarPendantPresenter presenter;
    public boolean sideBarShown;

    public LiveSideBarPendantPresenter$MovementObserver(LiveSideBarPendantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSideBarShown(boolean shown) {
        sideBarShown = shown;
    }
}
