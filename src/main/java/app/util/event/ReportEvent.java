/*
 * A Builder collects a name and parameters. build copies the parameters into a new
 * insertion-ordered map, so later putParam calls on the builder do not change an event already
 * built.
 */
package app.util.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event reported to the app's log, with its parameters.
 */
public class ReportEvent {
    public final String name;
    public final Map<String, Object> params;

    protected ReportEvent(Builder builder) {
        this.name = builder.name;
        this.params = new LinkedHashMap<>(builder.params);
    }

    public static class Builder {
        public String name;
        public final Map<String, Object> params = new LinkedHashMap<>();

        public Builder(String name) {
            this.name = name;
        }

        /**
         * A repeated key replaces the earlier value but keeps its first position in the order.
         */
        public Builder putParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public ReportEvent build() {
            return new ReportEvent(this);
        }
    }
}
