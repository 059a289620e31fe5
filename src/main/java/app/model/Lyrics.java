package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A song's lyrics: timed lines.
 */
public class Lyrics implements Serializable {
    @SerializedName("lines")
    public List<KtvLineData> mLines = new ArrayList<>();

    /** One line: its text, and when it is sung, in milliseconds. */
    public static class Line implements Serializable {
        @SerializedName("text")
        public String mText;
        @SerializedName("start")
        public int mStart;
        @SerializedName("duration")
        public int mDuration;
    }

    /** A line as karaoke sings it: whether the chorus sang it. */
    public static class KtvLineData extends Line {
        @SerializedName("chorusSung")
        public boolean mChorusSung;
    }
}
