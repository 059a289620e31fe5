package app.model.response;

/**
 * A red packet the viewer grabbed was opened (its result shown).
 */
public class PacketOpenEvent {
    public final String packetId;

    public PacketOpenEvent(String packetId) {
        this.packetId = packetId;
    }
}
