package app.detail.slideplay;

import android.view.View;

/** Records the video's texture and poster rects at their first layout, the rects the small window shrinks from. */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final SmallWindowLayoutPresenter presenter;

    public LayoutChangeListener(SmallWindowLayoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (presenter.textureRect.isEmpty()) {
            presenter.updateTextureRect();
        }
        if (presenter.posterRect.isEmpty()) {
            presenter.updatePosterRect();
        }
    }
}
