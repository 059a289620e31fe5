package app.detail.slide;

/**
 * The log page of a slide pager's photo list: the page that handed the list over, by its id.
 */
public final class SlidePlayPageHelper {
    public static final int PAGE_UNKNOWN = 0;

    private SlidePlayPageHelper() {
    }

    /** The list's id starts with the name of the page that made it (SlidePlayIdGenerator). */
    public static int getPage(String slidePlayId) {
        if (slidePlayId == null || slidePlayId.isEmpty()) {
            return PAGE_UNKNOWN;
        }
        int end = slidePlayId.indexOf('_');
        return (end < 0 ? slidePlayId : slidePlayId.substring(0, end)).hashCode() & 0x7fffffff;
    }
}
