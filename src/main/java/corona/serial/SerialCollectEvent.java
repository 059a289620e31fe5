package corona.serial;

/**
 * The user collected (or un-collected) a serial.
 */
public class SerialCollectEvent {
    public final String serialId;
    public final boolean collected;

    public SerialCollectEvent(String serialId, boolean collected) {
        this.serialId = serialId;
        this.collected = collected;
    }
}
