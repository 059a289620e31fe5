/*
 * Draws itemCount evenly spaced dots centred in the view: the dot at currentItem is white and
 * enlarged by scale, the rest grey. The count and scale setters redraw, but currentItem is a plain
 * field, so changing it needs an explicit invalidate.
 */
package com.kwai.library.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page, the current one drawn larger by the scale.
 */
public class HorizontalPageIndicator extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int itemCount;
    public int currentItem;
    public float scale = 1f;

    public HorizontalPageIndicator(Context context) {
        this(context, null);
    }

    public HorizontalPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemCount <= 0) {
            return;
        }
        // The radius shrinks so the enlarged dot still fits the height; for example, height 20 and
        // scale 2 give radius 5, a step of 20 and a current dot of radius 10.
        float radius = getHeight() / (2f * Math.max(scale, 1f));
        float step = radius * 4;
        // The centres are laid out symmetrically around the middle; for example, three dots in
        // width 100 with step 20 start at x 30.
        float x = (getWidth() - step * (itemCount - 1)) / 2;
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == currentItem ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, i == currentItem ? radius * scale : radius, paint);
        }
    }
}
