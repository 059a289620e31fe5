package com.yxcorp.gifshow.childlock;

/**
 * Posted when the child lock (safe mode) is turned on or off.
 */
public class SafeLockEvent {
    public final boolean locked;

    public SafeLockEvent(boolean locked) {
        this.locked = locked;
    }
}
