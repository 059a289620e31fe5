/*
 * Draws itemCount circles in one column, with the circle at currentItem in white and the rest in
 * grey. Only setItemCount redraws; after setting currentItem directly, the caller must invalidate.
 */
package com.kuaishou.live.core.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A column of dots, one a page, the current one white.
 */
public class VerticalPageIndicator extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int itemCount;
    /**
     * A value outside 0 to itemCount-1 leaves every dot grey.
     */
    public int currentItem;

    public VerticalPageIndicator(Context context) {
        this(context, null);
    }

    public VerticalPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the width, so each dot fills the width. Centers are 4 radii apart: a
        // width of 10 gives radius 5 and centers at y 5, 25 and 45. Dots past the view's height
        // are clipped.
        float radius = getWidth() / 2f;
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == currentItem ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(radius, radius + i * radius * 4, radius, paint);
        }
    }
}
