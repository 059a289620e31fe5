package app.middleware.logger.azeroth.event;

/* Stand-in for the logging SDK (azeroth): the values every event of an SDK carries: the SDK's name and whether it is sent at once. */

public class CommonParams {
    public final String sdkName;
    public final boolean realtime;

    CommonParams(Builder builder) {
        sdkName = builder.sdkName;
        realtime = builder.realtime;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        String sdkName = "";
        boolean realtime;

        public Builder sdkName(String name) {
            sdkName = name;
            return this;
        }

        public Builder realtime(boolean value) {
            realtime = value;
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }
}
