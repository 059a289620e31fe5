package com.yxcorp.gifshow.childlock;

/**
 * Posted when the child lock (safe mode) is turned on or off.
 */
public class SafeLockEvent {
    public final boolean locked;
    /** 1 locked, 0 unlocked. */
    public final int state;
    /** The same as state. */
    public final int status;

    public SafeLockEvent(boolean locked) {
        this.locked = locked;
        this.state = locked ? 1 : 0;
        this.status = state;
    }
}
