/*
 * Adds each file's path and frame list to the shared PercentCounter and emits that counter, so
 * subscribers see progress over all files.
 */
package app.frames;

import android.util.Pair;

import java.util.List;

import app.percent.PercentCounter;
import io.reactivex.functions.Function;

/**
 * Adds a file's frames to the progress over all files.
 */
public final class FrameProgressMapper implements Function<Pair<String, List<String>>, PercentCounter> {
    public final PercentCounter counter;

    public FrameProgressMapper(PercentCounter counter) {
        this.counter = counter;
    }

    @Override
    public PercentCounter apply(Pair<String, List<String>> frames) {
        return counter.add(frames.first, frames.second);
    }
}
