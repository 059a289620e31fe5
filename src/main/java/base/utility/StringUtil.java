package base.utility;

import app.utility.StringUtils2;

/**
 * The string helpers of {@link StringUtils2}, under the name these callers use.
 */
public final class StringUtil extends StringUtils2 {
    private StringUtil() {
    }
}
