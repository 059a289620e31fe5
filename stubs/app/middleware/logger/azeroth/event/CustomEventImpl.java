package app.middleware.logger.azeroth.event;

/* Stand-in for the logging SDK (azeroth): the custom event builder the SDK hands out. */

public final class CustomEventImpl {
    private CustomEventImpl() {
    }

    public static class Builder extends CustomEvent.Builder {
        public String status = "";
        public String extra = "";

        @Override
        public CustomEvent build() {
            return new CustomEvent(this);
        }
    }
}
