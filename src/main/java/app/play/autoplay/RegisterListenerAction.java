/*
 * The manager wrapper applies this action to a card player manager. The action hands that manager
 * to the presenter, which does the registering itself.
 */
package app.play.autoplay;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

/** Adds the presenter's player listener to the card player. */
public class RegisterListenerAction implements AutoPlayManagerWrapper.Action {
    private final AutoPlayCardPresenter presenter;

    public RegisterListenerAction(AutoPlayCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        presenter.registerListener(manager);
    }
}
