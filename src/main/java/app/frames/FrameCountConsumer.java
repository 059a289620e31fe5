/*
 * Subtracts each file's fetched frame count from a shared one-element counter, the same array
 * FrameFetchFunction reads to stop once enough frames exist.
 */
package app.frames;

import android.util.Pair;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Counts the fetched frames off the number still wanted.
 */
public final class FrameCountConsumer implements Consumer<Pair<String, List<String>>> {
    public final int[] remaining;

    public FrameCountConsumer(int[] remaining) {
        this.remaining = remaining;
    }

    @Override
    public void accept(Pair<String, List<String>> frames) {
        // With 10 still wanted and 4 frames fetched, 6 remain.
        remaining[0] -= frames.second.size();
    }
}
