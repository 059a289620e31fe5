/*
 * Grabs a red packet with two server calls: the first fetches a token for the stream and packet
 * id, and the second grabs with that token. The result reaches the callback on the main thread as
 * a RedPacketResult built from the input packet plus the coins and balance the grab returned. A
 * failure in either call goes to the callback's onError instead.
 */
package app.live.redpacket.manager;

import app.base.main.wallet.WalletState;
import app.live.redpacket.manager.response.RedPacketResult;
import app.model.RedPacket;
import app.network.ResponseMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import live.base.api.LiveApi;

/**
 * Opens a room's normal red packet: asks for its token, grabs with it and tells the callback of
 * the coins got; told of packets updated too.
 */
public class PendantListener {
    public final String liveStreamId;

    public PendantListener(String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public void open(RedPacket packet, GrabResultCallback callback) {
        LiveApi api = LiveApi.get();
        // The grab call starts only after the token call succeeds, and flatMap chains the two so
        // that the subscriber sees either the final grab or the first error.
        ResponseMapper.unwrap(api.requestToken(liveStreamId, packet.mId))
                .flatMap(token -> ResponseMapper.unwrap(api.grabRedPack(liveStreamId, token.mToken, packet.mId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(grab -> {
                    // A new packet copies the shown fields of the input, leaving the input
                    // unchanged, and mDou carries the coin amount this grab received.
                    RedPacket grabbed = new RedPacket();
                    grabbed.mId = packet.mId;
                    grabbed.mAuthorUserInfo = packet.mAuthorUserInfo;
                    grabbed.mOpenTime = packet.mOpenTime;
                    grabbed.mShowDeadline = packet.mShowDeadline;
                    grabbed.mCoins = packet.mCoins;
                    grabbed.mDou = grab.mKsCoin;
                    RedPacketResult result = new RedPacketResult();
                    result.mRedPacket = grabbed;
                    // Only the balance is set on the new wallet state.
                    result.mWallet = new WalletState();
                    result.mWallet.balance = grab.mKsCoinBalance;
                    callback.onGrabbed(liveStreamId, result);
                }, callback::onError);
    }

    /** A packet on show changed. */
    public void onPacketUpdated(RedPacket packet) {
    }
}
