package com.yxcorp.gifshow.events;

/** A moment of the signed-in user was published (type 1) or deleted (type 2). */
public class MomentEvent {
    public static final int ADDED = 1;
    public static final int DELETED = 2;

    public final int type;

    public MomentEvent(int type) {
        this.type = type;
    }
}
