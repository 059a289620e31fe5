package app.log.job;

import app.core.utility.Logger;
import app.log.ClientLogger;

/**
 * Sends the client log. {@link ClientLogger} writes each event to the app's logger as it
 * happens (the log server can't be had), so nothing waits here; the task ends its job at once.
 */
public final class LogJobTask implements Runnable {
    /** Ends the job the task runs in. */
    public interface InstanceFactory {
        void finishJob();
    }

    private final InstanceFactory finisher;

    public LogJobTask(InstanceFactory finisher) {
        this.finisher = finisher;
    }

    @Override
    public void run() {
        Logger.info(ClientLogger.TAG, "log job: every event was written as it happened");
        finisher.finishJob();
    }
}
