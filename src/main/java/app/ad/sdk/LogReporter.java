package app.ad.sdk;

import app.log.ClientLogger;

/** Sends the ad SDK's log events through the app's logger. */
public class LogReporter {
    public void report(String event, Object... values) {
        ClientLogger.logEvent(event, values);
    }
}
