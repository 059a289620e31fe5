/*
 * Runs the auction bubble for the audience of a live room. Open, close, bid-refresh, deal and
 * negative signals arrive from the signal service, and commodity events arrive through EventBus;
 * the latest signal of each kind is kept in fields. An open signal schedules showBubble one second
 * later. By then, a close or negative signal for the same item that was stored while no open
 * signal was held cancels the show. A shown bubble takes price, range and bidder updates, and a
 * bid tap goes through a pre-bid request that opens the bid input or sends a gift first. onBind
 * registers the listener that onCreate builds, so onCreate has to run first.
 */
package app.live.merchant.audience.auction;

import android.text.TextUtils;
import android.view.View;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.merchant.live.auction.model.AuctionPreBidResponse;
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.merchant.model.Commodity;
import com.yxcorp.gifshow.merchant.service.LiveMerchantBubbleService;

import app.dialog.PopupDialog;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import app.live.core.preference.MerchantPreferences;
import app.live.merchant.audience.bubble.CommonBubble;
import app.live.merchant.audience.bubble.AuctionBidBubble;
import app.live.merchant.audience.dialog.DialogButtonListener;
import app.live.merchant.audience.model.AuctionCommodityEvent;
import app.live.merchant.audience.model.response.AuctionBidResponse;
import app.live.merchant.common.AuctionClickLogListener;
import app.live.merchant.common.AuctionHelper;
import app.live.merchant.common.AuctionShowLogListener;
import app.framework.log.ErrorLogger;
import app.merchant.service.MerchantSignalService;
import app.merchant.service.AuctionBiddingService;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import mvps.presenter.PresenterManager;
import app.ui.popup.DefaultPopupHandler;
import app.ui.toast.ToastHelper;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements InjectorProvider so the injection framework can get the generated injector through
 * the tag lookups at the end of the class.
 */
@WholeView
public class LiveAudienceAuctionBubblePresenter extends PresenterManager implements InjectorProvider {

    /**
     * Filled by the injector under this key. onBind, onUnbind and onBidSubmitted check it for null
     * before use.
     */
    @Inject(value = "LIVE_MERCHANT_AUDIENCE_SANDEAPY_BIDDING_SERVICE")
    public AuctionBiddingService auctionBiddingService;
    @Inject(value = "LIVE_MERCHANT_BUBBLE_SERVICE")
    public LiveMerchantBubbleService bubbleService;
    @Inject(value = "LIVE_MERCHANT_SIGNAL_SERVICE")
    public MerchantSignalService signalService;
    /**
     * Decides whether a bubble may appear. The value 12 is passed to canShow, to show and to both
     * log listeners.
     */
    @Inject(value = "LIVE_AUDIENCE_BUBBLE_SERVICE")
    public AudienceBubbleManager.BubbleService audienceBubbleService;

    /**
     * Built in onCreate and registered with the bidding service in onBind.
     */
    public AuctionBiddingService.BiddingListener biddingListener;
    /**
     * Bubble on screen, or null when none. dismissBubble destroys it and resets this field, and
     * most handlers check it before touching the view.
     */
    public AuctionBidBubble bubbleView;
    /**
     * Latest open signal whose itemInfo is set. It is set in handleInfoSignal and cleared by a
     * matching close signal or by onUnbind.
     */
    public LiveRoomSignalMessage.LiveAuctionInfoSignal infoSignal;
    /**
     * Holds a close signal that arrived while no open signal was held. showBubble consumes it
     * once, when its item matches.
     */
    public LiveRoomSignalMessage.LiveAuctionCloseSignal closeSignal;
    public LiveRoomSignalMessage.LiveAuctionNegativeSignal negativeSignal;
    /**
     * Kept even when no bubble exists, so that showBubble can seed the price and bidder count of a
     * new bubble from it.
     */
    public LiveRoomSignalMessage.LiveAuctionBidRefreshSignal bidRefreshSignal;

    /**
     * Built from the open signal in showBubble. Its mId decides which refreshes and commodity
     * events apply to the bubble.
     */
    public Commodity commodity;

    /**
     * Stream id recorded in showBubble, compared in onStreamIdChanged and cleared on a matching
     * close.
     */
    public String liveStreamId;

    /**
     * Its handler runs the delayed showBubble.
     */
    public final BubbleHost host = new BubbleHost();

    @Override
    public void onBind(){
        // Each signal type gets its own subscription in disposables, and errors are logged under a
        // tag per signal.
        disposables.add(signalService.observe("sandeapyOpen", LiveRoomSignalMessage.LiveAuctionInfoSignal.class)
                .subscribe(this::handleInfoSignal,
                        throwable -> ErrorLogger.error("LiveAudienceSandeapyBubblePresenter", throwable, "LiveSandeapyInfoSignal")));

        disposables.add(signalService.observe("sandeapyClose", LiveRoomSignalMessage.LiveAuctionCloseSignal.class)
                .subscribe(this::handleCloseSignal,
                        throwable -> ErrorLogger.error("LiveAudienceSandeapyBubblePresenter", throwable, "LiveSandeapyCloseSignal")));

        disposables.add(signalService.observe("sandeapyBidRefresh", LiveRoomSignalMessage.LiveAuctionBidRefreshSignal.class)
                .subscribe(this::handleBidRefresh,
                        throwable -> ErrorLogger.error("LiveAudienceSandeapyBubblePresenter", throwable, "LiveSandeapyBidRefreshSignal")));

        disposables.add(signalService.observe("sandeapyDeal", LiveRoomSignalMessage.LiveAuctionDealSignal.class)
                .subscribe(this::handleDealSignal,
                        throwable -> ErrorLogger.error("LiveAudienceSandeapyBubblePresenter", throwable, "LiveSandeapyDealSignal")));

        disposables.add(signalService.observe("sandeapyNegative", LiveRoomSignalMessage.LiveAuctionNegativeSignal.class)
                .subscribe(this::handleNegativeSignal,
                        throwable -> ErrorLogger.error("LiveAudienceSandeapyBubblePresenter", throwable, "LiveSandeapyNegativeSignal")));

        // Needed for onEventMainThread to receive AuctionCommodityEvent on the main thread.
        EventBusHelper.register(this);

        if (auctionBiddingService != null) {
            auctionBiddingService.addListener(biddingListener);
        }
    }

    @Override
    public void onCreate() {
        // 初始化 Listener
        if (biddingListener == null) {
            biddingListener = new AudienceBiddingListener(this);
        }
    }

    @Override
    public void onUnbind() {
        // Clearing stored signals keeps a later bind from showing, or suppressing, a bubble with
        // stale data.
        infoSignal = null;
        closeSignal = null;
        bidRefreshSignal = null;
        negativeSignal = null;
        EventBusHelper.unregister(this);
        if (auctionBiddingService != null) {
            auctionBiddingService.removeListener();
        }
        // Uses the same runnable instance that was posted, so a pending showBubble does not run
        // after unbind.
        host.handler.removeCallbacks(showBubbleRunnable);
    }

    /**
     * The signal is always stored, but the bubble only changes when the refresh is for the shown
     * commodity. For example, a refresh for item B while the bubble shows A is stored and then
     * ignored.
     */
    public final void handleBidRefresh(LiveRoomSignalMessage.LiveAuctionBidRefreshSignal signal) {
        ErrorLogger.info("LiveAudienceSandeapyBubblePresenter", "LiveSandeapyBidRefreshSignal", signal);
        if (signal == null) {
            return;
        }
        Commodity newCommodity = AuctionHelper.toCommodity(signal.itemInfo);
        this.bidRefreshSignal = signal;
        if (bubbleView != null){
            if (commodity == null || !TextUtils.equals(newCommodity.mId, commodity.mId)) {
                return;
            }
            bubbleView.setPrice(newCommodity.mDisplayPrice);
            int[] range = signal.priceRange;
            // The first two entries are used as the range, and shorter arrays leave the range
            // unchanged.
            if (range != null && range.length > 1) {
                bubbleView.setPriceRange(range[0], range[1]);
            }
            bubbleView.totalBidder = signal.totalBidder;
            // The subtitle is rewritten only while the bubble is shown, but totalBidder is updated
            // either way.
            if (bubbleView.shown) bubbleView.setSubtitle(ResourceHelper.getString(2131696862, bubbleView.totalBidder));
        }
    }

    /**
     * Three cases. A close for the held open item clears everything, including shared auction
     * state. With no open signal held, the close is stored. A close for another item is ignored.
     */
    public final void handleCloseSignal(LiveRoomSignalMessage.LiveAuctionCloseSignal signal) {
        ErrorLogger.info("LiveAudienceSandeapyBubblePresenter", "liveSandeapyCloseSignal", signal);

        if (signal == null) {
            return;
        }
        if (infoSignal != null && infoSignal.itemInfo != null && TextUtils.equals(infoSignal.itemInfo.itemId, signal.itemId)) {
            infoSignal = null;
            liveStreamId = null;
            dismissBubble();
            AuctionHelper.clearAuctionState();
        } else if (infoSignal == null) {
            closeSignal = signal;
        }
    }

    /**
     * A status of 0 goes straight to the bid input. Any other status sends the signal's gift with
     * the commodity id, or an empty id, and SendGiftCallback continues from there.
     */
    public void onPreBidResponse(LiveRoomSignalMessage.LiveAuctionInfoSignal liveAuctionInfoSignal, AuctionPreBidResponse auctionPreBidResponse) throws Exception {
        if (auctionPreBidResponse.mSendGiftStatus == 0) {
            if (bubbleView != null){
                bubbleView.showBidInput();
            }
            return;
        }
        auctionBiddingService.sendGift(liveAuctionInfoSignal.giftId, this.commodity != null ? this.commodity.mId : "", new SendGiftCallback(this));
    }

    public void onBidSubmitted(long price, AuctionBidResponse response) throws Exception {
        // Re-enabled before the null check, so the button stays usable even without a response.
        setBidButtonEnabled(true);

        if (response == null) {
            return;
        }

        // Status 2 ends the auction locally. Any other status shows a toast and a success message
        // with price divided by 100 using integer division: 12345 gives "123".
        if (response.mAuctionBidStatus == 2) {
            dismissBubble();
            AuctionHelper.clearAuctionState();
        } else {
            ToastHelper.Builder builder = ToastHelper.newBuilder();
            builder.setText(2131696841);
            builder.duration = 0;
            ToastHelper.show(builder);

            if(auctionBiddingService != null){
                auctionBiddingService.showBidSuccess(ResourceHelper.getString(2131696839, String.valueOf(price / 100L)));
            }
        }
    }

    /**
     * Restores the button, shows the error text and logs it.
     */
    public void onSubmitBidError(Throwable throwable) throws Exception {
        setBidButtonEnabled(true);
        CommonUtils.fromText(throwable.getMessage());
        ErrorLogger.error("LiveAudienceSandeapyBubblePresenter", "submitBid", throwable.getMessage());
    }

    /**
     * Shows a dialog titled with the signal message. Its positive button wraps
     * DealConfirmListener, which holds this presenter and the signal.
     */
    public final void handleDealSignal(LiveRoomSignalMessage.LiveAuctionDealSignal signal) {
        ErrorLogger.info("LiveAudienceSandeapyBubblePresenter", "LiveSandeapyDealSignal", signal);

        if (signal == null) {
            return;
        }
        PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
        builder.title = signal.message;
        builder.setPositiveTextRes(2131696874);
        builder.positiveListener = new DialogButtonListener(new DealConfirmListener(this, signal));
        CommonUtils.setupDialog(builder);
        builder.popupHandler = DefaultPopupHandler.INSTANCE;
        builder.build().show();
    }

    public void startDealRequest(LiveRoomSignalMessage.LiveAuctionDealSignal signal) {
        // Added to disposables, so the deal request is tied to the presenter's subscriptions.
        disposables.add(AuctionHelper.startDeal(getActivity(), signal.itemId, this.bubbleService.getLiveInfo(), 2));
    }

    /**
     * A match with the held open item dismisses the bubble and shows a toast. The signal is stored
     * only when no bubble exists, so that the pending showBubble skips this item.
     */
    public final void handleNegativeSignal(LiveRoomSignalMessage.LiveAuctionNegativeSignal signal) {
        ErrorLogger.info("LiveAudienceSandeapyBubblePresenter", "LiveSandeapyNegativeSignal", signal);
        if (signal == null) {
            return;
        }
        // itemInfo needs no null check here, because handleInfoSignal only stores signals whose
        // itemInfo is set.
        if (infoSignal != null && infoSignal.itemInfo.itemId.equals(signal.itemId)) {
            if (bubbleView == null) {
                negativeSignal = signal;
            }
            dismissBubble();
            ToastHelper.Builder builder = ToastHelper.newBuilder();
            builder.setText(2131696836);
            builder.duration = 0;
            ToastHelper.show(builder);
        } else if (infoSignal == null) {
            // Stored like a close signal, for showBubble to check. Unlike a close, a match only
            // dismisses the bubble. It leaves infoSignal and the shared auction state in place.
            negativeSignal = signal;
        }
    }

    /**
     * A single field instance, so that postDelayed and removeCallbacks refer to the same runnable.
     */
    public Runnable showBubbleRunnable = this::showBubble;

    /**
     * Signals without itemInfo are dropped. The delayed show reads infoSignal when it runs, so a
     * second open within the second replaces the item that both posted runs will see.
     */
    public void handleInfoSignal(LiveRoomSignalMessage.LiveAuctionInfoSignal signal) throws Exception {
        ErrorLogger.info("LiveAudienceSandeapyBubblePresenter", "mLiveSandeapyInfoSignal", signal);

        if (signal == null) {
            return;
        }
        if (signal.itemInfo == null) {
            return;
        }
        this.infoSignal = signal;
        host.handler.postDelayed(showBubbleRunnable, 1000L);
    }

    /**
     * Acts only when an id was recorded and the new one differs. With "a" recorded, "b" clears
     * state and dismisses the bubble, while "a" or a null recorded id does nothing.
     */
    public void onStreamIdChanged(String newLiveStreamId) {
        if (!TextUtils.isEmpty(this.liveStreamId) && !TextUtils.equals(this.liveStreamId, newLiveStreamId)) {
            AuctionHelper.clearAuctionState();
            dismissBubble();
            this.liveStreamId = null;
        }
    }

    /**
     * Safe to call repeatedly; once bubbleView is null, further calls do nothing.
     */
    public final void dismissBubble() {
        if (bubbleView != null){
            bubbleView.dismiss();
            bubbleView.destroy();
            bubbleView = null;
        }
    }

    /**
     * Runs one second after an open signal. Stored close and negative signals for the same item
     * are consumed here and stop the show, and each is checked once.
     */
    public final void showBubble() {
        LiveRoomSignalMessage.LiveAuctionInfoSignal signal = this.infoSignal;
        LiveRoomSignalMessage.ItemInfo itemInfo = signal != null ? signal.itemInfo : null;
        if (itemInfo == null) {
            return;
        }
        LiveRoomSignalMessage.LiveAuctionCloseSignal closeSignal = this.closeSignal;
        if (closeSignal != null && TextUtils.equals(itemInfo.itemId, closeSignal.itemId)) {
            this.closeSignal = null;
            return;
        }
        LiveRoomSignalMessage.LiveAuctionNegativeSignal negativeSignal = this.negativeSignal;
        if (negativeSignal != null && TextUtils.equals(itemInfo.itemId, negativeSignal.itemId)) {
            this.negativeSignal = null;
            return;
        }

        // Recorded before the canShow check, so onStreamIdChanged can act even if the bubble was
        // refused.
        liveStreamId = this.bubbleService.getLiveInfo().getLiveStreamId();

        final LiveRoomSignalMessage.LiveAuctionInfoSignal currentInfoSignal = this.infoSignal;

        // The bubble service may refuse the slot, and a missing activity also stops the show.
        if (!this.audienceBubbleService.canShow(12) || getActivity() == null || currentInfoSignal == null) {
            return;
        }

        if (currentInfoSignal.itemInfo == null) {
            return;
        }
        final AuctionBidBubble bidBubbleView = new AuctionBidBubble(this.getActivity());
        ((CommonBubble) bidBubbleView).setTitle(2131696838);

        ((CommonBubble) bidBubbleView).setIcon(2131233645);
        bidBubbleView.activity = this.getActivity();

        // A stored refresh for the same item overrides the open signal's price and bidder count,
        // because it is newer.
        commodity = AuctionHelper.toCommodity(currentInfoSignal.itemInfo);
        if (bidRefreshSignal != null && bidRefreshSignal.itemInfo != null && TextUtils.equals(bidRefreshSignal.itemInfo.itemId, commodity.mId)) {
            commodity.mDisplayPrice = bidRefreshSignal.itemInfo.price;
            bidBubbleView.totalBidder = bidRefreshSignal.totalBidder;
            if (bidBubbleView.shown) ((CommonBubble) bidBubbleView).setSubtitle(ResourceHelper.getString(2131696862, bidBubbleView.totalBidder));
        }
        if(commodity != null){
            if (!CommonUtils.isEmptyCollection(commodity.mImageUrls)) {
                bidBubbleView.commodityImageView.bindUrls(commodity.mImageUrls);
            }
            bidBubbleView.setPrice(commodity.mDisplayPrice);
            // currentPrice is parsed from the display string that was just set, so the two stay
            // consistent.
            bidBubbleView.currentPrice = AuctionHelper.parsePrice(commodity.mDisplayPrice);
        }
        int[] range = currentInfoSignal.priceRange;
        if (range != null && range.length > 1) {
            bidBubbleView.setPriceRange(range[0], range[1]);
        }
        // The click listener captures this open signal, not whatever infoSignal holds later.
        bidBubbleView.onBidClickListener = new BidClickListener(this, currentInfoSignal);

        // Assigned before show, so refresh, negative and error handlers that run while the bubble
        // is shown can reach it.
        this.bubbleView = bidBubbleView;
        final Commodity finalCommodity = commodity;
        final ClientContent.LiveStreamPackage liveStreamPackage = bubbleService.getLiveInfo().getLiveStreamPackage();
        // Both log listeners carry the stream package and the commodity as they were at show time.
        bidBubbleView.showLogListeners.add(new AuctionShowLogListener(liveStreamPackage, 12, finalCommodity));
        bidBubbleView.clickLogListeners.add(new AuctionClickLogListener(liveStreamPackage, 12, finalCommodity));
        audienceBubbleService.show(12, this.bubbleView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuctionCommodityEvent event) {
        if(commodity != null && !TextUtils.isEmpty(commodity.mId)){
            if (!commodity.mId.equals(event.commodityId)) {
                return;
            }
            if (bubbleView != null && infoSignal != null) {
                requestBidInfo(commodity, infoSignal);
            }
        }
    }

    public final void requestBidInfo(final Commodity commodity, final LiveRoomSignalMessage.LiveAuctionInfoSignal currentInfoSignal) {
        // Uses the stream id currently reported by bubbleService, not the stored liveStreamId.
        // Success continues in onPreBidResponse, and failure shows the message and logs it.
        disposables.add(CommonHelper.<AuctionPreBidResponse>unwrapResponse(AuctionHelper.getApiService().preBid(bubbleService.getLiveInfo().getLiveStreamId(), commodity.mId))
                .subscribe(response -> onPreBidResponse(currentInfoSignal, response), throwable -> {
                    CommonUtils.fromText(throwable.getMessage());
                    ErrorLogger.error("LiveAudienceSandeapyBubblePresenter", "checkIfSendGiftBeforeBidding", throwable);
                }));
    }

    /**
     * Records the confirmation in merchant preferences, then runs the same pre-bid request as a
     * bid tap.
     */
    public void onBidGuideConfirmed(Commodity commodity, LiveRoomSignalMessage.LiveAuctionInfoSignal currentInfoSignal, PopupDialog auctionBidGuideDialog, View contentView) {
        CommonHelper.putBoolean(MerchantPreferences.PREFERENCES, "merchant_audience_sandeapy_bid_guide_once", true);
        requestBidInfo(commodity, currentInfoSignal);
    }

    /**
     * Does nothing when no bubble is shown.
     */
    public final void setBidButtonEnabled(boolean enabled) {
        if (bubbleView == null){
            return;
        }
        bubbleView.bidButton.setEnabled(enabled);
    }

    /**
     * Returns a new injector for "injector", and null for any other tag.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new LiveAudienceAuctionBubblePresenterInjector();
        } else {
            return null;
        }
    }

    /**
     * The map always has exactly one key, mapped to null for tags other than "injector".
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap();
        if (tag.equals("injector")) {
            map.put(LiveAudienceAuctionBubblePresenter.class, new LiveAudienceAuctionBubblePresenterInjector());
        } else {
            map.put(LiveAudienceAuctionBubblePresenter.class, null);
        }
        return map;
    }
}
