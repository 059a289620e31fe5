package app.util.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A report event sent by the app on its own (not on a tap), which carries debug information in
 * debug builds.
 */
public class AutoReportEvent extends ReportEvent {
    public final Map<String, Object> debugInfo;

    protected AutoReportEvent(Builder builder) {
        super(builder);
        this.debugInfo = new LinkedHashMap<>(builder.debugInfo);
    }

    public static class Builder extends ReportEvent.Builder {
        public final Map<String, Object> debugInfo = new LinkedHashMap<>();

        public Builder(String name) {
            super(name);
        }

        public Builder putDebugInfo(String key, Object value) {
            debugInfo.put(key, value);
            return this;
        }

        @Override
        public AutoReportEvent build() {
            return new AutoReportEvent(this);
        }
    }
}
