/*
 * Draws its span's text inside a box as wide as the measured text plus padding on both sides. The
 * box is filled by the given drawable or, without one, by a rounded rectangle in the background
 * colour, and the text is drawn on top in its own colour.
 */
package app.profile.counter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/** The copy label after a user's ID in the sheet: its text in its colour on a rounded background. */
public class IdSpan extends ReplacementSpan {
    private final int textColor;
    private final int backgroundColor;
    private final Drawable background;
    private final int radius;
    private final int padding;

    public IdSpan(int textColor, int backgroundColor, Drawable background, int radius, int padding) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.background = background;
        this.radius = radius;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reports the text's rounded width plus padding on both sides so layout reserves room for
        // the box: for example, 40.4 px of text with padding 6 gives 40 + 12 = 52.
        return Math.round(paint.measureText(text, start, end)) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * padding;
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // after the text is drawn.
        int color = paint.getColor();
        if (background != null) {
            background.setBounds(Math.round(x), top, Math.round(x + width), bottom);
            background.draw(canvas);
        } else {
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        }
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
