package app.post.text;

import android.text.SpannableStringBuilder;

import com.kuaishou.android.model.mix.QComment;

/**
 * Turns a comment's or a name's text into the text a view shows. The emoji pictures can't be had
 * here, so their codes stay as written.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static SpannableStringBuilder format(String text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    public static SpannableStringBuilder format(SpannableStringBuilder text) {
        return text;
    }

    public static SpannableStringBuilder format(QComment comment) {
        return format(comment == null ? null : comment.mComment);
    }

    public static CharSequence formatText(String text) {
        return format(text);
    }

    public static CharSequence toText(CharSequence text) {
        return text == null ? "" : new SpannableStringBuilder(text);
    }
}
