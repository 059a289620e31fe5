package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.model.Lyrics;

/**
 * Lyrics laid out line under line; the line that plays at the time it scrolls to is the active
 * one and is scrolled to the top.
 */
public class FlattenLyricView extends LinearLayout {
    public final List<Lyrics.Line> lines = new ArrayList<>();
    public int lrcPadding;
    public int activeLine = -1;

    public FlattenLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The lines are measured unbounded in height, so one below the view's bottom keeps its whole height to scroll to. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    public void setLrcPadding(int padding) {
        lrcPadding = padding;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(0, padding, 0, padding);
        }
    }

    /** Shows the lines, none of them active. */
    public void setLines(List<? extends Lyrics.Line> newLines) {
        removeAllViews();
        lines.clear();
        lines.addAll(newLines);
        activeLine = -1;
        for (Lyrics.Line line : lines) {
            View view = createLineView(line);
            view.setPadding(0, lrcPadding, 0, lrcPadding);
            addView(view);
        }
        scrollTo(0, 0);
    }

    public View createLineView(Lyrics.Line line) {
        TextView view = new TextView(getContext());
        view.setText(line.mText);
        return view;
    }

    /** The index of the last line that starts at or before the time, -1 before the first. */
    public int lineAt(int timeMs) {
        int index = -1;
        for (int i = 0; i < lines.size() && lines.get(i).mStart <= timeMs; i++) {
            index = i;
        }
        return index;
    }

    public void scrollToTime(int timeMs, boolean smooth, boolean paused) {
        int line = lineAt(timeMs);
        if (line != activeLine) {
            onActiveLineChanged(activeLine, line);
            activeLine = line;
        }
        View view = line >= 0 && line < getChildCount() ? getChildAt(line) : null;
        scrollTo(0, view == null ? 0 : view.getTop());
    }

    public void onActiveLineChanged(int oldLine, int newLine) {
    }

    public void reset() {
        onActiveLineChanged(activeLine, -1);
        activeLine = -1;
        scrollTo(0, 0);
    }
}
