/*
 * Paints a row background in three fill passes and one stroke: the left two thirds in leftColor,
 * the rest in rightColor, a divider strip at the split, and then a border around the bounds.
 * setAlpha scales each colour's own alpha rather than replacing it.
 */
package app.business.coupon.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A coupon row's ticket background: its border, its left (stub) and right parts in their own
 * fills, and the dividing line between them.
 */
public class CouponBackgroundDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int borderColor;
    public final int leftColor;
    public final int rightColor;
    public final int dividerWidth;
    public final int dividerColor;
    private int alpha = 255;

    public CouponBackgroundDrawable(int borderColor, int leftColor, int rightColor, int dividerWidth, int dividerColor) {
        this.borderColor = borderColor;
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        this.dividerWidth = dividerWidth;
        this.dividerColor = dividerColor;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The split is at two thirds of the width: bounds from 0 to 300 put it at x 200, giving a
        // left part of 0-200 and a right part of 200-300.
        int split = b.left + b.width() * 2 / 3;
        paint.setStyle(Paint.Style.FILL);
        setPaintColor(leftColor);
        canvas.drawRect(b.left, b.top, split, b.bottom, paint);
        setPaintColor(rightColor);
        canvas.drawRect(split, b.top, b.right, b.bottom, paint);
        setPaintColor(dividerColor);
        // The divider starts at the split and runs dividerWidth pixels to the right, drawn over
        // the right part's fill.
        canvas.drawRect(split, b.top, split + dividerWidth, b.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The border's stroke also uses dividerWidth; a stroke is centred on the rectangle's
        // edges, so half of it falls outside the bounds.
        paint.setStrokeWidth(dividerWidth);
        setPaintColor(borderColor);
        canvas.drawRect(b, paint);
    }

    private void setPaintColor(int color) {
        paint.setColor(color);
        // Scales the colour's alpha by the drawable's alpha: colour alpha 200 at drawable alpha
        // 128 gives 200 * 128 / 255 = 100 in integer division.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // This sets the paint at once, but draw resets the paint's alpha through setPaintColor on
        // every pass, so the stored field is the value that counts.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
