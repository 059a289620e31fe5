/*
 * Events come only from CustomEventImpl.Builder; toString space-joins SDK name, key, status and
 * extra for the log.
 */
package app.middleware.logger.azeroth.event;

/* Stand-in for the logging SDK (azeroth): a custom event: its SDK values, key, status and extra. */

public class CustomEvent {
    public final CommonParams commonParams;
    public final String key;
    public final String status;
    public final String extra;

    CustomEvent(CustomEventImpl.Builder builder) {
        commonParams = builder.commonParams;
        key = builder.key;
        status = builder.status;
        extra = builder.extra;
    }

    public static Builder builder() {
        return new CustomEventImpl.Builder();
    }

    public abstract static class Builder {
        CommonParams commonParams;
        String key;

        public Builder commonParams(CommonParams params) {
            commonParams = params;
            return this;
        }

        public Builder key(String value) {
            key = value;
            return this;
        }

        public abstract CustomEvent build();
    }

    @Override
    public String toString() {
        return (commonParams == null ? "" : commonParams.sdkName) + " " + key + " " + status + " " + extra;
    }
}
