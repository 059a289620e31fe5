package com.kuaishou.edit.draft;

/** Who may see a draft once it is posted. */
public class Privacy {
    public enum Type {
        PUBLIC, UNKNOWN, FRIENDS, PRIVATE
    }

    private final Type mType;

    public Privacy(Type type) {
        mType = type;
    }

    public Type getType() {
        return mType;
    }
}
