package app.realtime;

import java.util.concurrent.Semaphore;

/**
 * The start's request for the home tab to open on; home feeds wait on sFeedBlocker until it is
 * released.
 */
public class RealtimeTabTask extends RealtimeStartupTask {
    public static final RealtimeTabTask sInstance = new RealtimeTabTask();
    public static final Semaphore sFeedBlocker = new Semaphore(0);
}
