package com.kuaishou.live.gzone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A game's download button: its label over a bar filled to the download's percent.
 */
public class LiveGzoneDownloadProgressView extends TextView {
    public final Paint progressPaint = new Paint();
    public int backgroundProgress;

    public LiveGzoneDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0xFFFF7000);
    }

    /** Fills the bar to percent (0 to 100). */
    public void setBackgroundProgress(int percent) {
        backgroundProgress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * backgroundProgress / 100f, getHeight(), progressPaint);
        super.onDraw(canvas);
    }
}
