/*
 * Draws a speech-bubble background from values fixed at construction. Each draw call rebuilds one
 * shared Path: a rounded rectangle inset from the bounds on the arrow's edge, plus a triangle that
 * reaches out to that edge. It then paints that path with one shared Paint, first filled (with an
 * optional drop shadow) and then stroked when the line width is positive. The alpha given to
 * setAlpha scales the alpha of both colors at draw time.
 */
package j.e0.t.c.h.c;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A bubble's background: a rounded box with an outline and a small arrow on one edge, the arrow
 * marginRight from the right (or arrowOffset from the left when marginRight is 0).
 */
public class ArrowBubbleDrawable extends Drawable {
    /** The arrow's edge: 0 top, 1 bottom. */
    public final int arrowDirection;
    private final float lineWidth;
    private final int lineColor;
    private final int fillColor;
    private final int shadowAlpha;
    private final float radius;
    private final float arrowOffset;
    private final float marginRight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int drawAlpha = 255;

    public ArrowBubbleDrawable(int arrowDirection, float lineWidth, int lineColor, int fillColor, int shadowAlpha,
            float radius, float arrowOffset, float marginRight) {
        this.arrowDirection = arrowDirection;
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
        this.fillColor = fillColor;
        this.shadowAlpha = shadowAlpha;
        this.radius = radius;
        this.arrowOffset = arrowOffset;
        this.marginRight = marginRight;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The arrow size is both the triangle's height and half its base width: the larger of the
        // corner radius and four line widths, e.g. radius 6 and lineWidth 2 give 8.
        float arrow = Math.max(radius, lineWidth * 4);
        // The box gives up arrow pixels on the arrow's edge so the tip lands on the bounds; for a
        // direction other than 0 or 1 nothing is inset and the triangle collapses onto the top
        // edge.
        RectF box = new RectF(bounds.left, bounds.top + (arrowDirection == 0 ? arrow : 0),
                bounds.right, bounds.bottom - (arrowDirection == 1 ? arrow : 0));
        // With marginRight 0 or less the tip sits arrowOffset plus one arrow size from the left,
        // so the base starts at arrowOffset; e.g. left 0, arrowOffset 10 and arrow 8 put the tip
        // at 18 and the base from 10 to 26.
        float tipX = marginRight > 0 ? bounds.right - marginRight : bounds.left + arrowOffset + arrow;
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        float edge = arrowDirection == 1 ? box.bottom : box.top;
        float tipY = arrowDirection == 1 ? bounds.bottom : bounds.top;
        path.moveTo(tipX - arrow, edge);
        path.lineTo(tipX, tipY);
        path.lineTo(tipX + arrow, edge);
        path.close();
        if (shadowAlpha > 0) {
            // The shadow is black, with shadowAlpha's low byte scaled into 0 to 0x66 as its alpha:
            // shadowAlpha 255 gives 0x66.
            paint.setShadowLayer(lineWidth * 2, 0, lineWidth, ((shadowAlpha & 0xFF) * 0x66 / 0xFF) << 24);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // setColor already takes the fill's own alpha, so setAlpha must follow it to multiply that
        // by drawAlpha; e.g. fill alpha 200 at drawAlpha 128 gives 100.
        paint.setAlpha((fillColor >>> 24) * drawAlpha / 255);
        canvas.drawPath(path, paint);
        // Cleared before the stroke so only the fill casts a shadow; the shadow is set again on
        // each draw while shadowAlpha is positive.
        paint.clearShadowLayer();
        if (lineWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth);
            paint.setColor(lineColor);
            paint.setAlpha((lineColor >>> 24) * drawAlpha / 255);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        drawAlpha = alpha;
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
