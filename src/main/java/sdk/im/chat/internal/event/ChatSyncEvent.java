package sdk.im.chat.internal.event;

import sdk.proto.signal.packet.ChannelInfo;
import sdk.proto.signal.packet.PeerInfo;

/**
 * A sync the long connection brought: its channel, peer, type and payload.
 */
public class ChatSyncEvent extends BizEvent {
    public ChannelInfo channel;
    public PeerInfo peer;
    public int syncType;
    public byte[] payload;
}
