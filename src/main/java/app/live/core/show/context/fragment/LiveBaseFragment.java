/*
 * Builds and runs the audience's live room from the LiveAudienceParam in its arguments. When the
 * param already carries the stream's feed, onViewCreated calls setUpRoom at once; otherwise it
 * asks the server for the feed and, on success, replaces itself in the same container with a new
 * instance whose param carries that feed. setUpRoom makes the player, the room's contexts and
 * services, creates and binds the presenter manager with them, wires the long connection's
 * listeners and then connects. Because the presenter manager and the room's objects exist only
 * after setUpRoom, each lifecycle callback and onDestroyView checks them for null first. The end
 * of the stream reaches showEndPage through the end service, which swaps in the ended stream's
 * page.
 */
package app.live.core.show.context.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.live.widget.LivePlayTextureView;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;

import app.inject.TaggedObject;
import app.live.audience.eventbus.LiveAudienceEventBusPresenter;
import app.live.audience.highlight.AudienceHighlightPresenter;
import app.live.audience.offline.LiveEndService;
import app.live.audience.play.LivePlayConfigPresenter;
import app.live.audience.recommend.RecommendFollowPresenter;
import app.live.audience.share.ShareGuidePresenter;
import app.live.core.basic.LiveBasicContext;
import app.live.core.client.base.context.LiveContext;
import app.live.core.connection.LiveLongConnection;
import app.live.core.show.module.audience.recommend.RecommendContext;
import app.live.core.show.module.audience.recommend.model.RecommendUsersResponse;
import app.live.player.LivePlayOptions;
import app.live.player.LivePlayer;
import app.network.ResponseMapper;
import app.page.tab.BaseFragment;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import live.audience.offline.LiveAudienceOfflinePresenter;
import live.base.api.LiveApi;
import mvps.presenter.PresenterManager;

/**
 * The audience's live room: it shows the stream of its LiveAudienceParam (given whole, or by the
 * stream's or its anchor's id, when the feed is asked of the server first). It makes the room's
 * player on its texture view, connects the room's long connection, and binds the room's presenters
 * with the room's objects; the presenters start, resume, pause and stop with the page.
 */
public class LiveBaseFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the param and onViewCreated reads it back.
     */
    public static final String ARG_AUDIENCE_PARAM = "live_audience_param";

    /**
     * Not null once onViewCreated has read the arguments, because a missing param is replaced by
     * an empty one.
     */
    public LiveAudienceParam audienceParam;
    public LiveStreamFeedWrapper livePhoto;
    public QLivePlayConfig playConfig;
    /**
     * Player, contexts and long connection are set only in setUpRoom and stay null while the feed
     * is being requested.
     */
    public LivePlayer player;
    public LiveContext liveContext;
    public LiveBasicContext basicContext;
    public LiveLongConnection longConnection;
    /**
     * Made with the fragment, before any view exists; setUpRoom attaches them to views and to the
     * long connection.
     */
    public final app.live.core.show.common.comment.LiveCommentFeedService commentFeedService =
            new app.live.core.show.common.comment.LiveCommentFeedService();
    public final LiveEndService liveEndService = new LiveEndService();
    public final app.live.audience.comments.combo.ComboCommentService comboCommentService =
            new app.live.audience.comments.combo.ComboCommentService();
    public LiveRoomServices.Highlights highlights = new LiveRoomServices.Highlights();
    /**
     * Null until setUpRoom runs, so the lifecycle methods skip it while the page waits for its
     * feed.
     */
    public PresenterManager presenter;
    public final live.core.panel.gift.GiftBoxModel giftBox = new live.core.panel.gift.GiftBoxModel();
    public live.redpack.audience.AudienceRedPackManager redPackManager;
    public app.live.admin.AdminManager adminManager;
    public app.live.core.show.voiceparty.theater.player.TheaterPlayerPresenter$PlayController theaterPlayer;
    /**
     * Set only when the feed has to be requested; onDestroyView disposes it so the response cannot
     * act on a page whose view is gone.
     */
    public Disposable feedRequest;

    /**
     * The param goes into the arguments Bundle as a Serializable, so it can be read back from the
     * arguments whenever the view is made; the feed callback below also uses this method.
     */
    public static LiveBaseFragment newInstance(LiveAudienceParam param) {
        LiveBaseFragment fragment = new LiveBaseFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_AUDIENCE_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_audience_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments can be missing when the fragment was not made through newInstance; an empty
        // param then leads to the feed request with whatever ids it holds.
        audienceParam = getArguments() == null ? null
                : (LiveAudienceParam) getArguments().getSerializable(ARG_AUDIENCE_PARAM);
        if (audienceParam == null) {
            audienceParam = new LiveAudienceParam();
        }
        // setUpRoom does all the work when the feed is known, so the request below is skipped.
        if (audienceParam.mLiveStreamFeed != null) {
            setUpRoom(view, audienceParam.mLiveStreamFeed);
            return;
        }
        // only the stream's or its anchor's id is known: the feed is asked of the server
        feedRequest = ResponseMapper.unwrap(LiveApi.get().liveStreamFeed(audienceParam.mLiveStreamId, audienceParam.mAuthorId))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The feed is prepared by afterDeserialize before it is stored in the param
                    // and handed to the new instance.
                    response.mLiveStream.afterDeserialize();
                    audienceParam.mLiveStreamFeed = response.mLiveStream;
                    // the room is made afresh with its feed, so its presenters start and resume
                    // with the page as when the feed is given
                    if (isAdded() && getFragmentManager() != null) {
                        // Replaces this fragment in its own container; the check above drops the
                        // response if the page has already left its manager.
                        // commitAllowingStateLoss lets the swap go ahead even after the activity's
                        // state was saved.
                        getFragmentManager().beginTransaction()
                                .replace(getId(), newInstance(audienceParam))
                                .commitAllowingStateLoss();
                    }
                }, error -> {
                    // No retry: the failure is logged and the layout's ended view is shown if the
                    // layout has one.
                    android.util.Log.w("LiveBaseFragment", "the stream's feed failed", error);
                    View ended = view.findViewById(R.id.live_room_ended);
                    if (ended != null) {
                        ended.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Makes the room's objects for the stream and binds its presenters with them. */
    public void setUpRoom(View view, LiveStreamFeed feed) {
        livePhoto = new LiveStreamFeedWrapper(feed);
        // Falls back to an empty play config when the feed has none, and fills in the stream id
        // from the wrapper if the config lacks it.
        playConfig = feed.mLivePlayConfig != null ? feed.mLivePlayConfig : new QLivePlayConfig();
        if (playConfig.mLiveStreamId == null) {
            playConfig.mLiveStreamId = livePhoto.getLiveStreamId();
        }

        LivePlayOptions options = new LivePlayOptions();
        options.feedWrapper = livePhoto;
        options.playConfig = playConfig;
        options.textureView = (LivePlayTextureView) view.findViewById(R.id.live_play_texture_view);
        // One new session id serves the player's session, its reconnect config and the basic
        // context's sessionId.
        options.sessionParams.sessionId = app.log.ClientLogger.newSessionId();
        options.reconnectConfig = options.sessionParams.sessionId;
        player = LivePlayer.create(options);

        basicContext = new LiveBasicContext();
        basicContext.liveStreamId = livePhoto.getLiveStreamId();
        basicContext.page = this;
        basicContext.sessionId = options.sessionParams.sessionId;

        longConnection = new LiveLongConnection();
        liveContext = new LiveContext();
        liveContext.liveStreamFeed = feed;
        liveContext.feed = livePhoto;
        liveContext.photo = new com.yxcorp.gifshow.entity.QPhoto(feed);
        liveContext.anchorUser = feed.mUser;
        liveContext.liveStreamModel = feed.mLiveStreamModel;
        liveContext.playConfig = playConfig;
        liveContext.feedWrapper = livePhoto;
        liveContext.roomHelper.fragment = this;
        liveContext.fragment = this;
        // Stream type is 0 when the feed carries no stream model.
        liveContext.liveStreamInfo.mStreamType = feed.mLiveStreamModel != null ? feed.mLiveStreamModel.mStreamType : 0;
        // Forwards the user, sourceType and logSource to the room's profile manager with fixed
        // flags and null for the remaining arguments.
        liveContext.profileCardService = (user, source, sourceType, logSource) -> liveContext.mUserProfileManager
                .showUserProfile(user, null, sourceType, false, logSource, false, null);
        liveContext.livePlayer = player;
        liveContext.player = player;
        liveContext.longConnection = longConnection;
        liveContext.liveStreamInfo.mLiveStreamId = livePhoto.getLiveStreamId();
        liveContext.liveStreamInfo.mAnchorUser = feed.mUser;
        liveContext.shareService = new LiveRoomServices.Share(this, livePhoto.getLiveStreamId(), feed);
        liveContext.giftBoxOpener = giftBox;
        liveContext.liveStreamInfo.pageManager.attach(getFragmentManager());
        liveContext.mUserProfileManager.opener = user -> app.live.profile.LiveProfileCardFragment.show(
                getChildFragmentManager(), user.mProfile, livePhoto.getLiveStreamId(), feed.mUser);

        // Share highlight info and share guide config are copied only when the feed has stream
        // info; the store is updated with the info either way.
        if (feed.mStreamInfo != null) {
            liveContext.liveStreamInfo.mLiveAudienceShareHighlightInfo = feed.mStreamInfo.mLiveAudienceShareHighlightInfo;
            liveContext.liveStreamInfo.mLiveAudienceShareGuideConfig = feed.mStreamInfo.mLiveAudienceShareGuideConfig;
        }
        liveContext.liveStreamInfoStore.update(liveContext.liveStreamInfo);

        // Recommended users arrive as a single value on the main thread, or as an empty Observable
        // when the feed has none.
        RecommendContext recommendContext = new RecommendContext(livePhoto.getLiveStreamId(), feed.mRecommendUsers == null
                ? Observable.<RecommendUsersResponse>empty()
                : Observable.just(feed.mRecommendUsers).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));

        // Every presenter added here is created on the view and bound with the objects passed to
        // bind below.
        presenter = new PresenterManager();
        presenter.add(new LivePlayConfigPresenter());
        presenter.add(new app.live.comments.LiveCommentsPresenter());
        presenter.add(new LiveAudienceEventBusPresenter());
        presenter.add(new LiveAudienceOfflinePresenter());
        presenter.add(new AudienceHighlightPresenter());
        presenter.add(new ShareGuidePresenter());
        presenter.add(new RecommendFollowPresenter());
        presenter.add(new app.live.sidebar.v2.LiveSideBarPendantPresenter());
        presenter.add(new app.live.core.basic.feature.wealth.LiveWealthGradePresenter());
        presenter.add(new app.live.floatwindow.LiveFloatWindowPresenter());
        presenter.add(new live.scorerank.pendant.LiveActivityPendantPresenter());
        presenter.add(new live.gift.audience.AudienceGiftPanel());
        presenter.add(new live.gift.fansgroup.FansGroupGiftPanel());
        presenter.add(new app.live.gift.backpack.BackpackGiftPanel());
        presenter.add(new app.live.gift.privilege.PrivilegeGiftPanel());
        presenter.add(new live.voiceparty.VoicePartyPresenter());
        presenter.add(new live.voiceparty.gift.GiftSenderTopPresenter());
        presenter.add(new app.live.kit.core.audience.luckystar.LiveLuckyStarEntryPresenter());
        presenter.add(new app.live.reduce.LivePhotoReducePresenter());
        // Kept in a local so the red packet sender below works through this very presenter
        // instance.
        app.live.redpacket.manager.LiveRedPacketPresenter redPackets = new app.live.redpacket.manager.LiveRedPacketPresenter();
        presenter.add(redPackets);
        // the gift box's red envelope sends through the room's red packets
        liveContext.redPackSender = new app.live.redpacket.manager.RedPacketSender(redPackets, livePhoto.getLiveStreamId());
        presenter.add(new app.live.merchant.audience.auction.LiveAudienceAuctionBubblePresenter());
        presenter.add(new live.pk.match.AudiencePkRankPresenter());
        presenter.add(new app.live.gzone.banner.GamePromotionEntryPresenter());
        presenter.add(new app.live.audience.comments.send.CommentSendPresenter());
        presenter.add(new app.live.audience.comments.LiveAudienceCommentPresenter());
        presenter.add(new app.live.audience.comments.LiveChatPresenter());
        presenter.add(new app.live.core.show.voiceparty.theater.tab.VoicePartyTheaterPresenter());
        // voicePartyId is null when the feed has no stream model or no voice party id; a non-null
        // id turns on the voice party feature and the theater item below.
        app.live.core.show.voiceparty.VoicePartyContext voiceParty = new app.live.core.show.voiceparty.VoicePartyContext();
        voiceParty.liveStreamId = livePhoto.getLiveStreamId();
        voiceParty.voicePartyId = feed.mLiveStreamModel == null ? null : feed.mLiveStreamModel.mVoicePartyId;
        app.live.core.show.voiceparty.VoicePartyEventDispatcher voicePartyEvents =
                new app.live.core.show.voiceparty.VoicePartyEventDispatcher();
        // The basic context shares the room's long connection.
        basicContext.liveConnection = longConnection;
        // The room context is keyed by the stream id and holds this player.
        live.context.LiveRoomContext roomContext = live.context.LiveRoomContext.of(livePhoto.getLiveStreamId(), player);
        // its profile service (the theater's authors) opens the room's profile card
        roomContext.userProfileService.opener = liveContext.mUserProfileManager.opener;
        // the room's voice party (its feature) is the business state the floating window hears
        roomContext.featureStateManager.addListener((feature, on) -> liveContext.bizStateService.setActive(
                app.live.bizstate.LiveBizStateService.StateType.VOICE_PARTY, on),
                new live.base.feature.FeatureStateManager.FeatureKey[]{live.base.feature.FeatureStateManager.Feature.VOICE_PARTY});
        // Entered only after the listener above is registered, so this entry already reaches the
        // business state service.
        if (voiceParty.voicePartyId != null) {
            roomContext.featureStateManager.enter(live.base.feature.FeatureStateManager.Feature.VOICE_PARTY);
        }
        // The root view is cast to ViewGroup here and in later calls, so the layout's root must be
        // one.
        theaterPlayer = new app.live.core.show.voiceparty.theater.player.TheaterPlayerPresenter$PlayController(
                livePhoto.getLiveStreamId(), (android.view.ViewGroup) view);
        // Views are created before the presenters are bound.
        presenter.create(view);
        // Objects wrapped in TaggedObject are handed over under their string tag, the rest as they
        // are; LIVE_SLIDE_AVAILABLE is fixed to false for this room.
        presenter.bind(liveContext, recommendContext, liveContext.shareService, giftBox,
                roomContext,
                new live.base.LiveSessionInfo(livePhoto.getLiveStreamId(), livePhoto.getUserId()),
                new live.voiceparty.gift.PriceHelper(liveContext),
                new app.core.main.detail.orientation.OrientationHelper(getActivity()),
                new TaggedObject("LIVE_COMBO_COMMENT_SERVICE", comboCommentService),
                voiceParty, voicePartyEvents, new app.live.core.show.voiceparty.theater.VoicePartyTheaterState(),
                theaterPlayer,
                new TaggedObject("LIVE_FRAGMENT", this),
                new TaggedObject("LIVE_PHOTO", livePhoto),
                new TaggedObject("LIVE_AUDIENCE_PARAM", audienceParam),
                new TaggedObject("LIVE_PLAYER_CONTROLLER", player),
                new TaggedObject("LIVE_PLAY_CONFIG", playConfig),
                new TaggedObject("LIVE_LONG_CONNECTION", longConnection),
                new TaggedObject("LIVE_AUDIENCE_LIVE_END_SERVICE", liveEndService),
                new TaggedObject("FRAGMENT_LIFE_CYCLE_SERVICE", new LiveRoomServices.Lifecycle(this)),
                new TaggedObject("LIVE_AUDIENCE_LOADING_SERVICE",
                        new LiveRoomServices.Loading(view.findViewById(R.id.live_loading))),
                new TaggedObject("LIVE_SLIDE_AVAILABLE", false),
                new TaggedObject("LIVE_BASIC_CONTEXT", basicContext),
                new TaggedObject("LIVE_TOP_USER_BASIC_SERVICE", new LiveRoomServices.TopUsers()),
                new TaggedObject("LIVE_AUDIENCE_HIGHLIGHT_SERVICE", highlights),
                new TaggedObject("LIVE_COMMENT_FEED_SERVICE", commentFeedService),
                new TaggedObject("LIVE_ANCHOR_SHOW_PROFILE_SERVICE",
                        new LiveRoomServices.Profile(liveContext.mUserProfileManager)),
                new app.live.redpacket.manager.PendantListener(livePhoto.getLiveStreamId()),
                new TaggedObject("LIVE_RED_PACKET_PENDANT_SERVICE", new app.live.redpacket.RedPacketPendant.PendantServiceImpl()),
                new TaggedObject("LIVE_MERCHANT_AUDIENCE_SANDEAPY_BIDDING_SERVICE",
                        new app.merchant.service.AuctionBiddingServiceImpl(livePhoto.getLiveStreamId())),
                new TaggedObject("LIVE_MERCHANT_BUBBLE_SERVICE",
                        (com.yxcorp.gifshow.merchant.service.LiveMerchantBubbleService) () -> basicContext),
                new TaggedObject("LIVE_MERCHANT_SIGNAL_SERVICE", new app.merchant.service.MerchantSignalService(longConnection)),
                new TaggedObject("LIVE_AUDIENCE_BUBBLE_SERVICE",
                        new app.live.merchant.audience.auction.AudienceBubbleManager((android.view.ViewGroup) view).service),
                new TaggedObject("LIVE_QUIT_LIVE_SERVICE",
                        new app.live.core.basic.feature.quit.QuitLiveHelper$QuitService<>(getActivity())),
                new TaggedObject("LIVE_SIDE_BAR_MOVEMENT", new app.live.core.show.audience.side.movement.LiveSideBarMovement()),
                new TaggedObject("LIVE_AUDIENCE_FLOATING_WINDOW_SERVICE",
                        app.live.floatwindow.LiveFloatWindowController.of(liveContext)));
        // Views are attached after bind, once the presenters have their objects.
        giftBox.attach(view.findViewById(R.id.live_gift_button), view.findViewById(R.id.live_audience_gift_box_view),
                basicContext);
        liveContext.moreService.attach(view.findViewById(R.id.live_more_button),
                (android.view.ViewGroup) view.findViewById(R.id.live_more_panel));
        // With a voice party, the more panel shows a visible theater item whose click dispatches a
        // theater panel request.
        if (voiceParty.voicePartyId != null) {
            // a voice party's theater opens from the room's more panel
            liveContext.moreService.updateItem(app.live.more.MoreItemType.VOICE_PARTY_THEATER, new app.live.more.MoreItemState(
                    View.VISIBLE, v -> voicePartyEvents.dispatchTheaterPanelRequested()));
        }
        // An ended session replaces the room with the end page; LiveRoomConnectionListener turns a
        // "liveEnd" message into this callback.
        liveEndService.addCallback(new live.audience.offline.SessionCallback() {
            @Override
            public void onSessionEnd() {
                showEndPage();
            }
        });
        // All connection listeners are added before connect below.
        longConnection.addListener(new LiveRoomConnectionListener(this));
        longConnection.addListener(commentFeedService);
        longConnection.addListener(liveContext.commentConfigProvider);
        comboCommentService.attach(view.findViewById(R.id.live_combo_comment));
        commentFeedService.comboService = comboCommentService;
        // Messages made locally go into the comment feed as local feeds.
        basicContext.localMessages = commentFeedService::addLocalFeed;
        longConnection.addListener(basicContext.getMessageDispatcher());
        redPackManager = new live.redpack.audience.AudienceRedPackManager(basicContext);
        // The admin manager is made for this stream and its anchor, and is unregistered in
        // onDestroyView.
        adminManager = new app.live.admin.AdminManager(livePhoto.getLiveStreamId(), livePhoto.getUserId());
        adminManager.loadAdmins(this);
        longConnection.connect(livePhoto.getLiveStreamId());
        // Run from onViewCreated, the page is not yet resumed, and onStart and onResume start the
        // presenters; if setUpRoom is called while already resumed, those callbacks have passed,
        // so both are run here.
        if (isResumed()) {
            presenter.start();
            presenter.resume();
        }
    }

    /** The stream ended: the room gives its place to the ended stream's page. */
    public void showEndPage() {
        // Nothing is done once the page has left its fragment manager.
        if (!isAdded() || getFragmentManager() == null) {
            return;
        }
        app.live.recommend.LiveAudienceEndFragment endFragment = new app.live.recommend.LiveAudienceEndFragment();
        Bundle args = new Bundle();
        // The end page receives the room's feed wrapper under the "photo" key.
        args.putSerializable("photo", livePhoto);
        endFragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(getId(), endFragment).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null while the feed is still being requested.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null while the feed is still being requested.
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        // Presenters pause before the page does, the reverse of onResume's order.
        if (presenter != null) {
            presenter.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Presenters stop before the page does, the reverse of onStart's order.
        if (presenter != null) {
            presenter.stop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Disposed first so a late feed response cannot replace this page after its view is gone.
        if (feedRequest != null) {
            feedRequest.dispose();
        }
        // Disconnected before the presenters are destroyed, so no further connection messages
        // reach the room.
        if (longConnection != null) {
            longConnection.disconnect();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        // Each part made in setUpRoom is released only if setUpRoom got that far.
        if (redPackManager != null) {
            redPackManager.release();
        }
        if (adminManager != null) {
            adminManager.unregister();
        }
        // The theater player holds the root view and is released with it.
        if (theaterPlayer != null) {
            theaterPlayer.release();
        }
        // the floating window goes on playing the player it took
        if (player != null && app.live.floatwindow.FloatingWindowManager.getInstance().player != player) {
            player.release();
        }
        // The page's own teardown runs after the room's parts are released.
        super.onDestroyView();
    }
}
