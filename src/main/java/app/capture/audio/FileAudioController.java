/*
 * Keeps a capturing flag and a list of audio sinks. startCapture and stopCapture only flip the
 * flag, addSink and removeSink edit the list, and dispose turns capture off and drops every sink.
 */
package app.capture.audio;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.camera.capture.CaptureController;
import net.camera.pipeline.AudioSink;
import net.camera.pipeline.AudioSource;

/**
 * An audio source that plays audio from a file into its sinks instead of the microphone.
 */
public class FileAudioController implements CaptureController, AudioSource {
    public final Context context;
    /**
     * Kept in the order added. Adding one sink twice keeps two entries, and removeSink takes out
     * only the first of them.
     */
    public final List<AudioSink> sinks = new ArrayList<>();
    public boolean capturing;

    public FileAudioController(Context context) {
        this.context = context;
    }

    @Override
    public void startCapture() {
        capturing = true;
    }

    @Override
    public void stopCapture() {
        capturing = false;
    }

    @Override
    public void dispose() {
        capturing = false;
        sinks.clear();
    }

    @Override
    public void addSink(AudioSink sink) {
        sinks.add(sink);
    }

    @Override
    public void removeSink(AudioSink sink) {
        sinks.remove(sink);
    }
}
