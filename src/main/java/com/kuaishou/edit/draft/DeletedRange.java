package com.kuaishou.edit.draft;

/** A part of a draft's video the user cut out. */
public class DeletedRange {
    private final TimeRange mRange;

    public DeletedRange(TimeRange range) {
        mRange = range;
    }

    public boolean hasRange() {
        return mRange != null;
    }

    public TimeRange getRange() {
        return mRange;
    }
}
