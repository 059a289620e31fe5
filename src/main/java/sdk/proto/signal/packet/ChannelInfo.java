package sdk.proto.signal.packet;

/**
 * A channel of the long connection: its name and id.
 */
public class ChannelInfo {
    public String channelName;
    public long channelId;
}
