package app.traffic;

/**
 * Events of the free-traffic service.
 */
public final class TrafficEvents {
    private TrafficEvents() {
    }

    /** The free-traffic state changed. */
    public static class StateChangeEvent {
        public final boolean active;

        public StateChangeEvent(boolean active) {
            this.active = active;
        }
    }
}
