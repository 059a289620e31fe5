package com.yxcorp.gifshow.story.detail.user;

import java.util.Set;

/**
 * The progress segments of a user's story (one a moment): it tells the moment listeners as a
 * moment's segment starts and stops running.
 */
public class StoryUserSegmentProgressManager {
    /** Told as the current moment's progress runs or stops. */
    public interface MomentEventListener {
        void onMomentStart(int index);

        void onMomentStop(int index);

        boolean isRunning();
    }

    private final Set<MomentEventListener> listeners;
    private int current = -1;

    public StoryUserSegmentProgressManager(Set<MomentEventListener> listeners) {
        this.listeners = listeners;
    }

    public void start(int index) {
        stop();
        current = index;
        for (MomentEventListener listener : listeners) {
            listener.onMomentStart(index);
        }
    }

    public void stop() {
        if (current < 0) {
            return;
        }
        for (MomentEventListener listener : listeners) {
            listener.onMomentStop(current);
        }
        current = -1;
    }
}
