/*
 * Null-safe text checks that pass straight to Android's TextUtils. isEmpty treats null as empty,
 * and equals treats two nulls as equal.
 */
package app.main.utility;

import android.text.TextUtils;

/** Text checks null-safe: empty, equal. */
public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
