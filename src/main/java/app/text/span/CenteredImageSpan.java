/*
 * Inline image span that draws its drawable vertically centered on the text line, sized by default
 * to the paint's font metrics or else to custom bounds, and shifted by verticalOffset pixels.
 * getSize and draw both obtain the drawable through getCachedDrawable, so the width reported for
 * layout matches what is drawn. Bounds are applied only when the drawable is fetched anew, so
 * changing the size settings after the first draw or measure has no effect until the weak
 * reference is cleared.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    /**
     * Reused by draw to receive font metrics without allocating per call.
     */
    public Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public WeakReference<Drawable> cachedDrawable;

    public boolean useFontMetricsSize = true;

    /**
     * 当useFontMetricsSize为true的时候，这个设置无效
     */
    public Rect customBounds;

    /**
     * 为正数时往下移动，负数往上移动 单位：px
     */
    public int verticalOffset;

    public CenteredImageSpan(Drawable b, String source) {
        super(b, source, ImageSpan.ALIGN_BASELINE);
    }

    public final Drawable getCachedDrawable(Paint paint) {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        // Bounds are set only on a cache miss; a cached drawable keeps whatever size it got first.
        if (d == null) {
            d = getDrawable();
            if (useFontMetricsSize) {
                // 根据Paint的FontMetricsInt设置bounds，使图片大小适应文字大小
                int size = paint.getFontMetricsInt(null);
                d.setBounds(0, 0, size, size);
            } else if (customBounds != null) {
                d.setBounds(customBounds);
            }
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }

    public CenteredImageSpan setCustomBounds(int width, int height) {
        useFontMetricsSize = false;
        customBounds = new Rect(0, 0, width, height);
        return this;
    }

    /** setCustomBounds under the name some callers use. */
    public CenteredImageSpan setSize(int width, int height) {
        return setCustomBounds(width, height);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable(paint);
        // save and restore undo the translation so later spans draw from the original origin.
        canvas.save();

        if (paint instanceof TextPaint) {
            b.setState(((TextPaint) paint).drawableState);
        }

        int fh = paint.getFontMetricsInt(fontMetrics);
        // Centers the drawable inside the font height measured from the ascent. With ascent -40,
        // fh 50 and drawable height 30: -40 + (50 - 30) / 2 = -30, so the image top sits 30 px
        // above the baseline y before verticalOffset.
        int transY = fontMetrics.ascent + (fh - (b.getBounds().bottom - b.getBounds().top)) / 2;

        canvas.translate(x, y + transY + verticalOffset);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable(paint);
        Rect rect = d.getBounds();
        // The line metrics come from the paint, so the image never makes the line taller than the
        // text does.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
            fm.ascent = fm.ascent;
            fm.descent = fm.descent;
            fm.top = fm.top;
            fm.bottom = fm.bottom;
        }

        // Bounds always start at 0, so right equals the drawable's width.
        return rect.right;
    }

}
