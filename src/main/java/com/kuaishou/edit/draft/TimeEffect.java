package com.kuaishou.edit.draft;

/** A time effect laid on a draft's video (played backwards, slowed, repeated). */
public class TimeEffect {
    public enum Type {
        NONE, REVERSE, SLOW, REPEAT
    }

    private final Type mType;

    public TimeEffect(Type type) {
        mType = type;
    }

    public Type getType() {
        return mType;
    }
}
