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

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Type mType = Type.UNKNOWN;

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Music build() {
            return new Music(mType);
        }
    }
}
