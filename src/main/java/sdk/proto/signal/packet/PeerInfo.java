package sdk.proto.signal.packet;

/**
 * A peer of the long connection: its app and user id.
 */
public class PeerInfo {
    public int appId;
    public long uid;
}
