package com.kuaishou.merchant.live.auction.model;

import com.google.gson.annotations.SerializedName;

/**
 * Before a bid: 0 when the viewer may bid at once, otherwise the auction's gift is sent first.
 */
public class AuctionPreBidResponse {
    @SerializedName("sendGiftStatus")
    public int mSendGiftStatus;
}
