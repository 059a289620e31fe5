package app.live.core.flame.entry;

/** The anchor's flame (its lucky sign) on the live entry. */
public class FlameConfig {
    public enum FlameStatus {
        CLOSE,
        OPEN,
        OPEN_FLAME_SELECTED
    }

    public FlameStatus status = FlameStatus.CLOSE;

    public FlameStatus getStatus() {
        return status;
    }
}
