/*
 * Builds one SpannableStringBuilder by chaining appends of plain text, images and styled runs.
 * Each method returns the builder. Null or empty input is a no-op, so calls chain safely. Image
 * appends style the last character, and every span is exclusive at both ends, so text appended
 * later does not pick it up. build optionally runs TextFormatter.format over the whole text before
 * returning it.
 */
package live.pk.text;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.helper.CommonHelper;
import app.post.ResourceHelper;
import app.post.text.TextFormatter;
import app.text.span.CenteredImageSpan;
import live.base.widget.TextStyleSpan;

public class SpanTextBuilder {
    public boolean autoApply = true;
    public final SpannableStringBuilder text;

    public SpanTextBuilder() {
        this.text = new SpannableStringBuilder();
    }

    public SpanTextBuilder(SpannableStringBuilder text) {
        this.text = text;
    }

    public SpannableStringBuilder build() {
        if (autoApply) {
            // Formatting acts on the builder itself, so calling build twice formats the same text
            // twice.
            TextFormatter.format(this.text);
        }
        return this.text;
    }

    public SpanTextBuilder appendDrawableRes(@DrawableRes int drawRes) {
        // 0 is taken as no resource, and nothing is appended.
        if (drawRes == 0) {
            return this;
        }
        appendDrawable(ResourceHelper.getDrawable(drawRes));
        return this;
    }

    public SpanTextBuilder appendDrawable(@Nullable Drawable drawable) {
        if (drawable == null) {
            return this;
        }
        if (drawable == null) {
            return this;
        }
        // The heart character is a placeholder that the image span draws over.
        CenteredImageSpan span = CommonHelper.createDrawableItem(this, "❤", drawable, "❤");
        span.setCustomBounds(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image span covers only the last character of the text, at the drawable's own size.
        text.setSpan(span, length() - 1, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanTextBuilder appendClickable(@Nullable ImageItem drawableSettings) {
        if (drawableSettings == null) {
            return this;
        }
        if (drawableSettings.drawable == null) {
            return this;
        }

        append("❤");
        CenteredImageSpan span = new CenteredImageSpan(drawableSettings.drawable, "❤");
        // Custom bounds need both width and height above 0. A width of 40 with a height of 0 falls
        // back to the drawable's intrinsic size.
        if (drawableSettings.width > 0 && drawableSettings.height > 0) {
            span.setCustomBounds(drawableSettings.width, drawableSettings.height);
        } else {
            span.setCustomBounds(drawableSettings.drawable.getIntrinsicWidth(), drawableSettings.drawable.getIntrinsicHeight());
        }
        if (drawableSettings.verticalOffset != 0) {
            span.verticalOffset = drawableSettings.verticalOffset;
        }
        if (drawableSettings.clickableSpan != null) {
            // The clickable span and the image span share the one placeholder character, so
            // tapping the image triggers the click.
            text.setSpan(drawableSettings.clickableSpan, length() - 1, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setSpan(span, length() - 1, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanTextBuilder appendStyled(@Nullable TextItem textSettings) {
        if (textSettings == null) {
            return this;
        }
        if (TextUtils.isEmpty(textSettings.text)) {
            return this;
        }

        append(textSettings.text);
        int end = length();
        // start lands on the first appended character, because append adds the whole text.
        // Appending "xyz" after "ab" gives end 5 and start 2.
        int start = end - textSettings.text.length();

        // 0 means no colour span, so a colour whose int value is 0 cannot be applied this way.
        if (textSettings.color != 0) {
            ForegroundColorSpan fcs = new ForegroundColorSpan(textSettings.color);
            text.setSpan(fcs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (textSettings.textStyle != 0) {
            TextStyleSpan fType = new TextStyleSpan(textSettings.textStyle);
            text.setSpan(fType, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (textSettings.textSize > 0) {
            AbsoluteSizeSpan sSpan = new AbsoluteSizeSpan(textSettings.textSize);
            text.setSpan(sSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanTextBuilder append(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        this.text.append(text);
        return this;
    }

    public int length() {
        return this.text.length();
    }
}
