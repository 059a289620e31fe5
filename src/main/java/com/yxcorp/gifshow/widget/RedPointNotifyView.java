/*
 * Draws a red dot, with a white ring by default, as big as the view's smaller side allows.
 */
package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A red point (a filled circle with a ring of the stroke colour) telling of something new.
 */
public class RedPointNotifyView extends View {
    public final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPointNotifyView(Context context) {
        this(context, null);
    }

    public RedPointNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill colour is fixed here; only the ring's colour has a setter.
        fill.setColor(Color.rgb(0xFE, 0x36, 0x66));
        stroke.setStyle(Paint.Style.STROKE);
        // The ring is 2 dp wide, converted to pixels; at density 3 that is 6 px.
        stroke.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        stroke.setColor(Color.WHITE);
    }

    public void setRedPointStrokeColor(int color) {
        stroke.setColor(color);
        // Redraws at once so the new ring colour shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the smaller side; a 20 x 16 view gets a radius of 8.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Both circles are drawn half a stroke in so the ring stays inside the view. With radius 8
        // and a 6 px stroke the drawn radius is 5, and the ring covers 2 to 8 from the center.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke.getStrokeWidth() / 2, fill);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke.getStrokeWidth() / 2, stroke);
    }
}
