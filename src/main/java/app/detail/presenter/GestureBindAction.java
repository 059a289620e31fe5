/*
 * Hands a scale view to the player control presenter, which binds its gesture detector to it; the
 * action keeps no state.
 */
package app.detail.presenter;

import com.kwai.library.widget.imageview.scale.ScaleHelpView;

import app.util.ViewAction;

/** Binds the screen-clean taps to the photo's scale view. */
public class GestureBindAction implements ViewAction<ScaleHelpView> {
    private final PlayerControlPresenter presenter;

    public GestureBindAction(PlayerControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(ScaleHelpView view) {
        presenter.bindGestureDetector(view);
    }
}
