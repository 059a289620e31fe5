package app.post;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * A drawable as a piece of text (an image span over one character), at its own size or scaled to
 * the text's size; the resource id given is the drawable unless one is set (-1: none).
 */
public class DrawableSpanBuilder {
    public final Context context;
    public final int drawableRes;
    public Drawable drawable;
    public boolean scaleToText = true;
    public int textSizePx;

    public DrawableSpanBuilder(Context context, int drawableRes) {
        this.context = context;
        this.drawableRes = drawableRes;
    }

    public CharSequence build() {
        Drawable icon = drawable != null ? drawable : drawableRes > 0 ? context.getDrawable(drawableRes) : null;
        SpannableString text = new SpannableString(" ");
        if (icon == null) {
            return text;
        }
        int height = scaleToText && textSizePx > 0 ? textSizePx : icon.getIntrinsicHeight();
        int width = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicWidth() * height / icon.getIntrinsicHeight() : height;
        icon.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
        text.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
