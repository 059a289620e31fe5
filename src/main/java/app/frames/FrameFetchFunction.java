/*
 * Turns each video path into a deferred Observable that samples frames with MediaMetadataRetriever
 * and emits the path paired with the saved frame files. The remaining array is shared with
 * FrameCountConsumer, which lowers it after each file, so the number still wanted caps frames
 * across all files.
 */
package app.frames;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.post.BitmapUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Fetches frames of a video every interval milliseconds, as many as are still wanted, and saves
 * them next to it: the video's path and its frames' files.
 */
public final class FrameFetchFunction implements Function<String, ObservableSource<Pair<String, List<String>>>> {
    public final int[] remaining;
    public final int interval;

    public FrameFetchFunction(int[] remaining, int interval) {
        this.remaining = remaining;
        this.interval = interval;
    }

    @Override
    public ObservableSource<Pair<String, List<String>>> apply(String path) {
        // fromCallable defers the fetch until subscription, so it runs on whatever scheduler the
        // stream subscribes on.
        return Observable.fromCallable(() -> new Pair<>(path, fetch(path)));
    }

    private List<String> fetch(String path) {
        List<String> frames = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration counts as zero, so only the frame at time 0 is tried; a
            // non-numeric one throws and is caught below.
            long durationMs = duration == null ? 0 : Long.parseLong(duration);
            // Math.max(1, interval) keeps a zero or negative interval from repeating the same time
            // forever; duration 2500, interval 1000 and 5 wanted try times 0, 1000 and 2000, so at
            // most 3 frames.
            for (long time = 0; time <= durationMs && frames.size() < remaining[0]; time += Math.max(1, interval)) {
                // getFrameAtTime takes microseconds, hence the times 1000; CLOSEST_SYNC takes the
                // nearest sync frame.
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A null frame ends sampling for this file.
                if (frame == null) {
                    break;
                }
                // The name carries the time in milliseconds; quality is 90, and a failed save
                // (null) skips the frame without counting it.
                File file = BitmapUtil.saveBitmap(frame, path + "_frame_" + time + ".jpg", 90);
                if (file != null) {
                    frames.add(file.getPath());
                }
            }
        } catch (RuntimeException e) {
            // a file the retriever can't read has no frames
        } finally {
            try {
                // release runs even after a failure so the retriever's resources are freed.
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
        // After a read failure this holds the frames saved before it, possibly none.
        return frames;
    }
}
