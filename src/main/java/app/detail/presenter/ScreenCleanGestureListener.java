package app.detail.presenter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the photo while its screen is clean (the play button showing) plays or pauses it.
 */
public class ScreenCleanGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final PlayerControlPresenter presenter;

    public ScreenCleanGestureListener(PlayerControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (presenter.screenCleanButton == null || presenter.screenCleanButton.getVisibility() != View.VISIBLE) {
            return false;
        }
        presenter.onScreenCleanClick(presenter.screenCleanButton);
        return true;
    }
}
