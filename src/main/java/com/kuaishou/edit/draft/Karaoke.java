package com.kuaishou.edit.draft;

/** A karaoke draft's song: the clip of it that was sung. */
public class Karaoke {
    /** The part of the song the user chose. */
    public static class Clip {
        private final TimeRange mSelectedRange;

        public Clip(TimeRange selectedRange) {
            mSelectedRange = selectedRange;
        }

        public TimeRange getSelectedRange() {
            return mSelectedRange;
        }
    }

    private final Clip mClip;

    public Karaoke(Clip clip) {
        mClip = clip;
    }

    public Clip getClip() {
        return mClip;
    }
}
