package com.trello.rxlifecycle3.android;

/** Stand-in for rxlifecycle-android's ActivityEvent (an AAR): the lifecycle events of an activity. */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
