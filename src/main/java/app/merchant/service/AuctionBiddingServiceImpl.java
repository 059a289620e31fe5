/*
 * Sends an auction gift for one live stream through the auction API and reports the outcome to the
 * caller's callback. It also relays bid-success text to the single registered listener. The stream
 * id is fixed at construction. addListener replaces any earlier listener rather than adding a
 * second one.
 */
package app.merchant.service;

import app.helper.CommonHelper;
import app.live.merchant.audience.model.response.AuctionBidResponse;
import app.live.merchant.common.AuctionHelper;
import app.live.util.LiveLogger;
import app.util.CommonUtils;

/**
 * The room's auction bidding: the auction's gift is sent (paid with the viewer's coins; refused
 * without them) and the bid's success told to the listener.
 */
public class AuctionBiddingServiceImpl implements AuctionBiddingService {
    public final String liveStreamId;
    public BiddingListener listener;

    public AuctionBiddingServiceImpl(String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    @Override
    public void addListener(BiddingListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeListener() {
        listener = null;
    }

    @Override
    public void sendGift(long giftId, String commodityId, SendGiftListener callback) {
        // Success reports true whatever the response holds. On error, the failure is logged and
        // its message shown before the callback gets false.
        CommonHelper.<AuctionBidResponse>unwrapResponse(AuctionHelper.getApiService().sendGift(liveStreamId, giftId, commodityId))
                .subscribe(answer -> callback.onGiftSent(true), error -> {
                    LiveLogger.logError("SandeapyBiddingService", "send gift failed", error);
                    CommonUtils.showMessage(error.getMessage());
                    callback.onGiftSent(false);
                });
    }

    @Override
    public void showBidSuccess(String text) {
        // With no listener, or after removeListener, the success text is dropped.
        if (listener != null) {
            listener.onBidSuccess(text);
        }
    }
}
