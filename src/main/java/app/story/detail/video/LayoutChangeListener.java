/*
 * Relays each layout change of the view it is registered on, with its new and old bounds, to the
 * video presenter's onLayoutChange.
 */
package app.story.detail.video;

import android.view.View;

/** The page's content changed size: the video is laid out again. */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final StoryVideoPresenter presenter;

    public LayoutChangeListener(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // All nine arguments pass through unchanged and in their original order.
        presenter.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
