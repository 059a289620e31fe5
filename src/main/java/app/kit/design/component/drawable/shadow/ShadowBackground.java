package app.kit.design.component.drawable.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A button's background with a shadow: a rectangle over the whole button (shape 1: its corners rounded by the radius) in
 * its colour, casting the shadow colour at the given alpha, blurred by shadowRadius and moved by dx,
 * dy. The shadow is drawn only on a software layer.
 */
public class ShadowBackground extends Drawable {
    public final int shape;
    public final int radius;
    public final int shadowRadius;
    public final int dx;
    public final int dy;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShadowBackground(int shape, int radius, int color, int shadowColor, int shadowAlpha, int shadowRadius, int dx, int dy) {
        this.shape = shape;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.dx = dx;
        this.dy = dy;
        paint.setColor(color);
        int shadow = (shadowColor & 0x00FFFFFF) | (Math.max(0, Math.min(255, shadowAlpha)) << 24);
        paint.setShadowLayer(Math.max(1, shadowRadius), dx, dy, shadow);
    }

    @Override
    public void draw(Canvas canvas) {
        // the shape fills the view it is the background of; its shadow falls outside, where the parent lets it
        rect.set(getBounds());
        float corner = shape == 1 ? radius : 0;
        canvas.drawRoundRect(rect, corner, corner, paint);
    }

    @Override
    public void setAlpha(int alpha) {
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
