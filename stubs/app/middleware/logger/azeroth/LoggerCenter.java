package app.middleware.logger.azeroth;

/* Stand-in for the logging SDK (azeroth): the holder of its one event logger. */

import app.middleware.logger.azeroth.event.EventLogger;

public class LoggerCenter {
    public static final class Holder {
        public static final LoggerCenter INSTANCE = new LoggerCenter();
    }

    private final EventLogger logger = new EventLogger();

    public EventLogger getLogger() {
        return logger;
    }
}
