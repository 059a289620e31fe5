package app.live.redpacket.manager.response;

import app.base.main.wallet.WalletState;
import app.model.RedPacket;

/**
 * A red packet sent or grabbed: the packet and the wallet after it.
 */
public class RedPacketResult {
    public RedPacket mRedPacket;
    public WalletState mWallet;
}
