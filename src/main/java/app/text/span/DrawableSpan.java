/*
 * An image span that, by default, centres its drawable vertically between the line's top and
 * bottom. With centring turned off, it leaves the placement to the base image span.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** A drawable in a line of text, on the text's baseline, or centred on the line (centerVertical). */
public class DrawableSpan extends ImageSpan {
    public boolean centerVertical = true;

    public DrawableSpan(Drawable drawable, String source) {
        super(drawable, source);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        if (!centerVertical) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        // Saving and restoring the canvas keeps the translation from moving anything drawn after
        // this span.
        canvas.save();
        // The offset is half the spare height. For a line from top 0 to bottom 60 and a drawable
        // 40 tall, this gives 0 + (60 - 40) / 2 = 10.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
