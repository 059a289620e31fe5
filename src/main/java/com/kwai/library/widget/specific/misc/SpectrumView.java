/*
 * Draws four bars that step through heights every 120 ms while playing and rest at 30% height when
 * stopped. Start and stop only set the state and redraw, and each onDraw while playing advances
 * the frame and schedules the next one.
 */
package com.kwai.library.widget.specific.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The widget library's music spectrum: bars that move while the music plays and rest when it stops. */
public class SpectrumView extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int frame;

    public SpectrumView(Context context) {
        super(context);
    }

    public SpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = true;
        invalidate();
    }

    public void stop() {
        playing = false;
        frame = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFFFF5000);
        float barWidth = getWidth() / (BARS * 2f);
        for (int i = 0; i < BARS; i++) {
            // Heights run from 0.3 to 1.0 in seven steps, three steps apart per bar: at frame 0,
            // bar 1 is 0.3 + 0.7 × 3/6 = 0.65.
            float level = playing ? 0.3f + 0.7f * (((frame + i * 3) % 7) / 6f) : 0.3f;
            float left = barWidth * (2 * i + 0.5f);
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
        if (playing) {
            frame++;
            postInvalidateDelayed(120);
        }
    }
}
