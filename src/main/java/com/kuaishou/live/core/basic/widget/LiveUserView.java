/*
 * A TextView that draws its text and then, while natureLookShown is true, paints an anti-aliased
 * green dot near its top-right corner.
 */
package com.kuaishou.live.core.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The room's anchor at the top; while the nature look shows, a green dot marks it.
 */
public class LiveUserView extends TextView {
    public boolean natureLookShown;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LiveUserView(Context context) {
        this(context, null);
    }

    public LiveUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flag is a plain field with no invalidate, so whoever changes it must redraw the view
        // before the dot appears or disappears.
        if (natureLookShown) {
            // The center sits 8 px in from the right and top edges with a radius of 6, so the dot
            // covers 2 to 14 px from that corner.
            canvas.drawCircle(getWidth() - 8, 8, 6, paint);
        }
    }
}
