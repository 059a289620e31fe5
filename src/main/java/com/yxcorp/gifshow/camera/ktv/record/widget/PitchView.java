package com.yxcorp.gifshow.camera.ktv.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The KTV score's pitch line: marks the line being sung (currentIndex) among the song's lines,
 * in the colour of the sing status (1 singing, 2 paused, 3 finished, 4 counting down).
 */
public class PitchView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int status;
    public boolean needReset;
    public boolean isStarted;
    public int currentIndex;
    public int lineCount = 1;

    public PitchView(Context context) {
        super(context);
    }

    public void reset() {
        status = 0;
        needReset = false;
        isStarted = false;
        currentIndex = 0;
        scrollTo(0);
    }

    public void scrollTo(int x) {
        scrollTo(x, 0);
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(status == 1 ? Color.parseColor("#FFFF5000") : Color.parseColor("#99FFFFFF"));
        float step = getWidth() / (float) Math.max(1, lineCount);
        canvas.drawRect(currentIndex * step, getHeight() / 2f - 3, (currentIndex + 1) * step, getHeight() / 2f + 3, paint);
    }
}
