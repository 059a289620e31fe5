package app.live.share.payload;

/**
 * What a red packet's share was made for: the packet.
 */
public class RedPackEventPayload {
    public final String packetId;

    public RedPackEventPayload(String packetId) {
        this.packetId = packetId;
    }
}
