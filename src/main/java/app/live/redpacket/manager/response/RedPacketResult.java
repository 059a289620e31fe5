package app.live.redpacket.manager.response;

import com.google.gson.annotations.SerializedName;

import app.base.main.wallet.WalletState;
import app.model.RedPacket;

/**
 * A red packet sent or grabbed: the packet and the wallet after it.
 */
public class RedPacketResult {
    @SerializedName("redPack")
    public RedPacket mRedPacket;
    @SerializedName("wallet")
    public WalletState mWallet;
}
