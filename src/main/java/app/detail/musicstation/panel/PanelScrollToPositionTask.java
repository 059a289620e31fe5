/*
 * A Runnable that scrolls the strip's layout manager so the given position sits at the start, with
 * zero offset; the presenter posts it after an active TouchEvent.
 */
package app.detail.musicstation.panel;

import com.kwai.library.widget.recyclerview.layoutmanager.NpaLinearLayoutManager;

/** Brings a song of the strip to its start. */
public class PanelScrollToPositionTask implements Runnable {
    public final NpaLinearLayoutManager layoutManager;
    public final int position;

    public PanelScrollToPositionTask(NpaLinearLayoutManager layoutManager, int position) {
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override
    public void run() {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
