/*
 * Counts the @-mentions in a text.
 */
package app.capture;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The friends mentioned (@name) in a text. */
public final class AtFriendsUtils {
    private static final Pattern AT = Pattern.compile("@[^\\s@]+");

    private AtFriendsUtils() {
    }

    public static int countAtFriends(CharSequence text) {
        // Null text counts zero.
        if (text == null) {
            return 0;
        }
        int count = 0;
        Matcher matcher = AT.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }
}
