package app.live.merchant.audience.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * A bid's answer: 2 when the auction is over, else the bid is taken.
 */
public class AuctionBidResponse {
    @SerializedName("sandeapyBidStatus")
    public int mAuctionBidStatus;
}
