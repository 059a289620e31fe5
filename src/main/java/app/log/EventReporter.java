package app.log;

/**
 * Reports an event of a page (by its URL) with its values.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void onEvent(String pageUrl, String... values) {
        ClientLogger.logCustomEvent(pageUrl, (Object[]) values);
    }
}
