package app.live.merchant.common;

import android.app.Activity;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.yxcorp.gifshow.merchant.model.Commodity;

import java.util.Arrays;

import app.helper.CommonHelper;
import app.live.core.preference.MerchantPreferences;
import app.live.util.LiveLogger;
import io.reactivex.disposables.Disposable;
import live.core.LiveBasicContext;

/**
 * The live auction's helpers: its item as a commodity, prices, the viewer's auction state and the
 * deal of an item won.
 */
public final class AuctionHelper {
    /** The item the viewer last bid on (the auction's state kept between rooms). */
    public static final String KEY_BIDDING_ITEM = "merchant_audience_sandeapy_bidding_item";

    private AuctionHelper() {
    }

    public static AuctionApi getApiService() {
        return AuctionApi.get();
    }

    public static Commodity toCommodity(LiveRoomSignalMessage.ItemInfo itemInfo) {
        Commodity commodity = new Commodity();
        if (itemInfo != null) {
            commodity.mId = itemInfo.itemId;
            commodity.mDisplayPrice = itemInfo.price;
            if (itemInfo.imageUrls != null) {
                commodity.mImageUrls = Arrays.asList(itemInfo.imageUrls);
            }
        }
        return commodity;
    }

    /** The price (fen) of the text; 0 when there is none. */
    public static long parsePrice(String price) {
        try {
            return price == null ? 0 : Long.parseLong(price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setBiddingItem(String itemId) {
        MerchantPreferences.PREFERENCES.edit().putString(KEY_BIDDING_ITEM, itemId).apply();
    }

    /** The auction ended for the viewer: no item is bid on any more. */
    public static void clearAuctionState() {
        MerchantPreferences.PREFERENCES.edit().remove(KEY_BIDDING_ITEM).apply();
    }

    /** Places the order of the item won (it stays unpaid until paid on its page). */
    public static Disposable startDeal(Activity activity, String itemId, LiveBasicContext liveInfo, int source) {
        return CommonHelper.<app.live.merchant.audience.model.response.AuctionBidResponse>unwrapResponse(getApiService().deal(liveInfo.getLiveStreamId(), itemId, source))
                .subscribe(answer -> LiveLogger.logInfo("SandeapyHelper", "deal", itemId),
                        error -> LiveLogger.logError("SandeapyHelper", "deal failed", error, itemId));
    }
}
