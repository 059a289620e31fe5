/*
 * The reverse of the player-listener registering action. When the wrapper applies it, the
 * presenter receives the card player manager and removes its player listener from it.
 */
package app.play.dispatch;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;
import app.play.autoplay.AutoPlayManagerWrapper;

/** Removes the presenter's player listener from the card player. */
public class UnregisterPlayerListenerAction implements AutoPlayManagerWrapper.Action {
    private final AutoPlayDispatchPresenter presenter;

    public UnregisterPlayerListenerAction(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        presenter.unregisterListener(manager);
    }
}
