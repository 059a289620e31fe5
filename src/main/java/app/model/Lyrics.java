package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A song's lyrics: its lines in playing order, each with the time it starts at.
 */
public class Lyrics implements Serializable {

    /** One line: when it starts and how long it lasts, in milliseconds, and its text. */
    public static class Line implements Serializable {
        public int mStart;
        public int mDuration;
        public String mText;
    }

    /** A line as karaoke sings it: whether the chorus sang it. */
    public static class KtvLineData extends Line {
        public boolean mChorusSung;
    }

    public List<Line> mLines = new ArrayList<>();
}
