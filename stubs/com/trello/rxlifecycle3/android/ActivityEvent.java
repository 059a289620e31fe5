package com.trello.rxlifecycle3.android;

/**
 * Stand-in for rxlifecycle-android's ActivityEvent (an AAR this build cannot put on javac's class
 * path): the lifecycle steps of an activity.
 */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY;

    /** The step that ends what began at this one. */
    public ActivityEvent end() {
        switch (this) {
            case CREATE:
                return DESTROY;
            case START:
                return STOP;
            case RESUME:
                return PAUSE;
            case PAUSE:
                return STOP;
            default:
                return DESTROY;
        }
    }
}
