/*
 * Passes each slimming state that the observed LiveData reports straight to BodySlimmingPresenter.
 * It keeps no state of its own.
 */
package j.a.a.e6.slimming;

import androidx.lifecycle.Observer;

import app.core.main.prettify.slimming.state.SlimmingState;

/**
 * Hands the slimming switch's changes to the slimming guide.
 */
public class SlimmingStateObserver implements Observer<SlimmingState> {
    public final BodySlimmingPresenter presenter;

    public SlimmingStateObserver(BodySlimmingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(SlimmingState state) {
        // The state arrives unchanged, and repeats are not filtered out.
        presenter.onSlimmingStateChanged(state);
    }
}
