package app.moment.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws an icon in place of the text it covers (its placeholder), moved down by dy, with padding
 * px before it and paddingEnd px after.
 */
public class LikeIconSpan extends ReplacementSpan {
    public final Drawable drawable;
    public final String placeholder;
    public final int dy;
    public final int padding;
    public final int paddingEnd;

    public LikeIconSpan(Drawable drawable, String placeholder, int dy, int padding, int paddingEnd) {
        this.drawable = drawable;
        this.placeholder = placeholder;
        this.dy = dy;
        this.padding = padding;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return padding + drawable.getBounds().width() + paddingEnd;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        canvas.save();
        int iconTop = (top + bottom - drawable.getBounds().height()) / 2 + dy;
        canvas.translate(x + padding, iconTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}
