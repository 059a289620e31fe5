/*
 * Forwards every layout change of the songs' list, with all nine bounds unchanged, to the
 * presenter's onLayoutChanged, which decides what the change means for paging.
 */
package app.tag.scroll;

import android.view.View;

/** The songs' list laid out again: its paging goes on. */
public class MusicRecyclerLayoutListener implements View.OnLayoutChangeListener {
    private final TagMusicianPresenter presenter;

    public MusicRecyclerLayoutListener(TagMusicianPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        presenter.onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
