package app.live.merchant.common;

import com.kuaishou.merchant.live.auction.model.AuctionPreBidResponse;

import app.live.merchant.audience.model.response.AuctionBidResponse;
import app.network.response.ApiResult;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The live auction's API.
 */
public interface AuctionApi {
    static AuctionApi get() {
        return RetrofitInitModule.create(AuctionApi.class);
    }

    /** Whether the viewer must send the auction's gift before a bid. */
    @POST("/rest/n/live/merchant/sandeapy/preBid")
    @FormUrlEncoded
    Observable<ApiResult<AuctionPreBidResponse>> preBid(@Field("liveStreamId") String liveStreamId,
            @Field("itemId") String itemId);

    /** A bid of the price (fen). */
    @POST("/rest/n/live/merchant/sandeapy/bid")
    @FormUrlEncoded
    Observable<ApiResult<AuctionBidResponse>> bid(@Field("liveStreamId") String liveStreamId,
            @Field("itemId") String itemId, @Field("price") long price);

    /** The auction's gift sent, paid with the viewer's coins. */
    @POST("/rest/n/live/merchant/sandeapy/sendGift")
    @FormUrlEncoded
    Observable<ApiResult<AuctionBidResponse>> sendGift(@Field("liveStreamId") String liveStreamId,
            @Field("giftId") long giftId, @Field("itemId") String itemId);

    /** The order of an item won (unpaid until the viewer pays it). */
    @POST("/rest/n/live/merchant/sandeapy/deal")
    @FormUrlEncoded
    Observable<ApiResult<AuctionBidResponse>> deal(@Field("liveStreamId") String liveStreamId,
            @Field("itemId") String itemId, @Field("source") int source);
}
