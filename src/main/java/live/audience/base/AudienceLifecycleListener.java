/*
 * Passes each room lifecycle callback on to AudiencePresenter. Binding and unbinding also switch
 * the presenter's listeners on and off, so listener registration follows the bind and unbind
 * calls.
 */
package live.audience.base;

import live.audience.state.LiveLifecycleListener;

/**
 * The room's state binds and unbinds the presenter's player and listeners.
 */
public class AudienceLifecycleListener implements LiveLifecycleListener {
    public final AudiencePresenter presenter;

    public AudienceLifecycleListener(AudiencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindPlayer(boolean playerJustCreated) {
        presenter.onBindPlayer(playerJustCreated);
        // Listeners are registered only after onBindPlayer returns.
        presenter.registerListeners();
    }

    @Override
    public void onUnbindPlayer(boolean triggerByPause) {
        presenter.onUnbindPlayer(triggerByPause);
        // Listeners are removed only after the player is unbound.
        presenter.unregisterListeners();
    }

    @Override
    public void onLiveStart() {
        presenter.onLiveStart();
    }

    @Override
    public void onLiveStop() {
        presenter.onLiveStop();
    }
}
