/*
 * Backpack tab of the live gift panel. loadGiftData requests the packet gift list for the current
 * live stream and sends the result to BackpackGiftListConsumer and BackpackGiftErrorConsumer.
 * updateGiftList turns such a response into adapter items, giving each gift its remaining hours
 * and an expiry tip. The adapter is created lazily and wired to pageListener; the provided pager
 * panel is handed that same adapter while the fields are being initialized. reportExposure logs an
 * element event while the panel is showing, and the tag lookups hand out the injector and provider
 * for this class.
 */
package app.live.gift.backpack;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.core.show.gift.GiftPanelItem;
import com.kuaishou.live.core.show.gift.PacketGiftListResponse;
import com.kuaishou.live.entry.streamtype.LiveStreamTypeLogger;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.util.DateUtils;

import app.log.ClientLogger;
import app.post.ResourceHelper;
import app.gate.EmptyState;
import app.tips.EmptyStateBinder;
import app.utility.StringUtils2;
import app.kwai.library.widget.adapter.ItemListAdapter;
import app.live.core.show.play.gift.BackpackGiftResponseAction;
import app.live.gift.GiftPanelItemInfo;
import app.live.core.show.play.gift.adapter.GiftPanelAdapter;
import app.live.core.show.play.gift.adapter.GiftPanelListener;
import app.live.core.show.play.gift.box.panel.tab.GiftPanelController;
import app.live.core.show.play.gift.box.panel.tab.GiftPanelState;
import app.live.core.show.play.gift.box.panel.tab.GiftType;
import app.live.core.show.play.gift.box.panel.tab.data.GiftDataSource;
import app.live.core.show.play.gift.box.panel.tab.data.GiftDataSourceInjector;
import app.live.core.show.play.gift.box.panel.tab.page.base.BaseGiftPanel;
import app.network.rx.response.ResponseHelper;
import mvps.Injector;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

@WholeView
public class BackpackGiftPanel extends BaseGiftPanel implements Injector, InjectorProvider {

    @Inject
    public GiftDataSourceInjector panelDataSource;

    /**
     * Must stay declared above giftProvider. Field initializers run top to bottom, and
     * giftProvider calls getGiftAdapter(), which builds the adapter with this listener. Moved
     * below, the adapter would be built with a null listener.
     */
    public final GiftPanelListener pageListener = new BackpackGiftClickListener(this);

    @Provider
    public final BackpackPagerPanel giftProvider = new LazyBackpackPanel(this, pager, getGiftAdapter());

    @Override
    public void reportExposure() {
        super.reportExposure();
        // Logs only while the panel is showing. A null stream id is sent as an empty string, and
        // the current user's id goes in the user package.
        if (isShowing) {
            String liveStreamId = callerContext.liveBasicContext.getLiveStreamId();
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 30972;
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            ClientContent.LiveStreamPackage liveStreamPackage = new ClientContent.LiveStreamPackage();
            liveStreamPackage.liveStreamId = StringUtils2.nullToEmpty(liveStreamId);
            contentPackage.liveStreamPackage = liveStreamPackage;
            ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
            userPackage.kwaiId = QCurrentUser.me().getId();
            contentPackage.userPackage = userPackage;
            ClientLogger.logElementEventWithExtras(9, elementPackage, contentPackage, null, null);
        }
    }

    /**
     * Rebuilds the whole list from the response. Each gift gets mLeftExpireTime in hours (-1 once
     * expired) and an mExpireTip, and is wrapped in its own GiftPanelItem. The old items are then
     * dropped, so a response with no items leaves the panel empty.
     */
    public void updateGiftList(PacketGiftListResponse response) throws Exception {
        GiftPanelAdapter adapter = getGiftAdapter();
        List<GiftPanelItemInfo> giftItems = response.getItems();

        List<GiftPanelItem> panelItems = new ArrayList<>();
        if (!CommonUtils.isEmptyCollection(giftItems)) {
            for (GiftPanelItemInfo giftItem : giftItems) {
                // 剩余时间 = 过期时间 - 服务器时间
                long leterTimeInTimels = response.getServerTime();
                // Date(long) and getTime() return the same value, so expireTimeInTimels equals
                // mExpireTime as epoch milliseconds. The server time is subtracted from it
                // directly.
                Date expireDate = new Date(giftItem.mExpireTime);
                long expireTimeInTimels = expireDate.getTime();
                long timeRemaining = expireTimeInTimels - leterTimeInTimels;
                float hoursRemaind;
                // Example: an expiry 7,200,000 ms after server time gives 7200000 / 1000 / 60 / 60
                // = 2.0 hours. Any past expiry is flattened to -1 rather than a negative hour
                // count.
                if (timeRemaining < 0) {
                    hoursRemaind = -1;
                } else {
                    hoursRemaind = timeRemaining / 1000f / 60f / 60f;
                }
                giftItem.mLeftExpireTime = hoursRemaind;

                // Picks one of three tips. An expired gift and a gift past the threshold each get
                // a fixed string; anything else gets its formatted expiry time plus a suffix
                // string. A remaining time of exactly 0 falls into that last branch.
                if (timeRemaining < 0) {
                    giftItem.mExpireTip = ResourceHelper.getString(2131692167);
                } else if (timeRemaining > 1.5768E11F) { // 5年
                    giftItem.mExpireTip = ResourceHelper.getString(2131693306);
                } else {
                    long expiredTimeMillis = expireDate.getTime();
                    // The appended empty string adds nothing. The + concatenation converts the
                    // StringBuilder to text before joining the suffix.
                    giftItem.mExpireTip = new StringBuilder().append(DateUtils.getEngTimeDisplayWithTwoSpaces(expiredTimeMillis))
                            .append("") + ResourceHelper.getString(2131693288);
                }
                GiftPanelItem panelItem = new GiftPanelItem(1);
                panelItem.setGift(giftItem);
                panelItems.add(panelItem);
            }
        }
        ((ItemListAdapter) adapter).items.clear();
        ((ItemListAdapter) adapter).items.addAll(panelItems);
        ((BaseAdapter) adapter).notifyDataSetChanged();
        // Runs only after the adapter holds the new items and has been notified.
        onGiftListUpdated();
    }

    @Override
    @Nonnull
    public GiftPanelAdapter getGiftAdapter() {
        // Created once and then reused. The first call comes from the giftProvider field
        // initializer and fixes pageListener as the adapter's listener.
        if (giftAdapter == null) {
            giftAdapter = new GiftPanelAdapter(pageListener);
        }
        return giftAdapter;
    }

    @Override
    public int getPanelLayoutId() {
        return 2131306045;
    }

    @Override
    public String getPanelTag() {
        return "BACKPACK_PANEL";
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Only becoming visible triggers GiftPanelState.onPanelShown, after the base class has
        // handled the change. Hiding does nothing extra here.
        if (visible) {
            GiftPanelState.onPanelShown();
        }
    }

    @Override
    public GiftDataSource getDataSource() {
        return panelDataSource;
    }

    @Override
    public GiftType getGiftType() {
        return GiftType.PacketGift;
    }

    @Override
    public int getTabViewId() {
        return R.id.live_gift_backpack_button;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // equals is called on tag, so tag must be non-null. Each call builds a fresh injector or
        // provider, and any other tag returns null.
        if (tag.equals("injector")) {
            return new BackpackInjector();
        } else if (tag.equals("provider")) {
            return new BackpackProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Adds this class's entry to the map built by the base class. For an unrecognised tag the
        // key is still added, mapped to null.
        Map<Class, Object> objectMap = super.getObjectsByTag(tag);
        if (tag.equals("injector")) {
            objectMap.put(BackpackGiftPanel.class, new BackpackInjector());
        } else if (tag.equals("provider")) {
            objectMap.put(BackpackGiftPanel.class, new BackpackProvider());
        } else {
            objectMap.put(BackpackGiftPanel.class, null);
        }
        return objectMap;
    }

    @Override
    public void sendGiftLog() {
        // Binds only the EMPTY state onto contentView; no log event is sent here.
        EmptyStateBinder.bind(contentView, new EmptyState[]{EmptyState.EMPTY});
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadGiftData() {
        if (!isLoadAllowed()) {
            // Not allow loading gift data.
            return;
        }
        GiftPanelController controller = presenter.controller;
        String liveStreamId = callerContext.liveBasicContext.getLiveStreamId();
        // The request goes out only when the controller, cast to GiftPanelState, already holds
        // data. BackpackGiftResponseAction runs on each mapped response before the list consumer
        // sees it.
        if (((GiftPanelState) controller).data != null) {
            ResponseHelper.mapResponse(LiveStreamTypeLogger.getLiveApiService().getPacketGiftList(liveStreamId))
                    .doOnNext(BackpackGiftResponseAction.INSTANCE)
                    .subscribe(new BackpackGiftListConsumer(this), new BackpackGiftErrorConsumer(this));
            return;
        }
        throw null;
    }
}
