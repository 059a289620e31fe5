package app.live.audience.eventbus;

import live.audience.offline.SessionCallback;

/**
 * The stream ended: the room's subscribers stop hearing the event bus.
 */
public class FragmentEndListener implements SessionCallback {
    public final LiveAudienceEventBusPresenter presenter;

    public FragmentEndListener(LiveAudienceEventBusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSessionEnd() {
        presenter.unregisterSubscribers();
    }
}
