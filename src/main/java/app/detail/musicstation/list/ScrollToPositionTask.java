/*
 * Holds a layout manager and a position so the scroll can run later as a Runnable. run passes both
 * values to the fragment's static scrollToPosition.
 */
package app.detail.musicstation.list;

import com.kwai.library.widget.recyclerview.layoutmanager.NpaGridLayoutManager;

/** Brings a song of the grid to its top. */
public class ScrollToPositionTask implements Runnable {
    public final NpaGridLayoutManager layoutManager;
    public final int position;

    public ScrollToPositionTask(NpaGridLayoutManager layoutManager, int position) {
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override
    public void run() {
        MusicStationListFragment.scrollToPosition(layoutManager, position);
    }
}
