package app.camera.discern;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the camera while identification is on looks at the scene again.
 */
public class CameraTouchListener implements View.OnTouchListener {
    public final IntelligentIdentifyPresenter presenter;

    public CameraTouchListener(IntelligentIdentifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && presenter.isButtonActive()) {
            presenter.refresh(true);
            return true;
        }
        return false;
    }
}
