package com.trello.rxlifecycle3.android;

/**
 * Stand-in for rxlifecycle-android's FragmentEvent (an AAR this build cannot put on javac's class
 * path): the lifecycle steps of a fragment.
 */
public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH;

    /** The step that ends what began at this one. */
    public FragmentEvent end() {
        switch (this) {
            case ATTACH:
                return DETACH;
            case CREATE:
                return DESTROY;
            case CREATE_VIEW:
                return DESTROY_VIEW;
            case START:
                return STOP;
            case RESUME:
                return PAUSE;
            case PAUSE:
                return STOP;
            case STOP:
                return DESTROY_VIEW;
            case DESTROY_VIEW:
                return DESTROY;
            default:
                return DETACH;
        }
    }
}
