/*
 * Applied through the manager wrapper, it gives the card player manager to the presenter, which
 * adds its player listener. The matching unregister action takes that listener off again.
 */
package app.play.dispatch;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;
import app.play.autoplay.AutoPlayManagerWrapper;

/** Adds the presenter's player listener to the card player. */
public class RegisterPlayerListenerAction implements AutoPlayManagerWrapper.Action {
    private final AutoPlayDispatchPresenter presenter;

    public RegisterPlayerListenerAction(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        presenter.registerListener(manager);
    }
}
