package com.kwai.library.widget.specific.lyrics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.model.Lyrics;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the widget library's lyrics view: shows up to maxLine lines of a song's lyrics
 * around the line that plays at the given progress, that line highlighted (and the lines that
 * start at the same time with it, if asked).
 */
public class LyricsView extends View {
    public static final int TEXT_COLOR = Color.argb(0x99, 0xFF, 0xFF, 0xFF);
    public static final int HIGHLIGHT_COLOR = Color.WHITE;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<Lyrics.Line> lines = Collections.emptyList();
    public int maxLine = 7;
    public int currentLine = -1;
    public boolean highlightSameTimeLine;
    public boolean touchable = true;

    public LyricsView(Context context) {
        this(context, null);
    }

    public LyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setFont(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setHighlightSameTimeLine(boolean highlight) {
        highlightSameTimeLine = highlight;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setLyrics(Lyrics lyrics) {
        lines = lyrics == null || lyrics.mLines == null ? Collections.emptyList() : lyrics.mLines;
        currentLine = -1;
        requestLayout();
        invalidate();
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = Math.max(1, maxLine);
        requestLayout();
        invalidate();
    }

    public int getSingleLineHeight() {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        return (int) (metrics.bottom - metrics.top + paint.getTextSize() / 2);
    }

    /** Moves the highlight to the line that plays at position (milliseconds). */
    public void updateProgress(long position, boolean smooth) {
        int line = LyricsLines.lineAt(lines, position);
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchable && super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + getSingleLineHeight() * maxLine;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lines.isEmpty()) {
            return;
        }
        int lineHeight = getSingleLineHeight();
        int first = Math.max(0, Math.min(Math.max(currentLine, 0) - maxLine / 2, lines.size() - maxLine));
        int current = currentLine >= 0 ? currentLine : -1;
        int currentStart = current >= 0 ? lines.get(current).mStart : Integer.MIN_VALUE;
        float x = getWidth() / 2f;
        for (int i = first; i < lines.size() && i < first + maxLine; i++) {
            Lyrics.Line line = lines.get(i);
            boolean highlighted = i == current || (highlightSameTimeLine && line.mStart == currentStart);
            paint.setColor(highlighted ? HIGHLIGHT_COLOR : TEXT_COLOR);
            float y = getPaddingTop() + (i - first + 1) * lineHeight - paint.descent();
            canvas.drawText(line.mText == null ? "" : line.mText, x, y, paint);
        }
    }
}
