/*
 * Records the last capture state each controller reported and logs each change; the map holds its
 * keys weakly, so a controller that is no longer referenced elsewhere drops out.
 */
package app.camera.record;

import java.util.Map;
import java.util.WeakHashMap;

import app.core.utility.Logger;

/**
 * Where each of the record page's controllers stands in a capture: started, kept from starting,
 * or stopped.
 */
public final class CaptureStateTracker {
    public static final int STARTED = 1;
    public static final int INTERRUPTED = 2;
    public static final int STOPPED = 3;
    public static final Map<Object, Integer> states = new WeakHashMap<>();

    private CaptureStateTracker() {
    }

    public static void onCaptureStart(Object controller) {
        update(controller, STARTED);
    }

    public static void onInterruptCaptureStart(Object controller) {
        update(controller, INTERRUPTED);
    }

    public static void onCaptureStop(Object controller) {
        update(controller, STOPPED);
    }

    /**
     * Synchronized so that concurrent reports do not write the WeakHashMap at once; a later report
     * overwrites the earlier one, and the log line shows the number, for example the class's
     * simple name followed by 3 for a stop.
     */
    static synchronized void update(Object controller, int state) {
        states.put(controller, state);
        Logger.info("CaptureState", controller.getClass().getSimpleName() + " " + state);
    }
}
