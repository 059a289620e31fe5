/*
 * A text span that puts the typeface it holds on the paint, both when the text is measured and
 * when it is drawn.
 */
package app.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws its text in the typeface it is given (the default one without). */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    public final String family;
    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        this.family = family;
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    /**
     * With a null typeface the paint is left untouched, so the text keeps whatever typeface it
     * already had.
     */
    private void apply(Paint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
