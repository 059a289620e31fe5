package com.kwai.camerasdk.audioCapture;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.camera.capture.CaptureController;
import net.camera.pipeline.AudioSink;
import net.camera.pipeline.AudioSource;

/**
 * Stand-in for the camera SDK's microphone capture (there is no microphone here): it keeps the
 * format and sinks it is given, whether it captures, and lists every call made to it in requests.
 */
public class AudioControllerImpl implements CaptureController, AudioSource {
    public final int sampleRate;
    public final int channelCount;
    public final List<AudioSink> sinks = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();
    public boolean capturing;

    public AudioControllerImpl(Context context, int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    @Override
    public void startCapture() {
        requests.add("startCapture");
        capturing = true;
    }

    @Override
    public void stopCapture() {
        requests.add("stopCapture");
        capturing = false;
    }

    @Override
    public void dispose() {
        requests.add("dispose");
        capturing = false;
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
