/*
 * Draws a gray track with a white fill from the center to the knob, and keeps an integer progress
 * within -MAX..MAX. Steps, touches and direct sets all go through setProgress, which clamps the
 * value, redraws and tells the single listener only when the value changed.
 */
package com.yxcorp.gifshow.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A balance bar between two ends (the voice against the accompaniment): its progress runs from
 * -MAX to MAX, 0 in the middle, and moves one step left or right at a time, or to the step
 * under a finger.
 */
public class KaraokeDoubleSeekBar extends View {
    public static final int MAX = 10;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(KaraokeDoubleSeekBar seekBar, int progress);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress;
    public OnSeekBarChangeListener listener;

    public KaraokeDoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void moveRight() {
        setProgress(progress + 1);
    }

    public void moveLeft() {
        setProgress(progress - 1);
    }

    public void setProgress(int value) {
        // Clamp example: moveRight at 10 asks for 11, which becomes 10; that equals progress, so
        // there is no redraw and no callback.
        value = Math.max(-MAX, Math.min(MAX, value));
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int middle = getWidth() / 2;
        // Measures x from the center as a fraction of half the width, in steps: on a 200-pixel
        // view, x 150 gives (150-100)/100*10 = 5. Touches past the edges clamp. Down, move and up
        // events all set progress.
        setProgress(Math.round((event.getX() - middle) / middle * MAX));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int middle = getWidth() / 2;
        int y = getHeight() / 2;
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, y - 2, getWidth(), y + 2, paint);
        paint.setColor(Color.WHITE);
        // Knob position example: progress -5 on a 200-pixel view gives 100 + (-0.5)*100 = 50.
        float x = middle + (float) progress / MAX * middle;
        canvas.drawRect(Math.min(middle, x), y - 2, Math.max(middle, x), y + 2, paint);
        canvas.drawCircle(x, y, y / 2f, paint);
    }
}
