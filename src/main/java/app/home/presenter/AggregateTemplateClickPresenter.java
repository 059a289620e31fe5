/*
 * Drives one aggregate template card in the home feed: it wires the card and close-button taps,
 * logs the card's show events once, and routes taps to a music station, a voice party list or the
 * card's link. doBindView must run first to capture the close button and container, and onBind
 * then builds the adapter and tabId that the click handlers and the event handler read. Closing a
 * card posts a FeedSelectEvent on the default EventBus, and every presenter registered in onCreate
 * receives it and hides its own card when the feed or the content type matches. onDestroy
 * unregisters, and onUnbind clears the click debounce.
 */
package app.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.AggregateTemplateMeta;
import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.ExtMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.MusicStationLogger;
import com.yxcorp.gifshow.plugin.HomeFollowPlugin;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;
import com.yxcorp.gifshow.plugin.impl.live.MusicStationPlugin;

import app.util.CommonUtils;
import app.business.KtvMusicUtil;
import app.page.tab.RecyclerFragment;
import app.feed.exposure.HomeTab;
import app.core.main.home.card.TemplateCardAdapter;
import app.core.main.home.event.FeedSelectEvent;
import app.core.main.home.listener.PhotoClickListener;
import app.log.ClientLogger;
import app.log.MagicEventLogger;
import lib.base.app.reduce.helper.CityMapper;
import app.core.main.util.LogParamsBuilder;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import model.feed.base.FeedType;
import app.feed.model.feeds.ListTypedFeed;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.platform.router.intent.RouterActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class AggregateTemplateClickPresenter extends PresenterManager implements Injector, InjectorProvider {
    public static final String TAG = "AggregateTemplateClickPresenter";
    /**
     * Optional; it is called only on the generic link branch of onCardClick, after navigation and
     * the follow-tab log.
     */
    @Nullable
    @Inject("PHOTO_CLICK_LISTENER")
    public PhotoClickListener photoClickListener;
    @Inject
    public AggregateTemplateMeta templateMeta;
    @Inject
    public CommonMeta commonMeta;
    @Inject
    public ListTypedFeed feed;
    /**
     * When no tab is injected, onBind falls back to the follow tab's id for tabId.
     */
    @Inject("HOME_TAB")
    @Nullable
    public HomeTab homeTab;
    @Inject("FRAGMENT")
    public RecyclerFragment fragment;
    /**
     * Copied into commonMeta.mPosition on bind and used as the index in the follow-tab and show
     * logs.
     */
    @Inject("ADAPTER_POSITION")
    public int adapterPosition;
    /**
     * Filled in onBind and compared with the follow tab id to decide whether the follow-tab log is
     * sent; the click handlers read it, so they depend on onBind having run.
     */
    public String tabId;
    /**
     * Created on every bind and used only by the event handler to hide the card view.
     */
    public TemplateCardAdapter adapter;
    public View closeButton;
    public View cardView;
    /**
     * Set to "karaoke", "live" or "photo" in onBind and again in onCardClick before being passed
     * to the music station logs, so the last of these to run sets the value.
     */
    public String entryType;
    /**
     * Elapsed-realtime milliseconds of the last accepted card tap; 0 after construction or unbind,
     * so the next tap is measured against boot time.
     */
    public long lastClickTime;

    /**
     * Handles the close button: it broadcasts the close, reports it to the service, logs a
     * recommend-user close when there is one, logs the follow-tab event on the follow tab, and
     * always ends with a click log.
     */
    public void onCloseClick(View view) {
        String keyword = "";
        // Delivered to every registered presenter, this one included, and each hides its card if
        // its feed is this feed or shares this feed's content type.
        EventBus.getDefault().post(new FeedSelectEvent(this.feed));
        // Only the subscription is needed; each emitted value is discarded by the empty consumer.
        KtvMusicUtil.getService().reportClose(FeedType.FEED_AGGREGATE_TEMPLATE.toInt(), this.templateMeta.mContentType).subscribe(Functions.emptyConsumer());
        if (FeedInfo.isRecommendUserCard(this.feed)) {
            User user = this.templateMeta.mRecommendUser;
            if (user != null) {
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action2 = "CLOSE_RECOMMEND_CARD_BUTTON";
                elementPackage.params = CityMapper.fromUser(user).build();
                ClientLogger.logEvent(6, elementPackage, null);
            }
        }
        // The follow-tab log fires only when tabId equals the follow tab id, which includes the
        // case where no tab was injected.
        if (StringUtils2.equals((CharSequence) this.tabId, (CharSequence) HomeTab.FOLLOW.mTabId)) {
            HomeFollowPlugin homeFollowPlugin = PluginManager.get(HomeFollowPlugin.class);
            int position = this.adapterPosition;
            ListTypedFeed listTypedFeed = this.feed;
            homeFollowPlugin.logHomeFollowPymk(8, listTypedFeed, position, getRecommendUsers());
        }
        int contentType = this.templateMeta.mContentType;
        String currentTabId = this.tabId;
        ListTypedFeed closedFeed = this.feed;
        ClientEvent.ElementPackage elementPackage = KtvMusicUtil.buildElementPackage(contentType, currentTabId, 1462);
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(closedFeed);
        ClientContent.PhotoPackage photoPackage = contentPackage.photoPackage;
        // A null show location leaves the keyword as the empty string, so the photo package always
        // carries a non-null keyword.
        String showLocation = closedFeed.mTemplateModel.mShowLocation;
        if (showLocation != null) {
            keyword = showLocation;
        }
        photoPackage.keyword = keyword;
        ClientLogger.logClickEvent(1, elementPackage, contentPackage, view);
    }

    @Override
    public void onBind() {
        // A fresh adapter is built on each bind, so the event handler always hides cards through
        // the adapter of the current binding.
        this.adapter = new TemplateCardAdapter(this.fragment);
        // closeButton is used without a null check, so the
        // layout must contain that view.
        this.closeButton.setVisibility(this.templateMeta.mHideCloseButton ? View.GONE : View.VISIBLE);
        this.commonMeta.mPosition = this.adapterPosition;
        this.tabId = HomeTab.FOLLOW.mTabId;
        HomeTab currentTab = this.homeTab;
        if (currentTab != null) {
            this.tabId = currentTab.mTabId;
        }
        CommonMeta meta = this.commonMeta;
        // Show events are logged only once per card
        if (!meta.mShowed) {
            // The flag lives on the shared commonMeta and not on the presenter, so rebinding the
            // same item, for example after scrolling back, skips every show log below.
            meta.mShowed = true;
            int contentType = this.templateMeta.mContentType;
            String currentTabId = this.tabId;
            QPhoto qPhoto = new QPhoto(this.feed);
            ClientLogger.logShowEvent(3, KtvMusicUtil.buildElementPackage(contentType, currentTabId, 1463), KtvMusicUtil.buildContentPackage(qPhoto), null, this.cardView);
            if (StringUtils2.equals((CharSequence) this.tabId, (CharSequence) HomeTab.FOLLOW.mTabId)) {
                HomeFollowPlugin homeFollowPlugin = PluginManager.get(HomeFollowPlugin.class);
                ListTypedFeed listTypedFeed = this.feed;
                homeFollowPlugin.logHomeFollowPymk(4, listTypedFeed, this.adapterPosition, getRecommendUsers());
            }
            AggregateTemplateMeta aggregateTemplateMeta = this.templateMeta;
            // Content type 204 is the music station entry
            if (aggregateTemplateMeta.mContentType == 204) {
                // Karaoke wins over live: a karaoke entry with stream ids is still logged as
                // "karaoke", and only a non-empty mLiveStreamIds string makes it "live".
                ExtMeta extMeta = aggregateTemplateMeta.mExtMeta;
                if (extMeta.isKaraokeEntry) {
                    this.entryType = "karaoke";
                } else if (!StringUtils2.isEmpty((CharSequence) extMeta.mLiveStreamIds)) {
                    this.entryType = "live";
                } else {
                    this.entryType = "photo";
                }
                BaseFeed baseFeed = this.feed;
                int innerFeedType = this.templateMeta.mInnerFeedType;
                String expTag = StringUtils2.emptyIfNull(this.templateMeta.mExpTag);
                int position = this.adapterPosition;
                String ksOrderId = this.commonMeta.mKsOrderId;
                String authorId;
                // Only the first listed user supplies the author id; with no users it stays empty.
                if (!CommonUtils.isEmpty((Collection) this.templateMeta.mUsers)) {
                    authorId = this.templateMeta.mUsers.get(0).mId;
                } else {
                    authorId = "";
                }
                String llsid = FeedInfo.getLlsid(this.feed);
                String kind = this.entryType;
                LogParamsBuilder logParams = new LogParamsBuilder();
                logParams.params.put("kind", StringUtils2.emptyIfNull(kind));
                logParams.params.put("version", StringUtils2.emptyIfNull("old"));
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action2 = "SHOW_MUSIC_STATION";
                elementPackage.index = innerFeedType;
                elementPackage.params = logParams.build();
                ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
                photoPackage.expTag = expTag;
                photoPackage.index = position;
                photoPackage.llsid = StringUtils2.emptyIfNull(llsid);
                if (baseFeed != null) {
                    elementPackage.name = StringUtils2.emptyIfNull(baseFeed.getId());
                    photoPackage.identity = elementPackage.name;
                }
                // An empty or non-numeric id makes parseLong throw, which is caught here, so
                // authorId keeps the package's default value and the show log is still sent.
                try {
                    photoPackage.authorId = Long.parseLong(authorId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
                ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
                userPackage.kwaiId = QCurrentUser.ME.getId();
                contentPackage.userPackage = userPackage;
                contentPackage.ksOrderInfoPackage = MagicEventLogger.buildKsOrderInfoPackage(ksOrderId);
                contentPackage.photoPackage = photoPackage;
                contentPackage.batchKwaiMusicStationPackage = MusicStationLogger.buildMusicStationPackage(baseFeed, authorId, 6);
                ClientLogger.logShowEvent(3, elementPackage, contentPackage, null, null);
                // Returning here means a music station card never also reaches the recommend-user
                // or voice-party show logs.
                return;
            }
            if (FeedInfo.isRecommendUserCard(this.feed)) {
                User user = this.templateMeta.mRecommendUser;
                if (user != null) {
                    ClientEvent.ElementPackage recommendElement = new ClientEvent.ElementPackage();
                    recommendElement.action2 = "RECOMMEND_CARD";
                    recommendElement.params = CityMapper.fromUser(user).build();
                    ClientLogger.logShowEvent(3, recommendElement, null, null, null);
                    // A recommend-user card with a user stops here; without a user it falls
                    // through to the voice-party check.
                    return;
                }
            }
            // Runs only when the content type is not the music station one and no recommend-user
            // log was sent above.
            if (FeedType.fromFeed(this.feed) == FeedType.VOICE_PARTY_AGGREGATE) {
                String id = this.feed.getId();
                int innerFeedType = this.templateMeta.mInnerFeedType;
                String expTag = StringUtils2.emptyIfNull(this.templateMeta.mExpTag);
                String ksOrderId = this.commonMeta.mKsOrderId;
                ClientEvent.ElementPackage voicePartyElement = new ClientEvent.ElementPackage();
                voicePartyElement.action2 = "CITY_VOICE_PARTY_CARD";
                voicePartyElement.name = id;
                voicePartyElement.index = innerFeedType;
                ClientContent.ContentPackage voicePartyContent = new ClientContent.ContentPackage();
                ClientContent.UserPackage voicePartyUser = new ClientContent.UserPackage();
                voicePartyUser.kwaiId = QCurrentUser.ME.getId();
                voicePartyContent.userPackage = voicePartyUser;
                ClientContent.PhotoPackage voicePartyPhoto = new ClientContent.PhotoPackage();
                voicePartyPhoto.expTag = expTag;
                voicePartyContent.photoPackage = voicePartyPhoto;
                voicePartyContent.ksOrderInfoPackage = MagicEventLogger.buildKsOrderInfoPackage(ksOrderId);
                ClientLogger.logShowEvent(9, voicePartyElement, voicePartyContent, null, null);
            }
        }
    }

    public void onCardClick(View view) {
        String keyword = "";
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1000) {
            // Without an activity the tap is dropped and lastClickTime is left alone, so the next
            // tap is not debounced by it.
            if (getActivity() != null) {
                this.lastClickTime = SystemClock.elapsedRealtime();
                if (this.templateMeta.mContentType == 204) {
                    String[] streamIds;
                    String liveStreamId;
                    // Only the first comma-separated id is used: "123,456" yields "123", while
                    // ",456" yields an empty id and the card is treated as a photo entry.
                    if (!StringUtils2.isEmpty((CharSequence) this.templateMeta.mExtMeta.mLiveStreamIds)
                            && (streamIds = this.templateMeta.mExtMeta.mLiveStreamIds.split(",")) != null && streamIds.length > 0) {
                        liveStreamId = streamIds[0];
                    } else {
                        liveStreamId = "";
                    }
                    if (this.templateMeta.mExtMeta.isKaraokeEntry) {
                        // A karaoke entry opens the song page directly with the feed id and then
                        // logs the click as "karaoke".
                        PluginManager.get(MusicStationPlugin.class).startSongAround((GifshowActivity) getActivity(), ((BaseFeed) this.feed).getId(), true);
                        this.entryType = "karaoke";
                        ListTypedFeed karaokeFeed = this.feed;
                        int innerFeedType = this.templateMeta.mInnerFeedType;
                        String expTag = StringUtils2.emptyIfNull(this.templateMeta.mExpTag);
                        int position = this.adapterPosition;
                        String ksOrderId = this.feed.mCommonMeta.mKsOrderId;
                        String authorId = "";
                        if (!CommonUtils.isEmpty((Collection) this.templateMeta.mUsers)) {
                            authorId = this.templateMeta.mUsers.get(0).mId;
                        }
                        MusicStationLogger.logMusicStationClick(karaokeFeed, innerFeedType, expTag, position, ksOrderId, authorId, FeedInfo.getLlsid(this.feed), this.entryType);
                    } else {
                        // The entry type here follows the first stream id, so it can differ from
                        // the one set in onBind for the same card.
                        if (StringUtils2.isEmpty((CharSequence) liveStreamId)) {
                            this.entryType = "photo";
                        } else {
                            this.entryType = "live";
                        }
                        ListTypedFeed currentFeed = this.feed;
                        String photoId;
                        if (currentFeed != null) {
                            photoId = currentFeed.getId();
                        } else {
                            photoId = null;
                        }
                        // Query parameters are added only when present, so a photo entry without a
                        // feed id opens the station with just the source type.
                        Uri.Builder uriBuilder = Uri.parse("example://musicstation").buildUpon().appendQueryParameter("sourceType", String.valueOf(6));
                        if (!StringUtils2.isEmpty((CharSequence) liveStreamId)) {
                            uriBuilder.appendQueryParameter("liveStreamId", liveStreamId);
                        }
                        if (!StringUtils2.isEmpty((CharSequence) photoId)) {
                            uriBuilder.appendQueryParameter("photoId", photoId);
                        }
                        // The router builds the intent from the assembled URI and the activity
                        // launches it; the log below runs after the launch call.
                        getActivity().startActivity(SingletonRegistry.get(RouterActivity.class).buildIntent(getContext(), uriBuilder.build()));
                        ListTypedFeed stationFeed = this.feed;
                        int innerFeedType = this.templateMeta.mInnerFeedType;
                        String expTag = StringUtils2.emptyIfNull(this.templateMeta.mExpTag);
                        int position = this.adapterPosition;
                        String ksOrderId = this.feed.mCommonMeta.mKsOrderId;
                        String authorId = "";
                        if (!CommonUtils.isEmpty((Collection) this.templateMeta.mUsers)) {
                            authorId = this.templateMeta.mUsers.get(0).mId;
                        }
                        MusicStationLogger.logMusicStationClick(stationFeed, innerFeedType, expTag, position, ksOrderId, authorId, FeedInfo.getLlsid(this.feed), this.entryType);
                    }
                } else {
                    // Voice-party cards open the voice party list and log a page event with the
                    // same element fields as the show log in onBind.
                    if (FeedType.fromFeed(this.feed) == FeedType.VOICE_PARTY_AGGREGATE) {
                        PluginManager.get(LivePlugin.class).startVoicePartyFeedActivity(getActivity(), null);
                        String id = this.feed.getId();
                        int innerFeedType = this.templateMeta.mInnerFeedType;
                        String expTag = StringUtils2.emptyIfNull(this.templateMeta.mExpTag);
                        String ksOrderId = this.feed.mCommonMeta.mKsOrderId;
                        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                        elementPackage.action2 = "CITY_VOICE_PARTY_CARD";
                        elementPackage.name = id;
                        elementPackage.index = innerFeedType;
                        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
                        ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
                        userPackage.kwaiId = QCurrentUser.ME.getId();
                        contentPackage.userPackage = userPackage;
                        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
                        photoPackage.expTag = expTag;
                        contentPackage.photoPackage = photoPackage;
                        contentPackage.ksOrderInfoPackage = MagicEventLogger.buildKsOrderInfoPackage(ksOrderId);
                        ClientLogger.logPageEvent("", 1, elementPackage, contentPackage, null);
                    } else {
                        // The page type, and for hot recommend-user feeds the extra params, are
                        // joined with "&", so mLinkUrl is expected to already hold a query; for
                        // "x?a=1" with tabId "t" the result is "x?a=1&pageType=t".
                        StringBuilder linkBuilder = new StringBuilder(this.templateMeta.mLinkUrl);
                        linkBuilder.append("&").append("pageType").append("=");
                        linkBuilder.append(this.tabId);
                        if (FeedType.fromFeed(this.feed) == FeedType.HOT_RECOMMEND_USER) {
                            linkBuilder.append("&").append("extParams").append("=");
                            linkBuilder.append(MagicEventLogger.buildExtParams(this.feed));
                        }
                        Intent intent = SingletonRegistry.get(RouterActivity.class).buildIntent(getContext(), Uri.parse(linkBuilder.toString()));
                        // If the router cannot resolve the link, only a log line is written, and
                        // the follow-tab log, listener call and click log still run.
                        if (intent != null) {
                            intent.putExtra("photo", new QPhoto(this.feed));
                            getContext().startActivity(intent);
                        } else {
                            Logger.log(TAG, String.format("cant jump url:%s", this.templateMeta.mLinkUrl));
                        }
                        if (StringUtils2.equals((CharSequence) this.tabId, (CharSequence) HomeTab.FOLLOW.mTabId)) {
                            HomeFollowPlugin homeFollowPlugin = PluginManager.get(HomeFollowPlugin.class);
                            int position = this.adapterPosition;
                            ListTypedFeed clickedFeed = this.feed;
                            homeFollowPlugin.logHomeFollowPymk(9, clickedFeed, position, getRecommendUsers());
                        }
                        PhotoClickListener listener = this.photoClickListener;
                        if (listener != null) {
                            listener.onPhotoClick(this.feed, this.adapterPosition);
                        }
                    }
                }
                // Every accepted tap, whatever branch handled it, ends with the recommend-user log
                // when there is one and the generic click log.
                if (FeedInfo.isRecommendUserCard(this.feed)) {
                    User user = this.templateMeta.mRecommendUser;
                    if (user != null) {
                        ClientEvent.ElementPackage recommendElement = new ClientEvent.ElementPackage();
                        recommendElement.action2 = "RECOMMEND_CARD";
                        recommendElement.params = CityMapper.fromUser(user).build();
                        ClientLogger.logEvent(6, recommendElement, null);
                    }
                }
                int contentType = this.templateMeta.mContentType;
                String currentTabId = this.tabId;
                ListTypedFeed clickedFeed = this.feed;
                ClientEvent.ElementPackage elementPackage = KtvMusicUtil.buildElementPackage(contentType, currentTabId, 1464);
                ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
                contentPackage.photoPackage = FeedHelper.buildPhotoPackage(clickedFeed);
                ClientContent.PhotoPackage photoPackage = contentPackage.photoPackage;
                String showLocation = clickedFeed.mTemplateModel.mShowLocation;
                if (showLocation != null) {
                    keyword = showLocation;
                }
                photoPackage.keyword = keyword;
                contentPackage.ksOrderInfoPackage = MagicEventLogger.buildKsOrderInfoPackage(clickedFeed.mCommonMeta.mKsOrderId);
                ClientLogger.logClickEvent(1, elementPackage, contentPackage, view);
            }
        }
    }

    /**
     * Puts the recommended user first, followed by the template's user list in order; this list is
     * what the follow-tab logs receive.
     */
    public final List<User> getRecommendUsers() {
        ArrayList<User> users = new ArrayList<>();
        users.add(this.templateMeta.mRecommendUser);
        users.addAll(this.templateMeta.mUsers);
        return users;
    }

    @Override
    public void doBindView(View view) {
        // Both views are looked up by id, and the listeners are attached only to views that exist;
        // the fields keep whatever findViewById returns.
        ButterKnife.bind(this, view);
        this.closeButton = view.findViewById(R.id.home_template_card_close_button_view);
        this.cardView = view.findViewById(R.id.container);
        View closeView = view.findViewById(R.id.home_template_card_close_button_view);
        if (closeView != null) {
            closeView.setOnClickListener(v -> onCloseClick(v));
        }
        View containerView = view.findViewById(R.id.container);
        if (containerView != null) {
            containerView.setOnClickListener(v -> onCardClick(v));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so a destroyed presenter stops receiving close
        // broadcasts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        // Resetting the debounce lets the first tap after a rebind be judged against zero instead
        // of the previous item's last tap.
        this.lastClickTime = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(FeedSelectEvent feedSelectEvent) {
        ListTypedFeed selectedFeed = feedSelectEvent.feed;
        AggregateTemplateMeta selectedTemplate = selectedFeed.mTemplateModel;
        ListTypedFeed currentFeed = this.feed;
        AggregateTemplateMeta currentTemplate = currentFeed.mTemplateModel;
        if (currentFeed == selectedFeed || selectedTemplate.mContentType == currentTemplate.mContentType) {
            this.adapter.hideCard(this.cardView, this.feed, null);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new AggregateTemplateInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap<Class, Object> hashMap = new HashMap<>();
        if (str.equals("injector")) {
            hashMap.put(AggregateTemplateClickPresenter.class, new AggregateTemplateInjector());
        } else {
            hashMap.put(AggregateTemplateClickPresenter.class, null);
        }
        return hashMap;
    }
}
