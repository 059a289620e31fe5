package com.kuaishou.edit.draft;

/**
 * A music track of an edit draft: recorded with the video, or added in the editor.
 */
public class Music {

    public enum Type {
        UNKNOWN,
        RECORD,
        EDIT
    }

    private final Type mType;

    public Music(Type type) {
        mType = type;
    }

    public Type getType() {
        return mType;
    }
}
