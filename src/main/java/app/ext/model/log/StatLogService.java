package app.ext.model.log;

import android.util.Log;

import app.ext.model.log.event.StatLogEvent;

/**
 * The stat log: each reported event goes to the app's log (there is no log server here).
 */
public class StatLogService {
    public int reportedCount;

    public void report(StatLogEvent event) {
        reportedCount++;
        Log.i("StatLogService", String.valueOf(event));
    }
}
