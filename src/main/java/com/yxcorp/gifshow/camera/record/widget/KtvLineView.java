package com.yxcorp.gifshow.camera.record.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * One line of the KTV lyrics: drawn in its normal colour, or in its active colour while it plays.
 */
public class KtvLineView extends TextView {
    public static final int DEFAULT_HIGHLIGHT_WORD_COLOR = Color.parseColor("#FFFF5000");

    public int normalLineColor = Color.WHITE;
    public int activeLineBaseColor = Color.WHITE;
    public int activeLineHighlightWordColor = DEFAULT_HIGHLIGHT_WORD_COLOR;
    public boolean active;
    /** The colour the line is drawn in now. */
    public int textColor = normalLineColor;

    public KtvLineView(Context context) {
        super(context);
    }

    public void setNormalLineColor(int color) {
        normalLineColor = color;
        updateTextColor();
        setTextColor(textColor);
    }

    public void setActiveLineBaseColor(int color) {
        activeLineBaseColor = color;
        updateTextColor();
        setTextColor(textColor);
    }

    public void setActiveLineHighlightWordColor(int color) {
        activeLineHighlightWordColor = color;
    }

    public void setActive(boolean active) {
        this.active = active;
        updateTextColor();
        setTextColor(textColor);
    }

    public final void updateTextColor() {
        textColor = active ? activeLineBaseColor : normalLineColor;
    }
}
