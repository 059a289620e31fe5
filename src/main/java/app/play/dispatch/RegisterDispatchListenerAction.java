/*
 * An action run through the manager wrapper. When applied, it passes the card player manager to
 * the presenter, so the presenter can add its dispatch listener there.
 */
package app.play.dispatch;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;
import app.play.autoplay.AutoPlayManagerWrapper;

/** Adds the presenter's dispatch listener to the card player. */
public class RegisterDispatchListenerAction implements AutoPlayManagerWrapper.Action {
    private final AutoPlayDispatchPresenter presenter;

    public RegisterDispatchListenerAction(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        presenter.registerDispatch(manager);
    }
}
