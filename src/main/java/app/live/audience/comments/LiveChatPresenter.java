/*
 * Runs a live room's chat comment list: builds the list's view manager, registers how each kind of
 * message is drawn and what a tap on it does, and moves the list's right margin when a chat panel
 * opens or closes. The setup has a fixed order: doBindView finds the comments view, onCreate
 * builds the floating view manager over it, and onBind reads both to register item delegates, the
 * chat-state observer, the combo-comment listener, the comment-config subscription and the
 * event-bus registration. onUnbind and onDestroy take these down. Taps reach the on...Click
 * methods through the listeners built in onBind. onFeedClick handles voice-party and PK entries
 * and the profile cards of tapped users.
 */
package app.live.audience.comments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.comments.view.LiveCommentsView;
import com.kuaishou.live.core.show.comments.LiveCommentsUtils;
import com.kuaishou.livestream.message.nano.LiveStreamRichTextFeed;
import com.kwai.framework.model.user.UserInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.log.ClientLogger;
import app.post.ResourceHelper;
import app.singleton.SingletonRegistry;
import app.model.user.UserRelationState;
import app.live.core.base.conversion.ConversionFeed;
import app.live.core.chat.state.api.common.manager.ChatStateManager;
import app.live.core.commentsview.CommentsViewConfig;
import app.live.core.commentsview.CommentsViewManager;
import app.live.core.commentsview.CommentsViewManagers;
import app.live.core.commentsview.item.ItemTypeRegistry;
import app.live.core.commentsview.layout.LayoutController;
import app.live.core.commentsview.layout.MarginType;
import app.live.core.common.model.LiveMessage;
import app.live.core.data.model.LiveStreamType;
import app.live.core.common.model.ProfileSource;
import app.live.core.extension.feed.ExtensionFeed;
import app.live.core.message.SimpleMessage;
import app.live.core.message.extra.notice.NoticeMessage;
import app.live.core.message.styled.StyledMessage;
import app.live.core.show.anchor.task.TaskFeed;
import app.live.core.show.context.caller.LiveCallerContext;
import app.live.basic.config.LiveCommentConfig;
import app.live.core.show.context.fragment.LiveBaseFragment;
import app.live.core.show.context.link.LiveLinkOpener;
import app.live.audience.comments.combo.ComboCommentService;
import app.live.core.show.module.comments.controller.CommentsController;
import app.live.core.show.module.comments.render.DefaultStyleProvider;
import app.live.core.show.module.comments.render.FeedItemDelegate;
import app.live.core.show.module.comments.render.MessageDispatchConfig;
import app.live.core.show.module.comments.render.NoticeMessageItemDelegate;
import app.live.core.show.module.comments.render.PkItemDelegate;
import app.live.core.show.module.comments.render.SimpleMessageItemDelegate;
import app.live.core.show.module.comments.render.StyledMessageItemDelegate;
import app.live.core.show.module.comments.render.VoicePartyItemDelegate;
import app.live.core.show.module.comments.render.click.AnchorVoiceFeedClickHandler;
import app.live.core.show.module.comments.render.click.ComboCommentPresenter;
import app.live.core.show.module.comments.render.click.ConversionFeedClickHandler;
import app.live.core.show.module.comments.render.click.ExtensionFeedClickHandler;
import app.live.core.show.module.comments.render.click.FollowFeedClickHandler;
import app.live.core.show.module.comments.render.click.InteractionFeedClickHandler;
import app.live.core.show.module.comments.render.click.NoticeFeedClickHandler;
import app.live.core.show.module.comments.render.click.RichTextFeedClickHandler;
import app.live.core.show.module.comments.render.click.SystemFeedClickHandler;
import app.live.core.show.module.comments.render.click.TaskFeedClickHandler;
import app.live.core.show.module.comments.voice.AnchorVoiceCommentPresenter;
import app.live.core.show.module.comments.voice.model.AnchorVoiceFeed;
import app.config.SwitchConfig;
import app.live.core.show.module.config.SwitchKey;
import app.live.core.show.module.event.EventFeed;
import app.live.core.show.module.follow.FollowFeed;
import app.live.core.show.module.gift.privilege.PrivilegeFeed;
import app.live.audience.gift.privilege.TopPrivilegePresenter;
import app.live.core.show.module.interaction.InteractionController;
import app.live.core.show.module.interaction.InteractionFeed;
import app.live.core.show.module.interaction.InteractionNoticeFeed;
import app.live.core.show.module.log.CommentClickLogger;
import app.live.core.show.module.message.MessageFeed;
import app.live.core.show.module.notice.NoticeFeed;
import app.live.core.show.module.pk.PkFeed;
import app.live.core.show.module.pk.PkPresenter;
import app.live.core.show.module.richtext.RichTextFeed;
import app.live.core.show.module.system.SystemFeed;
import app.utility.ScreenUtils;
import app.live.core.show.module.voiceparty.VoicePartyFeed;
import app.live.core.show.module.watch.WatchFeed;
import app.inject.InjectorProvider;
import app.common.core.prefs.store.PreferenceHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import net.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class LiveChatPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Both widths are read from dimension resources once, at class load. onChatStateChanged adds
     * one of them to the right margin while a chat panel is shown.
     */
    public static final int CHAT_VIDEO_VIEW_WIDTH = ResourceHelper.getDimensionPixelSize(2131166747);
    public static final int CHAT_VIEW_WIDTH = ResourceHelper.getDimensionPixelSize(2131166341);

    @Inject("LIVE_FRAGMENT")
    public LiveBaseFragment liveFragment;
    @Inject
    public LiveCallerContext liveContext;
    @Inject("LIVE_COMMENT_FEED_SERVICE")
    public CommentFeedService commentFeedService;
    @Inject("LIVE_COMBO_COMMENT_SERVICE")
    public ComboCommentService comboCommentService;
    @Inject("LIVE_ANCHOR_VOICE_COMMENT_MESSAGE_SERVICE")
    public AnchorVoiceCommentPresenter.Service anchorVoiceCommentService;
    @Inject("LIVE_GIFT_SENDER_TOP_PRIVILEGE_SERVICE")
    public TopPrivilegePresenter.Service giftTopPrivilegeService;
    @Inject("LIVE_ENTER_ROOM_MESSAGE_AREA_SERVICE")
    public EnterRoomMessagePresenter.Service enterRoomMessageService;
    /**
     * Null until onCreate builds it. onBind, onDestroy, onChatStateChanged and the comment-update
     * handler all dereference it, so onCreate must run first.
     */
    @Provider
    public CommentsViewManager floatingViewManager;
    /**
     * One dispatch config is shared by the feed, styled, simple and notice delegates registered in
     * onBind, so its style provider and enabled flag apply to all four.
     */
    public MessageDispatchConfig messageDispatcher = new MessageDispatchConfig();
    /**
     * Exposed to the room's other parts through the provider annotation. onBind sets it to
     * disabled each time the presenter binds.
     */
    @Provider
    public CommentsStateProvider chatStateProvider = new LiveChatPresenterStateProvider(this);
    public LiveCommentsView commentsView;
    public ChatStateManager.Observer chatStateObserver = new ChatStateChangeObserver(this);
    public ComboCommentService.Listener comboCommentListener = new ComboCommentListener(this);
    public CommentsController commentsController;
    public boolean isResumed;

    /**
     * Configures the shared dispatcher before any delegate exists, then adds the anchor-voice and
     * enter-room children so they are managed with this presenter.
     */
    public LiveChatPresenter() {
        MessageDispatchConfig dispatchConfig = this.messageDispatcher;
        dispatchConfig.styleProvider = new DefaultStyleProvider();
        dispatchConfig.enabled = true;
        add(new AnchorVoiceCommentPresenter());
        add(new EnterRoomMessagePresenter());
    }

    @Override
    public Object getObjectByTag(String str) {
        // Hands back a fresh injector or provider for the two known tags, and null for any other
        // tag.
        if (str.equals("injector")) {
            return new LiveChatPresenterInjector();
        }
        if (str.equals("provider")) {
            return new LiveChatPresenterProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(LiveChatPresenter.class, new LiveChatPresenterInjector());
        } else if (str.equals("provider")) {
            hashMap.put(LiveChatPresenter.class, new LiveChatPresenterProvider());
        } else {
            // An unknown tag still yields a one-entry map, with this class mapped to null rather
            // than an empty map.
            hashMap.put(LiveChatPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onBind() {
        ItemTypeRegistry viewManager = this.floatingViewManager;
        // Each feed class gets its own click handler, wrapping a listener that calls back into
        // this presenter. All these feed classes then share item type 1 below.
        FeedItemDelegate feedDelegate = new FeedItemDelegate(this.messageDispatcher);
        feedDelegate.handlers.put(FollowFeed.class, new FollowFeedClickHandler(new FollowFeedClickListener(this)));
        feedDelegate.handlers.put(PrivilegeFeed.class, new ComboCommentPresenter(new PrivilegeFeedClickListener(this)));
        feedDelegate.handlers.put(NoticeFeed.class, new NoticeFeedClickHandler(new NoticeFeedClickListener(this)));
        feedDelegate.handlers.put(InteractionFeed.class, new InteractionFeedClickHandler(new InteractionFeedClickListener(this)));
        feedDelegate.handlers.put(ConversionFeed.class, new ConversionFeedClickHandler(new ConversionFeedClickListener(this)));
        feedDelegate.handlers.put(SystemFeed.class, new SystemFeedClickHandler(new SystemFeedClickListener(this)));
        feedDelegate.handlers.put(ExtensionFeed.class, new ExtensionFeedClickHandler(new ExtensionFeedClickListener(this)));
        feedDelegate.handlers.put(TaskFeed.class, new TaskFeedClickHandler(new TaskFeedClickListener(this)));
        feedDelegate.handlers.put(AnchorVoiceFeed.class, new AnchorVoiceFeedClickHandler(new AnchorVoiceFeedClickListener(this)));
        feedDelegate.handlers.put(RichTextFeed.class, new RichTextFeedClickHandler(new RichTextFeedClickListener(this)));
        viewManager.registerItemType(1, feedDelegate, feedDelegate.getFeedClasses());
        // Types 2 to 6 each draw a single message class. The number is the view type the
        // recycled-view pool and adapter go by.
        viewManager.registerItemType(3, new VoicePartyItemDelegate(), VoicePartyFeed.class);
        viewManager.registerItemType(2, new PkItemDelegate(), PkFeed.class);
        viewManager.registerItemType(4, new StyledMessageItemDelegate(this.messageDispatcher), StyledMessage.class);
        viewManager.registerItemType(5, new SimpleMessageItemDelegate(this.messageDispatcher), SimpleMessage.class);
        viewManager.registerItemType(6, new NoticeMessageItemDelegate(this.messageDispatcher), NoticeMessage.class);
        // Built only after every item type is registered, over the same view manager.
        this.commentsController = new CommentsController(this.presenterContext.target, this.floatingViewManager);
        this.chatStateProvider.setEnabled(false);
        // Only these four chat states reach onChatStateChanged. onUnbind removes the same observer
        // instance.
        this.liveContext.chatStateManager.registerObserver(this.chatStateObserver, new ChatStateManager.State[]{ChatStateManager.ChatState.ANCHORS_CHAT_GUIDE, ChatStateManager.ChatState.CHAT_BETWEEN_ANCHORS, ChatStateManager.ChatState.CHAT_VIDEO_VIEW, ChatStateManager.ChatState.CHAT_WITH_GUEST});
        this.comboCommentService.addListener(this.comboCommentListener);
        // Margins are set only while the presenter has an activity. In portrait the right margin
        // is 22% of the screen width, for example 1080 px giving (int) 237.6 = 237. In landscape
        // it is a fixed 10 dp.
        if (getActivity() != null) {
            MarginPriority bottomPriority = MarginPriority.DEFAULT;
            this.floatingViewManager.setMargin(MarginType.BOTTOM_MARGIN, 0, ResourceHelper.dpToPx(18.5f));
            MarginPriority rightPriority = MarginPriority.DEFAULT;
            this.floatingViewManager.setMargin(MarginType.RIGHT_MARGIN, 0, ScreenUtils.isLandscape() ? ResourceHelper.dpToPx(10.0f) : (int) (ScreenUtils.getScreenWidth() * 0.22f));
        }
        // Item type 1, the feed delegate, keeps up to 30 spare views for an audio stream and 20
        // for any other stream type.
        this.commentsView.getRecycledViewPool().setMaxRecycledViews(1, this.liveContext.liveStreamInfo.getStreamType() == LiveStreamType.AUDIO.toInt() ? 30 : 20);
        ((LayoutController) this.floatingViewManager).addLayoutListener(new CommentsLayoutListener(this));
        // Gift feeds are merged only when the switch config enables this key.
        this.commentFeedService.setMergeGiftFeed(SingletonRegistry.get(SwitchConfig.class).isEnabled(SwitchKey.LIVE_COMMENT_MERGE_GIFT_FEED));
        // Each emitted comment config goes through CommentConfigConsumer. Errors reach an empty
        // consumer and are dropped. The subscription lives in the presenter's disposables.
        this.disposables.add(this.liveContext.commentConfigSource.observe().subscribe(new CommentConfigConsumer(this), Functions.emptyConsumer()));
        // Registered last, after the view manager and adapter exist, since onEventMainThread
        // redraws through them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate() {
        // Reads commentsView, so doBindView has to have run before this.
        this.floatingViewManager = CommentsViewManagers.create(new CommentsViewConfig(), this.commentsView);
    }

    @Override
    public void onUnbind() {
        // Clears the resumed flag. It also undoes the chat-state observer, the combo-comment
        // listener and the registration made at the end of onBind.
        this.isResumed = false;
        this.liveContext.chatStateManager.unregisterObserver(this.chatStateObserver, new ChatStateManager.State[0]);
        this.comboCommentService.removeListener(this.comboCommentListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the config's batch size and fold settings into the comment feed service.
     */
    public void applyCommentConfig(LiveCommentConfig config) throws Exception {
        commentFeedService.setDisplayBatchSize(config.mCommentDisplayBatchSize);
        commentFeedService.setFoldMessageConfig(config.mLiveCommentsFoldMessageConfig);
    }

    public boolean onAnchorVoiceFeedClick(AnchorVoiceFeed feed, View view) {
        // Returns false on both paths. When the voice-comment service doesn't handle the feed, the
        // tap falls back to the generic onFeedClick.
        if (anchorVoiceCommentService.handleFeedClick(feed)) {
            return false;
        }
        onFeedClick(feed);
        return false;
    }

    public boolean onConversionFeedClick(ConversionFeed feed, View view) {
        // Opens the conversion by the feed's id, passing 1 and null as the remaining arguments.
        liveContext.conversionService.openConversion(feed.mConversionId, 1, null);
        return false;
    }

    public boolean onInteractionFeedClick(InteractionFeed feed, View view) {
        InteractionController.Callback callback = liveContext.interactionCallback;
        // With no interaction callback the tap does nothing. When there is one, it is called with
        // null rather than with the tapped feed.
        if (callback == null) {
            return false;
        }
        callback.onFeedClick(null);
        return false;
    }

    public boolean onPrivilegeFeedClick(PrivilegeFeed feed, View view) {
        // A privilege feed without a user is logged with an empty user id.
        CommentClickLogger.logPrivilegeFeedClick(liveContext.liveStreamInfo.getLiveStreamPackage(), feed.getUser() == null ? "" : feed.getUser().mId);
        giftTopPrivilegeService.onFeedClick();
        return false;
    }

    public boolean onRichTextFeedClick(RichTextFeed feed, View view) {
        LiveStreamRichTextFeed.ButtonSegment buttonSegment = null;
        // Only the first button segment counts; the loop stops there.
        for (LiveStreamRichTextFeed.RichTextSegment richTextSegment : feed.mSegments) {
            // content case 4 holds a button segment
            if (richTextSegment.getContentCase() == 4) {
                buttonSegment = richTextSegment.getButton();
                break;
            }
        }
        // The link opens only when a button segment was found and its action type is 2. Any other
        // button does nothing.
        if (!(buttonSegment == null || buttonSegment.actionType != 2)) {
            LiveLinkOpener.open(getActivity(), ((Fragment) liveContext.fragment).getFragmentManager(), buttonSegment.actionLink, "live_rich_text_button_segment", "live_rich_text_button_segment", LiveLinkOpener.getDefaultParams(), "3", 0.0f);
        }
        return false;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.commentsView = (LiveCommentsView) view.findViewById(2131304982);
    }

    /**
     * Releases the view manager built in onCreate.
     */
    @Override
    public void onDestroy() {
        this.floatingViewManager.release();
    }

    /**
     * Any comment update posted on the event bus redraws every item, on the main thread, through
     * the view manager's adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveCommentsUtils.CommentUpdateEvent commentUpdateEvent) {
        ((RecyclerView.Adapter) this.floatingViewManager.getAdapter()).notifyDataSetChanged();
    }

    /**
     * A shown panel takes the video-view width for CHAT_VIDEO_VIEW and the chat-view width for the
     * other states, plus 20 dp. For example, 300 px at density 2 gives 300 + 40 = 340. A hidden
     * panel sets 0.
     */
    public void onChatStateChanged(ChatStateManager.State state, boolean visible) {
        int margin;
        if (visible) {
            margin = (state == ChatStateManager.ChatState.CHAT_VIDEO_VIEW ? CHAT_VIDEO_VIEW_WIDTH : CHAT_VIEW_WIDTH) + ResourceHelper.dpToPx(20.0f);
        } else {
            margin = 0;
        }
        MarginPriority priority = MarginPriority.CHAT;
        // Written under key 4, while onBind writes the default right margin under key 0.
        this.floatingViewManager.setMargin(MarginType.RIGHT_MARGIN, 4, margin);
    }

    public void onFeedClick(LiveMessage feed) {
        // Taps are ignored once the live fragment is no longer added.
        if (((Fragment) liveFragment).isAdded()) {
            if (feed instanceof VoicePartyFeed) {
                ClientContent.LiveStreamPackage liveStreamPackage = this.liveContext.liveStreamInfo.getLiveStreamPackage();
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action = 30389;
                ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
                contentPackage.liveStreamPackage = liveStreamPackage;
                ClientLogger.logEvent(1, elementPackage, contentPackage);
                // The tap is logged before the checks. An active KTV or theater voice party shows
                // a toast instead of opening the voice party panel.
                if (this.liveContext.chatStateManager.isActive(ChatStateManager.ChatState.VOICE_PARTY_KTV)) {
                    ToastUtil.showInfo(2131693543);
                } else if (this.liveContext.chatStateManager.isActive(ChatStateManager.ChatState.VOICE_PARTY_THEATER)) {
                    ToastUtil.showInfo(2131697804);
                } else {
                    this.liveContext.voicePartyService.open("FEED");
                }
            } else if (feed instanceof PkFeed) {
                PkPresenter.Service pkService = this.liveContext.pkService;
                // The entry logic runs when no PK service exists or its entry is enabled. With no
                // service only the log is written.
                if (pkService == null || pkService.isEntryEnabled()) {
                    PkPresenter.Service currentPkService = this.liveContext.pkService;
                    if (currentPkService != null) {
                        // The stored flag defaults to false, so the service is told true until the
                        // bubble tip has been recorded as shown.
                        currentPkService.onEntryClick(!PreferenceHolder.preferences.getBoolean("hasShownPkEntryBubbleTip", false));
                    }
                    ClientContent.LiveStreamPackage pkLiveStreamPackage = this.liveContext.liveStreamInfo.getLiveStreamPackage();
                    ClientEvent.ElementPackage elementPackage2 = new ClientEvent.ElementPackage();
                    elementPackage2.action = 30672;
                    ClientContent.ContentPackage contentPackage2 = new ClientContent.ContentPackage();
                    contentPackage2.liveStreamPackage = pkLiveStreamPackage;
                    ClientLogger.logEvent(1, elementPackage2, contentPackage2);
                }
            } else {
                // The instanceof checks run in order, and the first match wins. Extension and
                // conversion feeds get no user, so their taps show nothing.
                UserInfo user = feed instanceof RichTextFeed ? ((RichTextFeed) feed).getUserInfo() : feed instanceof FollowFeed ? ((FollowFeed) feed).getFollowerUserInfo() : feed instanceof ExtensionFeed ? null : feed instanceof ConversionFeed ? null : feed.getUser();
                if (user != null) {
                    UserRelationState userRelationState = new UserRelationState(user, feed.mLiveAssistantType);
                    // The profile card opens only when the relation state built from the user has
                    // a profile.
                    if (userRelationState.mProfile != null) {
                        // The last argument names the feed's kind, checked in order: user comment
                        // 17, anchor voice 18, message 19, watch 20, event 21, interaction notice
                        // 22, follow 23, privilege 109, and 44 for any other.
                        this.liveContext.profileCardService.showProfileCard(userRelationState, ProfileSource.FEED_LIST, 5, feed instanceof UserCommentFeed ? 17 : feed instanceof AnchorVoiceFeed ? 18 : feed instanceof MessageFeed ? 19 : feed instanceof WatchFeed ? 20 : feed instanceof EventFeed ? 21 : feed instanceof InteractionNoticeFeed ? 22 : feed instanceof FollowFeed ? 23 : feed instanceof PrivilegeFeed ? 109 : 44);
                    }
                }
            }
        }
    }
}
