package com.kwai.library.widget.specific.lyrics;

import app.model.Lyrics;

import java.util.List;

/**
 * Stand-in for the widget library's lyric timing: which line plays at a moment.
 */
public final class LyricsLines {
    private LyricsLines() {
    }

    /** The last line that has started by position (milliseconds), -1 before the first. */
    public static int lineAt(List<Lyrics.Line> lines, long position) {
        int found = -1;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).mStart <= position) {
                found = i;
            } else {
                break;
            }
        }
        return found;
    }
}
