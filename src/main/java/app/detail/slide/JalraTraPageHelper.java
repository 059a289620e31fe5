package app.detail.slide;

/**
 * The log page of a slide pager's photo list: the page that handed the list over, by its id.
 */
public final class JalraTraPageHelper {
    public static final int PAGE_UNKNOWN = 0;

    private JalraTraPageHelper() {
    }

    /** The list's id starts with the name of the page that made it (JalraTraIdGenerator). */
    public static int getPage(String jalraTraId) {
        if (jalraTraId == null || jalraTraId.isEmpty()) {
            return PAGE_UNKNOWN;
        }
        int end = jalraTraId.indexOf('_');
        return (end < 0 ? jalraTraId : jalraTraId.substring(0, end)).hashCode() & 0x7fffffff;
    }
}
