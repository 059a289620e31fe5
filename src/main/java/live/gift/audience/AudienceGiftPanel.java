/*
 * Runs the audience's main gift grid. It lays out a paged gift grid, logs page views, and handles
 * gift item clicks by type: a red packet, a magic face gift, or an unsupported-item dialog. Views
 * are looked up in doBindView. onBind then sets the pager to a vertical 2x3 or horizontal 2x4
 * layout and attaches page, gift box, room event and session listeners, which onUnbind detaches
 * using the same instances. Magic face gifts may show a one-time prompt, whose shown keys are kept
 * as a JSON list in shared preferences.
 */
package live.gift.audience;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.LiveStreamPackage;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kuaishou.live.core.basic.widget.VerticalPageIndicator;
import com.kuaishou.live.core.show.gift.GiftPanelItem;
import com.kuaishou.live.core.show.gift.gift.audience.v2.widget.LiveAudienceGiftBoxView;
import com.kuaishou.live.core.show.gift.gift.audience.v2.widget.LiveGiftTitleView;
import com.kwai.library.widget.pageindicator.HorizontalPageIndicator;
import com.kwai.library.widget.viewpager.GridViewPager;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.biz.BizUtil;
import app.dialog.PopupDialog;
import app.feed.util.FeedHelper;
import app.json.JsonUtils;
import app.live.sidebar.v2.GiftPagerAdapter;
import app.live.util.LiveUtils;
import app.log.ClientLogger;
import app.magicface.MagicFaceInfo;
import app.post.ResourceHelper;
import app.common.core.prefs.store.PreferenceHolder;
import app.util.CommonUtils;
import app.inject.InjectorProvider;
import live.audience.offline.SessionCallback;
import app.live.core.client.base.context.LiveContext;
import live.core.adapter.GiftPanelAdapter;
import live.core.adapter.GiftPanelListener;
import app.live.core.basic.feature.tab.item.callback.LegacyLiveListener;
import app.live.core.basic.feature.tab.item.callback.LiveEventCallback;
import live.core.panel.gift.GiftBoxModel;
import live.core.panel.gift.GiftPanelModel;
import live.core.panel.gift.GiftScaleHelper.ScaleHelpCallback;
import live.core.panel.gift.model.GiftPanelInjector;
import live.gift.box.GiftBoxStateModel.GiftBoxListener;
import live.gift.drawing.GiftBoxService;
import live.gift.drawing.GiftHelper;
import live.gift.fansstate.FansGroupStateModel.FansGroupListener;
import live.gift.receiver.GiftBoxReceiverModel.GiftBoxReceiver;
import live.redpack.audience.RedPackLogTag;
import live.util.GiftPanelUtils;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import widget.recycler.RecyclerListAdapter;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class AudienceGiftPanel extends PresenterManager implements Injector, InjectorProvider {
    /**
     * When true, showPage refreshes page 0 explicitly after selecting it.
     */
    public boolean autoShowFirst = true;

    /**
     * 上次弹过的提示的key
     */
    public static final String LOCAL_STORAGE_KEY = "giftPromptKeys";

    /**
     * As a PublishSubject, this only delivers items emitted after a subscriber has subscribed.
     */
    public Subject<GiftPanelItem> itemSubject = PublishSubject.create();

    /**
     * Holds the prompt dialog from the most recent magic face click, or null when that click
     * showed no prompt; dismissPrompt closes it.
     */
    @Nullable
    public PopupDialog promptDialog;

    /**
     * Grid pager's adapter.
     */
    public final GiftPanelAdapter gridAdapter;

    /**
     * Receives page-shown notifications from refreshGiftPage; unlike gridAdapter, it is not set on
     * the pager in onBind.
     */
    @Nonnull
    public final GiftPagerAdapter pagerAdapter;

    /**
     * Both liveRoom and liveRoomModel are injected LiveContext fields: liveRoom supplies
     * sessionCallbacks, while liveRoomModel supplies event callbacks, stream info and the red
     * packet sender.
     */
    @Inject
    public LiveContext liveRoom;

    @Inject
    public GiftHelper giftHelper;

    @Inject
    public LiveContext liveRoomModel;

    @Inject
    public GiftBoxModel giftBoxModel;
    @Inject
    public GiftPanelModel panelModel;
    @Inject
    public GiftPanelInjector panelInjector;
    @Inject("LIVE_AUDIENCE_DRAWING_GIFT_BOX_SERVICE")
    @Nullable
    public GiftBoxService drawingGiftBoxService;
    /**
     * Used by getPanelTag to tell whether the viewer is a voice party audience.
     */
    @Inject("LIVE_AUDIENCE_GIFT_BOX_RECEIVER_SERVICE")
    public GiftBoxReceiver giftBoxReceiver;
    public LiveGiftTitleView titleView;

    /**
     * Gift pager.
     */
    public GridViewPager giftPager;

    /**
     * Pager indicator.
     */
    public HorizontalPageIndicator horizontalIndicator;

    public VerticalPageIndicator verticalIndicator;
    /**
     * Its window token decides the attached flag that updateWindowVisibility passes to giftHelper.
     */
    public LiveAudienceGiftBoxView giftBoxView;

    @Provider
    public PanelProvider panelProvider = new AudiencePanelProvider(this);

    /**
     * Field initializers, including giftPanelListener declared further down, run before this body,
     * so gridAdapter receives a non-null listener.
     */
    public AudienceGiftPanel() {
        gridAdapter = new GiftPanelAdapter(giftPanelListener);
        pagerAdapter = new GiftPagerAdapter(new AudiencePagerListener(this));
    }

    @Override
    public void onBind() {
        // Registered before the layout is chosen; onUnbind removes this same listener instance.
        giftPager.addOnPageChangeListener(pageChangeListener);
        // With an available activity the grid pages vertically at 2 rows by 3 columns, otherwise
        // horizontally at 2 rows by 4 columns; only the matching indicator is bound and the other
        // is hidden.
        if (CommonUtils.isActivityAvailable(getActivity())) {
            gridAdapter.verticalMode = true;
            giftPager.setVerticalMode(true);
            giftPager.setRowNumber(2);
            giftPager.setColumnNumber(3);
            this.giftPager.setAdapter(gridAdapter);
            GiftPanelUtils.bindIndicator(verticalIndicator, giftPager.getCurrentItem());
            // The indicator is hidden when there is at most one page; for example, a page count of
            // 1 gives GONE.
            verticalIndicator.setVisibility(giftPager.getPageCount() <= 1 ? View.GONE : View.VISIBLE);
            horizontalIndicator.setVisibility(View.GONE);
        } else {
            gridAdapter.verticalMode = false;
            giftPager.setVerticalMode(false);
            giftPager.setRowNumber(2);
            giftPager.setColumnNumber(4);
            this.giftPager.setAdapter(gridAdapter);
            GiftPanelUtils.bindIndicator(horizontalIndicator, giftPager.getCurrentItem());
            horizontalIndicator.setVisibility(giftPager.getPageCount() > 1 ? View.VISIBLE : View.GONE);
            verticalIndicator.setVisibility(View.GONE);
        }
        // onUnbind removes each listener added here through the same field reference, so these
        // fields must not be reassigned while bound.
        giftBoxModel.stateChangeSubject.addListener(fansGroupListener);
        giftBoxModel.playEventSubject.addListener(giftBoxListener);
        liveRoomModel.eventCallbacks.addListener(pageModelListener);
        liveRoom.sessionCallbacks.register(sessionCallback);
    }

    @Override
    public void onUnbind() {
        giftPager.removeOnPageChangeListener(pageChangeListener);
        giftBoxModel.stateChangeSubject.removeListener(fansGroupListener);
        giftBoxModel.playEventSubject.removeListener(giftBoxListener);
        liveRoomModel.eventCallbacks.removeListener(pageModelListener);
        liveRoom.sessionCallbacks.unregister(sessionCallback);
    }

    /**
     * Page listener.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new AudiencePageChangeListener(this);

    /**
     * Logs the page display using the stream package, the adapter's full item list, the page size,
     * the current pager position and the panel tag.
     */
    public void onGiftPageShown(int pageIndex, Object data) {
        GiftPanelUtils.logGiftPageShow(
                liveRoomModel.streamInfo.getLiveStreamPackage(),
                ((RecyclerListAdapter) gridAdapter).items,
                giftPager.getPageSize(),
                giftPager.getCurrentItem(),
                getPanelTag());
    }

    /**
     * position is an item index, converted to a page by integer division: with a page size of 8,
     * position 13 gives page 1 and position 7 gives page 0. The pager only scrolls when that page
     * differs from the current one, and page 0 gets an explicit refresh when autoShowFirst is set.
     */
    public final void showPage(int position) {
        final int pageIndex = position / giftPager.getPageSize();
        if (pageIndex != giftPager.getCurrentItem()) {
            giftPager.setCurrentItem(pageIndex, true);
        }

        if (autoShowFirst && pageIndex == 0) {
            refreshGiftPage();
        }
    }

    public final GiftPanelListener giftPanelListener = new AudienceGiftListener(this);

    /**
     * Notifies the pager adapter of the current page.
     */
    public void refreshGiftPage() {
        // To avoid the pager refresh null data.
        //noinspection ConstantConditions
        if (giftPager.getAdapter() == null) {
            // With no adapter there is nothing to notify.
            return;
        }

        // An empty adapter has no current page to report.
        if (giftPager.getAdapter().getCount() <= 0) {
            return;
        }

        // Reports the current page index to the pager adapter, with no extra data.
        pagerAdapter.notifyPageShown(giftPager.getCurrentItem(), null);
    }


    public FansGroupListener fansGroupListener = new AudienceFansGroupListener(this);

    public GiftBoxListener giftBoxListener = new AudienceGiftBoxListener(this);

    public LiveEventCallback pageModelListener = new AudienceEventCallback(this);

    public final SessionCallback sessionCallback = new AudienceSessionCallback(this);

    /**
     * Voice party audiences get their own tag unless the panel model disables the voice party
     * panel; every other case gets the normal tag, which is passed to page-show logging.
     */
    public final String getPanelTag() {
        if (giftBoxReceiver.isVoicePartyAudience() && !panelModel.isVoicePartyPanelDisabled()) {
            return "VOICE_PARTY_AUDIENCE_PANEL";
        } else {
            return "NORMAL_GIFT_PANEL";
        }
    }

    /**
     * Item type 2 starts a red packet, type 1 goes through the magic face gift path, and any other
     * type shows a dialog built from the not-supported string.
     */
    public final void onGiftClick(GiftPanelItem item, @Nullable MagicFaceInfo face) {
        if (item.mItemType == 2) {
            sendLuckPackage();
        } else if (item.mItemType == 1) {
            presentGiftFromPanel(item, face);
        } else {
            PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
            builder.message = ResourceHelper.getString(R.string.live_lucky_packet_not_supported);
            builder.setPositiveText(2131691618);
            builder.cancelable = true;
            BizUtil.showPopup(builder);
        }
    }

    /**
     * Starts sending when the room has a red packet sender and only logs a warning otherwise; in
     * both cases the red packet icon click is logged with the stream package.
     */
    private void sendLuckPackage() {
        if (liveRoomModel.redPackSender != null) {
            liveRoomModel.redPackSender.startSend();
        } else {
            FeedHelper.logWarn(
                    RedPackLogTag.LIVE_FELLOW_RED_PACKET,
                    "this room dont support send red packet");
        }
        LiveStreamPackage liveStreamPackage = liveRoomModel.streamInfo.getLiveStreamPackage();
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action2 = "AUDIENCE_RED_PACKET_ICON";
        ContentPackage contentPackage = new ContentPackage();
        contentPackage.liveStreamPackage = liveStreamPackage;
        ClientLogger.logElementEvent(1, elementPackage, contentPackage);
    }

    /**
     * Handles the click on a gift item that has a magic face.
     */
    private void presentGiftFromPanel(GiftPanelItem item, @Nullable MagicFaceInfo face) {
        // Nothing happens without a magic face.
        if (face != null) {
            GiftPanelModel giftPanelModel = panelModel;
            // Stops when the current info id differs from the panel info id; TextUtils.equals
            // treats two null ids as equal.
            if (!TextUtils.equals(giftPanelModel.currentInfo.mId, giftPanelModel.panelInfo.mId)) {
                return;
            }

            // Only positive magic face ids notify the scale helper, which must implement
            // ScaleHelpCallback for this cast to succeed.
            if (face.mMagicFaceId > 0) {
                LegacyLiveListener scaleHelpView = giftBoxModel.scaleHelpView;
                if (scaleHelpView != null) {
                    ((ScaleHelpCallback) scaleHelpView).onMagicFaceGiftSelected();
                }
            }

            if (item.mGiftPanelItemPromptInfo != null) {
                boolean hasShown;
                // Shown prompt keys are stored as a JSON array under LOCAL_STORAGE_KEY and parsed
                // back into a list here.
                String transferGiftsString = PreferenceHolder.sharedPreferences.getString(LOCAL_STORAGE_KEY, "null");
                List<String> transferGifts = transferGiftsString == null || transferGiftsString == "" ? null : (List) JsonUtils.fromJson(transferGiftsString, ArrayList.class);
                // 判断这次是否该弹提示
                if (!CommonUtils.isEmptyCollection(transferGifts) && transferGifts.contains(item.mGiftPanelItemPromptInfo.mKey)) {
                    hasShown = true;
                } else {
                    hasShown = false;
                }

                PopupDialog popupDialog = null;
                // On the first click for a key, the key is appended, the list is written back and
                // the dialog is shown. For example, a stored list of a and b with new key c
                // becomes a, b, c, and the next click with key c shows nothing.
                if (!hasShown) {
                    // 记录并弹提示
                    if (CommonUtils.isEmptyCollection(transferGifts)) {
                        transferGifts = new ArrayList<>();
                    }
                    transferGifts.add(item.mGiftPanelItemPromptInfo.mKey);
                    SharedPreferences.Editor edit = PreferenceHolder.sharedPreferences.edit();
                    edit.putString(LOCAL_STORAGE_KEY, JsonUtils.toJson(transferGifts));
                    // apply writes to disk asynchronously, but the in-memory preferences already
                    // hold the new list for the next read.
                    edit.apply();

                    PopupDialog.Builder builder = new PopupDialog.Builder((Activity) getHostContext());
                    builder.message = item.mGiftPanelItemPromptInfo.mDescription;
                    builder.title = item.mGiftPanelItemPromptInfo.mTitle;
                    // An empty ok text falls back to the live_got_it string.
                    builder.positiveText = TextUtils.isEmpty(item.mGiftPanelItemPromptInfo.mOkText) ? ResourceHelper.getString(R.string.live_got_it) : item.mGiftPanelItemPromptInfo.mOkText;
                    builder.canceledOnTouchOutside = true;
                    CommonUtils.applyDialogStyle(builder);
                    builder.cancelable = true;
                    builder.visibilityListener = new PromptDismissListener(this);
                    popupDialog = (PopupDialog) builder.build().show();
                }
                // Set even when no dialog was shown, so a repeat click leaves promptDialog null.
                promptDialog = popupDialog;
            }
        }
    }

    /**
     * Should update window visibility for removing or add the view.
     */
    public final void updateWindowVisibility() {
        // A non-null window token means the gift box view is attached to a window, and that state
        // is mirrored into giftHelper.
        if (giftBoxView.getWindowToken() != null) {
            giftHelper.setGiftBoxAttached(true);
        } else {
            giftHelper.setGiftBoxAttached(false);
        }
    }

    public void dismissPrompt() {
        LiveUtils.dismissFragmentDialog(promptDialog);
    }

    @Override
    public void doBindView(View rootView) {
        // onBind uses giftPager and both indicators, so these lookups must run before binding.
        ButterKnife.bind(this, rootView);

        titleView = rootView.findViewById(R.id.live_gift_center_panel_title_area);

        giftPager = rootView.findViewById(R.id.live_gift_center_panel_normal_viewPager);

        horizontalIndicator = rootView.findViewById(R.id.live_gift_horizontal_indicator);

        verticalIndicator = rootView.findViewById(R.id.live_gift_center_panel_v_indicator);
        giftBoxView = rootView.findViewById(R.id.live_audience_gift_box_view);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call builds a new helper; unknown tags return null.
        if (tag.equals("injector")) {
            return new AudienceInjector();
        } else if (tag.equals("provider")) {
            return new AudienceGiftPanelProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {

        // The map is always keyed by AudienceGiftPanel.class, and an unknown tag still gets that
        // key with a null value, so the map is never empty.
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            AudienceInjector helper = new AudienceInjector();
            objectMap.put(AudienceGiftPanel.class, helper);
        } else if (tag.equals("provider")) {
            Object helper = new AudienceGiftPanelProvider();
            objectMap.put(AudienceGiftPanel.class, helper);
        } else {
            objectMap.put(AudienceGiftPanel.class, null);
        }
        return objectMap;
    }
}
