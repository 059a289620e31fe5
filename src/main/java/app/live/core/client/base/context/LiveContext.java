package app.live.core.client.base.context;

import app.live.audience.comments.CommentFeedListener;

import com.kuaishou.android.live.model.LiveStreamModel;
import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;

/**
 * The live room's shared state, handed to every presenter of the room: the stream it shows, its
 * anchor and play config, the room's flags, and the listeners of each kind of change.
 */
public class LiveContext extends app.live.base.context.LiveAudienceContext {
    public CommentFeedListener commentListener;
    /** Opens users' profile cards in the room. */
    public live.core.card.LiveUserProfileManager mUserProfileManager = new live.core.card.LiveUserProfileManager();
    /** Where users' profiles are shown in the room (none until the room's profile view is made). */
    public app.live.core.basic.feature.tab.item.callback.LiveViewController mProfileViewController;
    /** The roles of the room's users (anchor, admins). */
    public app.live.core.common.model.AssistantTypes assistantTypes = new app.live.core.common.model.AssistantTypes();
    /** The room's gift messages to show. */
    public app.live.gift.GiftMessageManager giftMessageManager = new app.live.gift.GiftMessageManager();
    /** The room's player (both names are the same player). */
    public app.live.player.LivePlayer livePlayer;
    public app.live.player.LivePlayer player;
    /** The room's style, page helper, comment settings and comment blocker. */
    public LiveStyleConfig liveStyleConfig = new LiveStyleConfig();
    public LiveRoomHelper roomHelper = new LiveRoomHelper(this);
    public CommentBlocker commentBlocker = new CommentBlocker(commentConfigProvider);
    /** Told of the room's layout changes (true when it changed). */
    public final io.reactivex.subjects.PublishSubject<Boolean> layoutStateObservable = io.reactivex.subjects.PublishSubject.create();
    public com.kuaishou.live.basic.model.LiveStreamFeedWrapper feedWrapper;
    public app.live.biz.registry.LiveBizRegistry bizRegistry = new app.live.biz.registry.LiveBizRegistry();
    /** The room's optional parts: none until the room has them. */
    public com.kuaishou.live.core.show.comments.voicecomment.VoiceCommentAudiencePart.VoiceCommentAudienceService voiceCommentAudienceService;
    public app.live.game.lucky.LuckyCommentPresenter.Service luckyCommentService;
    public LiveStreamFeed liveStreamFeed;
    public QPhoto photo;
    public User anchorUser;
    public LiveStreamModel liveStreamModel;
    public QLivePlayConfig playConfig;

    /** The room is a page of the vertical slide-play list. */
    public boolean isSlidePlay;
    public boolean isGameLive;
    public boolean isNoticeListEnabled;
    /** The room's presenters follow the page's lifecycle state rather than bind and unbind. */
    public boolean lifecycleManaged;
    public boolean enabled = true;
    public boolean comboCommentSent;
    /** The room's player goes on in the floating window when the room closes. */
    public boolean floatingWindowRequested;
    public LiveStreamInfoStore liveStreamInfoStore = new LiveStreamInfoStore();
    public app.live.core.client.audience.share.LiveShareManager.ShareService shareService;
    public LiveWealthGradeUpdates wealthGradeUpdates = new LiveWealthGradeUpdates();
    /** The stream's info, under the name some presenters read it by. */
    public app.live.core.client.base.model.LiveStreamInfo liveInfo = liveStreamInfo;

    {
        liveLogHelper = liveStreamInfo;
    }
    /** The stream's info, under the name the gift panels read it by. */
    public app.live.core.client.base.model.LiveStreamInfo streamInfo = liveStreamInfo;
    /** The stream's info, under the name the game rooms read its anchor by. */
    public app.live.core.client.base.model.LiveStreamInfo authorInfo = liveStreamInfo;
    /** The room's debug log. */
    public app.live.util.LiveDebugLogger logger = new app.live.util.LiveDebugLogger();
    /** Sends the viewer's red packets in the room (none in a room where the viewer can't). */
    public RedPackSender redPackSender;
    /** Opens the room's gift box. */
    public live.base.room.gift.GiftBoxOpener giftBoxOpener;
    /** The viewer's intimacy with the anchor, as the fans group panel last heard it. */
    public LiveIntimacyUpdates intimacyInfo = new LiveIntimacyUpdates();
    public LiveHeartbeatService heartbeatService = new LiveHeartbeatService();
    public app.live.core.connection.LiveLongConnection longConnection = new app.live.core.connection.LiveLongConnection();
    public LiveRoomManager roomManager = new LiveRoomManager();
    public LivePushManager pushManager = new LivePushManager();
    public LivePlaybackState playbackState = new LivePlaybackState();

    public final LiveListenerRegistry<Object> liveStateListeners = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> likeListeners = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> gameStateObservers = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> bizStateManager = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> noticeListManager = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> liveStatusDispatcher = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> eventCallbacks = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> sessionCallbacks = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> sessionListeners = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> offlineCallbackRegistry = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> sessionCallbackRegistry = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> connectionListeners = new LiveListenerRegistry<>();
    /** The room's subscribers of the app's events: each registered on the event bus while it is listed. */
    public final LiveListenerRegistry<Object> eventRegistry = new LiveListenerRegistry<Object>() {
        @Override
        public void register(Object listener) {
            super.register(listener);
            app.post.EventBusHelper.register(listener);
        }

        @Override
        public void unregister(Object listener) {
            super.unregister(listener);
            app.post.EventBusHelper.unregister(listener);
        }
    };
    public final LiveListenerRegistry<Object> lifecycleState = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> messageDispatcher = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<Object> stateNotifier = new LiveListenerRegistry<>();
}
