package com.kuaishou.edit.draft;

/** A draft's shoot: the record mode it was shot in. */
public class Shoot {
    /** The camera's record modes, in the draft's numbering. */
    public enum RecordMode {
        UNKNOWN,
        VIDEO,
        PHOTO,
        LONG_VIDEO,
        KTV,
        LONGER_VIDEO
    }

    private final RecordMode mRecordMode;

    public Shoot(RecordMode recordMode) {
        mRecordMode = recordMode;
    }

    public RecordMode getRecordMode() {
        return mRecordMode;
    }
}
