package app.log;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** Logs an element of a page that is shown (type 5) or acted on, with its content and extras. */
public final class ElementLogger {
    private ElementLogger() {
    }

    public static void logElement(int type, ClientEvent.ElementPackage element, Object content, Object extra, Object page) {
        ClientLogger.logEvent(type, element, content, extra, page);
    }
}
