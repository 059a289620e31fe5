package app.core.net;

/**
 * Which thread a request's answer is delivered on: the scheduler the request ran on, or the app's.
 */
public enum SchedulerPolicy {
    DEFAULT, ORIGINAL_SCHEDULER
}
