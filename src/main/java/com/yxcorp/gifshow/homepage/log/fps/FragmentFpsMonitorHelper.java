/*
 * Counts the choreographer's frames from a page's start and logs their rate after one second, or
 * sooner if the page is no longer added; doFrame reposts itself until then.
 */
package com.yxcorp.gifshow.homepage.log.fps;

import android.view.Choreographer;

import androidx.fragment.app.Fragment;

import app.core.utility.Logger;

/**
 * Measures a home feed page's frame rate over its first second on screen (frames the
 * choreographer draws) and logs it.
 */
public class FragmentFpsMonitorHelper implements Choreographer.FrameCallback {
    public static final String TAG = "FragmentFps";
    public final Fragment fragment;
    public long startNanos;
    public int frames;

    public FragmentFpsMonitorHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void start() {
        frames = 0;
        startNanos = 0;
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The first frame only sets the start time; it is not counted.
        if (startNanos == 0) {
            startNanos = frameTimeNanos;
        } else {
            frames++;
        }
        long elapsed = frameTimeNanos - startNanos;
        if (elapsed >= 1_000_000_000L || !fragment.isAdded()) {
            // Zero when the page leaves on its first frame; e.g. 60 frames in 1,000,000,000 ns
            // logs fps 60.
            if (elapsed > 0) {
                Logger.info(TAG, fragment.getClass().getSimpleName() + " fps " + (frames * 1_000_000_000L / elapsed));
            }
            return;
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
