package app.base.utility;

import app.utility.StringUtils2;

/**
 * The string helpers of {@link StringUtils2}, under the name these callers use.
 */
public final class TextUtil extends StringUtils2 {
    private TextUtil() {
    }
}
