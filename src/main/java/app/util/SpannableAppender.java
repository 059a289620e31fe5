package app.util;

import android.text.SpannableStringBuilder;

import io.reactivex.functions.BiFunction;

/**
 * Adds a piece of rich text after the text built so far.
 */
public final class SpannableAppender implements BiFunction<SpannableStringBuilder, CharSequence, SpannableStringBuilder> {
    public static final SpannableAppender INSTANCE = new SpannableAppender();

    @Override
    public SpannableStringBuilder apply(SpannableStringBuilder builder, CharSequence piece) {
        return builder.append(piece);
    }
}
