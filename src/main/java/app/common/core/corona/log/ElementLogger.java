package app.common.core.corona.log;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import app.log.ClientLogger;

/**
 * Logs a corona page's element events: each builder names the element and collects its params.
 */
public class ElementLogger {
    public final Object page;
    public final String element;

    public ElementLogger(Object page, String element) {
        this.page = page;
        this.element = element;
    }

    /** A builder of an event of the type (1: a show, 2: a tap). */
    public Builder newBuilder(int type) {
        return new Builder(this, type);
    }

    public static class Params {
        public final Map<String, String> values = new LinkedHashMap<>();
    }

    public static class Builder {
        private final ElementLogger logger;
        public final int type;
        public final Params params = new Params();

        Builder(ElementLogger logger, int type) {
            this.logger = logger;
            this.type = type;
        }

        public void send() {
            ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
            element.action2 = logger.element;
            element.params = new com.google.gson.Gson().toJson(params.values);
            ClientLogger.logElementEvent("", logger.page, type, element, null, null);
        }
    }
}
