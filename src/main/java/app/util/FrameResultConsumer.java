/*
 * Receives progress counter updates and, only once the counter is complete, gives each media item
 * the frame list stored in the counter's results under that item's path.
 */
package app.util;

import java.util.List;

import app.percent.PercentCounter;
import kuaishan.template.MediaItem;
import io.reactivex.functions.Consumer;

/**
 * Hands each media item its fetched frames once all files are done.
 */
public final class FrameResultConsumer implements Consumer<PercentCounter> {
    public final List<MediaItem> items;

    public FrameResultConsumer(List<MediaItem> items) {
        this.items = items;
    }

    @Override
    public void accept(PercentCounter counter) {
        // Any update that arrives before the counter is complete leaves the items untouched.
        if (!counter.isComplete()) {
            return;
        }
        for (MediaItem item : items) {
            List<String> frames = counter.results.get(item.path);
            // An item whose path has no entry in the results keeps its current frames.
            if (frames != null) {
                item.mFrames = frames;
            }
        }
    }
}
