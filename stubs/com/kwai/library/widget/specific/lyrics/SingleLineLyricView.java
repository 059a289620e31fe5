package com.kwai.library.widget.specific.lyrics;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.model.Lyrics;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the widget library's one-line lyrics view: shows the line of a song's lyrics
 * that plays at the given progress.
 */
public class SingleLineLyricView extends TextView {
    public List<Lyrics.Line> lines = Collections.emptyList();
    public int currentLine = -1;

    public SingleLineLyricView(Context context) {
        this(context, null);
    }

    public SingleLineLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setLyrics(Lyrics lyrics) {
        lines = lyrics == null || lyrics.mLines == null ? Collections.emptyList() : lyrics.mLines;
        currentLine = -1;
        setText("");
    }

    public void bindLyrics(Lyrics lyrics) {
        setLyrics(lyrics);
    }

    /** Shows the line that plays at position (milliseconds). */
    public void updateProgress(long position) {
        int line = LyricsLines.lineAt(lines, position);
        if (line != currentLine) {
            currentLine = line;
            String text = line < 0 ? "" : lines.get(line).mText;
            setText(text == null ? "" : text);
        }
    }
}
