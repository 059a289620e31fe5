package app.live.share.payload;

/**
 * What a red packet's share was made for: the packet.
 */
public class RedPackEventPayload {
    public final String packetId;
    /** The packet's id, under the name the red packet manager reads it by. */
    public final String redPackId;

    public RedPackEventPayload(String packetId) {
        this.packetId = packetId;
        this.redPackId = packetId;
    }
}
