package app.core.feature.stat.exptag;

/**
 * An exp tag records how a photo was met; its first character says whether it was shown (1) or
 * clicked (2): "1_a/123" becomes "2_a/123" once clicked.
 */
public final class ExpTagUtils {
    private ExpTagUtils() {
    }

    public static String markShown(String expTag) {
        return mark(expTag, '1');
    }

    public static String markClicked(String expTag) {
        return mark(expTag, '2');
    }

    private static String mark(String expTag, char state) {
        if (expTag == null || expTag.length() < 2 || expTag.charAt(1) != '_') {
            return expTag;
        }
        return state + expTag.substring(1);
    }
}
