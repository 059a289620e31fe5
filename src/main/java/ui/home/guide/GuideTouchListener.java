package ui.home.guide;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** The overlay over the activity's content that hears the first touch of the screen. */
public class GuideTouchListener implements View.OnTouchListener {
    public final HomeHotNoviceGuidePresenter presenter;
    public final ViewGroup interceptView;

    public GuideTouchListener(HomeHotNoviceGuidePresenter presenter, ViewGroup interceptView) {
        this.presenter = presenter;
        this.interceptView = interceptView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return presenter.onGuideTouch(interceptView, view, event);
    }
}
