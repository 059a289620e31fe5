/*
 * Loads and shows the fans group gift list as a panel built on BaseGiftPanel. subscribeGiftList
 * fetches the list for the current stream and caches each response in the panel controller.
 * handleGiftResponse then updates intimacy info and the adapter items before calling
 * onGiftListLoaded. The adapter is created lazily with this panel's gift listener, and the
 * injector and provider helpers are added by tag to the base class's map.
 */
package live.gift.fansgroup;

import android.annotation.SuppressLint;

import com.kuaishou.live.core.show.gift.GiftPanelListResponse;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.feed.util.FeedHelper;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import live.base.api.LiveApi;
import live.core.adapter.GiftPanelAdapter;
import live.core.adapter.GiftPanelListener;
import live.core.panel.gift.GiftPanelController;
import live.core.panel.gift.GiftType;
import live.core.panel.gift.model.GiftDataModel;
import live.core.panel.gift.model.GiftDataSource;
import live.gift.base.BaseGiftPanel;
import app.live.log.tag.biz.LiveLogTag;
import mvps.Injector;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import io.reactivex.disposables.Disposable;

/**
 * Fans group gift panel.
 */
@WholeView
public class FansGroupGiftPanel extends BaseGiftPanel implements Injector, InjectorProvider {

    @Inject
    public GiftDataModel panelModel;

    @Provider
    public AdapterProvider adapterProvider;

    public final GiftPanelListener giftCallback;

    {
        // Runs after the superclass constructor. giftCallback must be assigned before
        // getGiftAdapter is called on the next line, because the lazily created adapter captures
        // it.
        giftCallback = new FansGroupGiftListener(this);
        adapterProvider = new FansGroupAdapterProvider(this, giftPager, getGiftAdapter());
    }

    @Override
    public int getPanelLayoutId() {
        return R.id.live_gift_panel_stub_layout_fans_group;
    }

    @Override
    public String getPanelTag() {
        return "FANS_GROUP_PANEL";
    }

    @Override
    public GiftDataSource getGiftModel() {
        return panelModel;
    }

    @Override
    public GiftType getGiftSource() {
        return GiftType.FansGroupGift;
    }

    @Override
    public int getPanelIndicatorLayoutId() {
        return R.id.live_gift_center_panel_fans_group_indicator;
    }

    @Override
    @Nonnull
    public GiftPanelAdapter getGiftAdapter() {
        // Created on first use, so the result is never null and later calls return the same
        // adapter.
        if (giftAdapter == null) {
            giftAdapter = new GiftPanelAdapter(giftCallback);
        }
        return giftAdapter;
    }

    public void handleGiftResponse(final GiftPanelListResponse response) throws Exception {
        FeedHelper.logInfo(LiveLogTag.FANS_GROUP, "loadGift setIntimacyInfo " + response.mIntimacyInfo);
        // A response without intimacy info keeps the previously held value.
        if (response.mIntimacyInfo != null) {
            liveRoom.intimacyInfo.update(response.mIntimacyInfo);
        }
        // Items are replaced before onGiftListLoaded runs, so that callback sees the new list.
        getGiftAdapter().setItems(response.getItems());
        onGiftListLoaded();
    }

    @Override
    @SuppressLint("CheckResult")
    public void subscribeGiftList() {
        if (!shouldLoadGifts()) {
            return;
        }
        String liveStreamId = liveRoom.streamInfo.getLiveStreamId();
        // panelState must be a GiftPanelController, otherwise this cast throws.
        GiftPanelController giftPanelController = (GiftPanelController) panelContext.panelState;
        // doOnNext stores each response in the controller's cache before handleGiftResponse sees
        // it, and errors go to handleGiftException.
        Disposable subscription =
                CommonHelper.mapObservable(
                        LiveApi.get()
                                .getFansGroupGifts(liveStreamId))
                        .doOnNext(giftPanelController.giftListCache::saveResponse)
                        .subscribe(
                                this::handleGiftResponse,
                                this::handleGiftException);
        // Kept in disposables so the request can be disposed together with the rest of that
        // collection.
        disposables.add(subscription);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call builds a new helper; unknown tags return null.
        if (tag.equals("injector")) {
            return new FansGroupInjector();
        } else if (tag.equals("provider")) {
            return new FansGroupProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The casts below require the base class to return a HashMap; the entry is keyed by
        // FansGroupGiftPanel.class, with a null value for unknown tags.
        Map<Class, Object> objectMap = super.getObjectsByTag(tag);
        if (tag.equals("injector")) {
            FansGroupInjector fansGroupInjector = new FansGroupInjector();
            ((HashMap<Class, Object>) objectMap).put(FansGroupGiftPanel.class, fansGroupInjector);
        } else if (tag.equals("provider")) {
            FansGroupProvider fansGroupProvider = new FansGroupProvider();
            ((HashMap<Class, Object>) objectMap).put(FansGroupGiftPanel.class, fansGroupProvider);
        } else {
            ((HashMap<Class, Object>) objectMap).put(FansGroupGiftPanel.class, null);
        }
        return objectMap;
    }
}
