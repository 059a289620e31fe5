package app.post;

import android.os.SystemClock;

/** Adds up the time a page is in view: from each start (startTime, elapsed real time) to its stop. */
public class StayTimeTracker {
    public long startTime;
    private long stayTime;

    /** Ends the running stretch, if one runs, and adds it to the stay. */
    public void stop() {
        if (startTime > 0) {
            stayTime += SystemClock.elapsedRealtime() - startTime;
            startTime = 0;
        }
    }

    /** The stay so far, the running stretch included. */
    public long getStayTime() {
        return startTime > 0 ? stayTime + SystemClock.elapsedRealtime() - startTime : stayTime;
    }
}
