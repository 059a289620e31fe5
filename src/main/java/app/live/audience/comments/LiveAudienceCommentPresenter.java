/*
 * Drives the comment list that a live-stream audience sees. onCreate builds a comment controller
 * over the comments view, which doBindView must already have set. onBind then registers renderers
 * and per-message-class click binders on that controller, subscribes to the comment config, and
 * attaches listeners for orientation, player, live status, business state and notices. onUnbind
 * undoes that wiring and cancels pending posts. Orientation, video-size, layout and resume signals
 * all go through scheduleLayoutUpdate, which posts a height-update runnable tagged with this
 * presenter. updateCommentAreaHeight sizes the comment container from the stream type, the video
 * aspect ratio and the screen geometry.
 */
package app.live.audience.comments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.smile.gifmaker.R;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.kuaishou.live.comments.view.LiveCommentsView;
import com.kuaishou.live.core.show.comments.LiveCommentsUtils;
import com.kuaishou.live.core.show.comments.combocommnet.LiveComboCommentView;
import com.kuaishou.live.core.show.comments.voicecomment.VoiceCommentAudiencePart;
import com.kuaishou.live.entry.streamtype.LiveStreamTypeLogger;
import com.kuaishou.livestream.message.nano.LiveStreamRichTextFeed;
import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.user.User;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.retrofit.model.KwaiException;

import app.base.ad.AdActionReporter;
import app.event.LocalTabHideEvent;
import app.base.home.follow.event.FollowStateEvent;
import app.base.util.OrientationUtils;
import app.base.util.ViewUtils;
import app.image.UriUtils;
import app.util.CommonUtils;
import app.live.adlog.params.AdLogParams;
import app.live.audience.announcement.AnnouncementMessage;
import app.live.audience.comments.combo.ComboCommentController;
import app.live.audience.comments.combo.ComboCommentService;
import app.live.audience.comments.layout.AudioLayoutListener;
import app.live.audience.comments.layout.CommentAreaHeightController;
import app.live.audience.comments.layout.CommentStyle;
import app.live.audience.comments.render.CommentItemRenderer;
import app.live.audience.comments.render.CommentLayoutHelper;
import app.live.audience.comments.render.CommentRenderContext;
import app.live.audience.comments.render.GameGiftMessageRenderer;
import app.live.audience.comments.render.GameTaskMessageRenderer;
import app.live.audience.comments.render.LuckyCommentRenderer;
import app.live.audience.comments.render.binder.AnnouncementBinder;
import app.live.audience.comments.render.binder.ConversionBinder;
import app.live.audience.comments.render.binder.LiveNoticeBinder;
import app.live.audience.comments.render.binder.RichTextBinder;
import app.live.audience.comments.render.binder.ShareMessageBinder;
import app.live.audience.comments.render.binder.ShopMessageBinder;
import app.live.audience.comments.render.binder.TopPrivilegeBinder;
import app.live.audience.comments.render.binder.VoiceCommentBinder;
import app.live.audience.comments.render.binder.WishMessageBinder;
import app.live.audience.comments.send.CommentSendPresenter;
import app.live.audience.comments.voice.VoiceCommentAudienceServiceImpl;
import app.live.audience.comments.voice.VoiceCommentPresenter;
import app.live.audience.comments.voice.VoiceCommentRetryListener;
import app.live.audience.comments.voice.message.VoiceCommentMessage;
import app.live.audience.gift.privilege.TopPrivilegeMessage;
import app.live.audience.gift.privilege.TopPrivilegePresenter;
import app.live.audience.helper.LiveCommentUtils;
import app.live.core.show.audience.tools.LiveAudienceUtils;
import app.live.audience.notice.LiveNoticeMessage;
import app.live.audience.richtext.RichTextMessage;
import app.live.audience.room.AudienceRoomState;
import app.live.audience.share.ShareMessage;
import app.live.audience.status.LiveStatusListener;
import app.live.basic.config.LiveCommentConfig;
import app.live.core.client.base.context.LiveContext;
import app.core.main.detail.orientation.OrientationHelper;
import app.live.basic.orientation.OrientationListener;
import app.live.basic.web.LiveWebUtils;
import app.live.biz.listener.LiveBizStateListener;
import app.live.biz.registry.LiveBizRegistry;
import app.live.commentview.CommentController;
import app.live.commentview.CommentControllerConfig;
import app.live.commentview.CommentControllers;
import app.live.commentview.render.CommentRendererRegistry;
import app.live.commentview.state.CommentViewProperty;
import app.live.commentview.state.CommentViewState;
import app.live.commerce.conversion.ConversionMessage;
import app.live.extra.wish.WishMessage;
import app.live.game.GameGiftMessage;
import app.live.game.LuckyCommentMessage;
import app.live.game.lucky.LuckyCommentPresenter;
import app.live.game.task.message.GameTaskMessage;
import app.live.core.data.model.LiveStreamType;
import app.live.model.stream.UserMessage;
import app.live.player.LivePlayer;
import app.live.shop.message.ShopMessage;
import mvp.core.ViewBinder;
import app.mvps.inject.ObjectByTagProvider;
import mvp.presenter.BasePresenter;
import app.config.SwitchConfig;
import app.platform.follow.FollowPlugin;
import app.reco.tag.follow.FollowEvent;
import app.platform.prefs.LivePrefs;
import app.platform.router.RouterPlugin;
import app.shared.collect.CollectionUtils;
import app.utility.DisplayUtils;
import app.utility.UiThreadUtils;
import app.utility.plugin.Plugins;
import app.widget.sheet.ActionSheet;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class LiveAudienceCommentPresenter extends BasePresenter implements ViewBinder, ObjectByTagProvider {
    /**
     * Created in the constructor but added to the player only on onBind's classic-style path.
     * onUnbind removes it for every style.
     */
    public LivePlayer.LivePlayerListener playerStateListener;
    /**
     * Method reference to onVideoSizeChanged, so every video size change only reschedules the
     * layout update.
     */
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    public LiveStatusListener liveStatusListener;
    /**
     * Set in doBindView and cast to RecyclerView in both doBindView and onBind. The comment
     * controller is created over this view, so it must be bound before onCreate runs.
     */
    public LiveCommentsView commentsView;
    /**
     * Shared room state that nearly every method reads: player, room helper, stream model, style
     * config and several optional services.
     */
    @Inject
    public LiveContext liveContext;
    @Inject
    public OrientationHelper orientationHelper;
    /**
     * Used only by sendComboComment, either to append to an open editor or to send directly.
     */
    @Inject("LIVE_AUDIENCE_SEND_COMMENTS_SERVICE")
    public CommentSendPresenter.SendService sendCommentsService;
    @Inject("LIVE_COMMENT_FEED_SERVICE")
    public CommentFeedService commentFeedService;
    @Inject("LIVE_COMBO_COMMENT_SERVICE")
    public ComboCommentService comboCommentService;
    @Inject("LIVE_AUDIENCE_VOICE_COMMENT_MESSAGE_SERVICE")
    public VoiceCommentPresenter.Service voiceCommentMessageService;
    @Inject("LIVE_ENTER_ROOM_MESSAGE_AREA_SERVICE")
    public EnterRoomMessagePresenter.Service enterRoomMessageAreaService;
    /**
     * May be absent, so onUserAvatarClick checks it for null before calling it.
     */
    @Inject("LIVE_GIFT_SENDER_TOP_PRIVILEGE_SERVICE")
    @Nullable
    public TopPrivilegePresenter.Service giftSenderTopPrivilegeService;
    /**
     * Field initializers run before the constructor body, so the provider receives this presenter
     * while playerStateListener and the other constructor-made listeners are still null.
     */
    @Provider
    public CommentProvider commentProvider = createCommentProvider();
    /**
     * Assigned in onCreate and released in onDestroy. onBind casts it to CommentRendererRegistry
     * and CommentViewState, so the controller that CommentControllers.create returns must
     * implement both.
     */
    @Provider
    public CommentController commentController;
    public OrientationListener orientationListener = new CommentOrientationListener(this);
    /**
     * Stays null in the GameZone style and after onUnbind. updateCommentAreaHeight uses that null
     * to skip all sizing.
     */
    public CommentAreaHeightController commentAreaHeightController;
    /**
     * A HashSet, so adding the same listener twice keeps one copy. onUnbind clears it.
     */
    public HashSet<ComboCommentController.Listener> comboCommentListeners = new HashSet<>();
    /**
     * Holds the second, forbid-status subscription. Unlike the config subscription in
     * autoDisposables, onUnbind disposes it explicitly.
     */
    public Disposable commentConfigDisposable;
    public LiveBizStateListener bizStateListener;
    /**
     * Created only when the notice list is enabled. onUnbind removes it and sets it back to null,
     * so an unbind without a listener skips the removal.
     */
    private NoticeListListener noticeListListener;
    /**
     * Set to true by handleCommentError on a 304 error. Nothing in this class sets it back to
     * false.
     */
    public boolean commentFeedNotModified = false;
    /**
     * This class only clears the field, in onUnbind.
     */
    public String pendingText;

    /**
     * Builds the three listeners that onBind may register and adds two child presenters through
     * add.
     */
    public LiveAudienceCommentPresenter() {
        playerStateListener = new CommentPlayerStateListener(this);
        videoSizeChangedListener = this::onVideoSizeChanged;
        liveStatusListener = new LiveStatusCommentListener(this);
        add(new VoiceCommentPresenter());
        add(new EnterRoomMessagePresenter());
    }

    /**
     * Overwrites the client-side source type of the given ad log params with the fixed value 4.
     */
    public static void fillAdLogParams(AdLogParams params) throws Exception {
        params.clientParams.sourceType = 4;
    }

    /**
     * The order matters: renderers are registered before any listener can deliver messages.
     * Subscriptions and listeners that apply to every style come first, and the early return near
     * the end cuts off the classic-only ones.
     */
    @Override
    public void onBind() {
        // The chosen style feeds the shared render context below, so every renderer uses the same
        // text configuration.
        CommentStyle style;
        if (this.liveContext.liveStyleConfig.mIsGameZoneNewLiveStyle) {
            style = new CommentStyle.GameZone();
        } else {
            style = new CommentStyle.Classic();
        }
        // One render context is shared by the item renderer and the three game renderers, which
        // gives them the same layout helper and text style.
        CommentRenderContext renderContext = new CommentRenderContext();
        renderContext.layoutHelper = new CommentLayoutHelper();
        renderContext.style = style;
        renderContext.textStyle = CommentRenderContext.buildTextStyle(style.getTextConfig());
        // The item renderer picks a binder by message class. Putting a second binder under the
        // same class would replace the first. Each binder receives a click listener built around
        // this presenter.
        CommentItemRenderer itemRenderer = new CommentItemRenderer(renderContext);
        LiveNoticeBinder liveNoticeBinder = new LiveNoticeBinder(new LiveNoticeClickListener(this));
        itemRenderer.binders.put(LiveNoticeMessage.class, liveNoticeBinder);
        TopPrivilegeBinder topPrivilegeBinder = new TopPrivilegeBinder(new TopPrivilegeClickListener(this));
        itemRenderer.binders.put(TopPrivilegeMessage.class, topPrivilegeBinder);
        AnnouncementBinder announcementBinder = new AnnouncementBinder(new AnnouncementClickListener(this));
        itemRenderer.binders.put(AnnouncementMessage.class, announcementBinder);
        ShareMessageBinder shareMessageBinder = new ShareMessageBinder(new ShareMessageClickListener(this));
        itemRenderer.binders.put(ShareMessage.class, shareMessageBinder);
        ConversionBinder conversionBinder = new ConversionBinder(new ConversionClickListener(this));
        itemRenderer.binders.put(ConversionMessage.class, conversionBinder);
        ShopMessageBinder shopMessageBinder = new ShopMessageBinder(new ShopMessageClickListener(this));
        itemRenderer.binders.put(ShopMessage.class, shopMessageBinder);
        WishMessageBinder wishMessageBinder = new WishMessageBinder(new WishMessageClickListener(this));
        itemRenderer.binders.put(WishMessage.class, wishMessageBinder);
        VoiceCommentBinder voiceCommentBinder = new VoiceCommentBinder(new VoiceCommentClickListener(this));
        itemRenderer.binders.put(VoiceCommentMessage.class, voiceCommentBinder);
        RichTextBinder richTextBinder = new RichTextBinder(new RichTextClickListener(this));
        itemRenderer.binders.put(RichTextMessage.class, richTextBinder);
        // Registers view types 1, 4, 5 and 6. Type 1 covers every class the item renderer reports
        // from getItemTypes, and each game renderer handles one message class.
        CommentRendererRegistry rendererRegistry = (CommentRendererRegistry) this.commentController;
        rendererRegistry.register(1, itemRenderer, itemRenderer.getItemTypes());
        rendererRegistry.register(4, new GameGiftMessageRenderer(renderContext), GameGiftMessage.class);
        rendererRegistry.register(5, new LuckyCommentRenderer(renderContext, new LuckyCommentClickListener(this)), LuckyCommentMessage.class);
        rendererRegistry.register(6, new GameTaskMessageRenderer(renderContext), GameTaskMessage.class);
        // onUnbind unregisters this subscriber. The EventBus library rejects a second register of
        // the same subscriber, so onBind must not run twice without an onUnbind in between.
        EventBus.getDefault().register(this);
        // The pool limit applies only to view type 1, the item renderer's type: 30 recycled views
        // for audio streams and 20 for all others.
        RecyclerView.RecycledViewPool recycledViewPool = ((RecyclerView) this.commentsView).getRecycledViewPool();
        int maxRecycledViews;
        if (this.liveContext.roomHelper.getStreamType() == LiveStreamType.AUDIO.toInt()) {
            maxRecycledViews = 30;
        } else {
            maxRecycledViews = 20;
        }
        recycledViewPool.setMaxRecycledViews(1, maxRecycledViews);
        ((CommentViewState) this.commentController).addScrollListener(new CommentScrollListener(this));
        ((CommentViewState) this.commentController).addItemListener(new CommentItemListener(this));
        // Enabling add-combo depends on a remote switch read once at bind time, so later switch
        // changes take effect only on the next bind.
        this.comboCommentService.setAddComboEnabled(SwitchConfig.getBoolean("enableAddComboComment"));
        this.comboCommentService.setOnComboClickListener(new ComboCommentClickListener(this));
        // observeConfig is subscribed twice. This subscription applies the feed settings and is
        // disposed through autoDisposables. The next one applies the forbid status and is kept in
        // a field that onUnbind disposes.
        Disposable configDisposable = this.liveContext.commentConfigProvider.observeConfig()
                .subscribe(new CommentConfigConsumer(this), CommentConfigErrorConsumer.INSTANCE);
        autoDisposables.add(configDisposable);
        this.commentConfigDisposable = this.liveContext.commentConfigProvider.observeConfig()
                .subscribe(new ForbidStatusConsumer(this), ForbidStatusErrorConsumer.INSTANCE);
        // Right margin and the height controller exist only in the classic style. In the GameZone
        // style commentAreaHeightController stays null, so updateCommentAreaHeight does nothing.
        if (!this.liveContext.liveStyleConfig.mIsGameZoneNewLiveStyle) {
            // The margin is written once here and again by handleConfigurationChanged on each
            // return to portrait.
            int computeRightMargin = computeRightMargin();
            CommentUpdateReason reason = CommentUpdateReason.DEFAULT;
            ((CommentViewState) this.commentController).setProperty(CommentViewProperty.RIGHT_MARGIN, 0, computeRightMargin);
            this.commentAreaHeightController = new CommentAreaHeightController(viewHolder.rootView, this.liveContext);
        }
        // Runs after the height controller is created, so on the classic path the first posted
        // update has a controller to size.
        scheduleLayoutUpdate();
        // Kept in a field because onUnbind needs the same instance to remove it.
        BizStateChangeListener bizStateChangeListener = new BizStateChangeListener(this);
        this.bizStateListener = bizStateChangeListener;
        this.liveContext.bizStateManager.addListener(bizStateChangeListener);
        this.comboCommentListeners.add(new ComboCommentStateListener(this));
        // Both the listener and its later removal depend on this flag.
        if (this.liveContext.isNoticeListEnabled) {
            this.noticeListListener = new NoticeListListener(this);
            this.liveContext.noticeListManager.addListener(this.noticeListListener);
        }
        // The GameZone style stops here, so the orientation, player, live status and layout listeners
        // below are never registered for it. onUnbind still removes them for every style.
        if (this.liveContext.liveStyleConfig.mIsGameZoneNewLiveStyle) {
            return;
        }
        // Registers the shared orientation listener for classic style only. The true argument is
        // passed through to the helper.
        this.orientationHelper.addListener(this.orientationListener, true);
        LivePlayer player = this.liveContext.player;
        player.stateListeners.add(this.playerStateListener);
        this.liveContext.player.addVideoSizeChangedListener(this.videoSizeChangedListener);
        this.liveContext.liveStatusDispatcher.addListener(this.liveStatusListener);
        // The cast lets the layout observable be subscribed with the consumer pair. Every emission
        // only reschedules the layout update.
        Disposable layoutDisposable = ((Observable) this.liveContext.layoutStateObservable)
                .subscribe(new LayoutStateConsumer(this), LayoutStateErrorConsumer.INSTANCE);
        autoDisposables.add(layoutDisposable);
    }

    @Override
    public void onCreate() {
        // The controller must exist before onBind, which casts it and registers renderers on it.
        // It wraps whatever commentsView holds at this point.
        this.commentController = buildPlayerController(new CommentControllerConfig());
    }

    @Override
    public void onUnbind() {
        // Tears down in roughly reverse order of onBind. Removals run even for listeners that
        // onBind skipped in the GameZone style.
        EventBus.getDefault().unregister(this);
        // Detaches the global layout listener, cancels runnables posted with the controller as
        // token, and zeroes its cached heights before dropping the reference.
        CommentAreaHeightController controller = this.commentAreaHeightController;
        if (controller != null) {
            controller.detachLayoutListener();
            UiThreadUtils.removeCallbacks(controller);
            controller.measuredHeight = 0;
            controller.commentHeight = 0;
            this.commentAreaHeightController = null;
        }
        HashSet<ComboCommentController.Listener> listeners = this.comboCommentListeners;
        if (listeners != null) {
            listeners.clear();
        }
        Disposable disposable = this.commentConfigDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // Removed without a null check; onBind always sets this listener.
        this.liveContext.bizStateManager.removeListener(this.bizStateListener);
        if (this.noticeListListener != null) {
            this.liveContext.noticeListManager.removeListener(this.noticeListListener);
            this.noticeListListener = null;
        }
        this.orientationHelper.removeListener(this.orientationListener);
        LivePlayer player = this.liveContext.player;
        player.stateListeners.remove(this.playerStateListener);
        this.liveContext.player.removeVideoSizeChangedListener(this.videoSizeChangedListener);
        this.liveContext.liveStatusDispatcher.removeListener(this.liveStatusListener);
        // Cancels any CommentHeightUpdateRunnable still queued by scheduleLayoutUpdate, because
        // those posts use this presenter as their token.
        UiThreadUtils.removeCallbacks(this);
        this.pendingText = null;
    }

    /**
     * Creates the controller over the current commentsView with the given config. onCreate passes
     * a fresh default config.
     */
    public CommentController buildPlayerController(@NonNull CommentControllerConfig config) {
        return CommentControllers.create(config, this.commentsView);
    }

    /**
     * The provider refreshes on every change. Nothing else happens while the comment area is
     * frozen. In landscape the feed pauses, the view gets value 4 under the visibility property,
     * and the combo and enter-room areas hide. In portrait the right margin is recomputed, the
     * feed resumes, the view gets value 0, and both areas show again.
     */
    public void handleConfigurationChanged(Configuration configuration) {
        this.commentProvider.refresh();
        if (LiveAudienceUtils.isCommentAreaFrozen()) {
            return;
        }
        if (this.orientationHelper.isLandscape) {
            this.commentFeedService.pause();
            CommentUpdateReason reason = CommentUpdateReason.CONFIGURATION_CHANGED;
            ((CommentViewState) this.commentController).setProperty(CommentViewProperty.VISIBILITY, 14, 4);
            this.comboCommentService.hide();
            this.enterRoomMessageAreaService.hide();
            return;
        }
        int computeRightMargin = computeRightMargin();
        CommentUpdateReason marginReason = CommentUpdateReason.DEFAULT;
        ((CommentViewState) this.commentController).setProperty(CommentViewProperty.RIGHT_MARGIN, 0, computeRightMargin);
        this.commentFeedService.resume();
        CommentUpdateReason visibilityReason = CommentUpdateReason.CONFIGURATION_CHANGED;
        ((CommentViewState) this.commentController).setProperty(CommentViewProperty.VISIBILITY, 14, 0);
        this.comboCommentService.show();
        this.enterRoomMessageAreaService.show();
    }

    /**
     * Each feed entry resets the comment-guide preference to not shown, resumes the feed, and
     * forwards a follow-state event built from the feed's user and entity.
     */
    public void handleFeedEnter(LiveStreamFeedWrapper liveStreamFeedWrapper, User user) throws Exception {
        LivePrefs.setCommentGuideShown(false);
        this.commentFeedService.resume();
        Plugins.get(FollowPlugin.class).onFollowEvent((FollowEvent) new FollowStateEvent(liveStreamFeedWrapper.getUser(), liveStreamFeedWrapper.mEntity));
    }

    /**
     * Does nothing while comments are blocked, when the view is null, or when its combo text is
     * empty. Otherwise it marks the combo as sent. An open editor receives the text appended to
     * its content. With no editor, the text is sent directly unless a send is already in progress.
     * The send is logged in every one of these cases, even when an in-flight send makes this call
     * skip sending.
     */
    public void sendComboComment(LiveComboCommentView liveComboCommentView) {
        if (!this.liveContext.commentBlocker.isBlocked()) {
            if (liveComboCommentView != null) {
                String comboContent = liveComboCommentView.getComboContent();
                if (!TextUtils.isEmpty(comboContent)) {
                    this.liveContext.comboCommentSent = true;
                    if (this.sendCommentsService.isEditorShowing()) {
                        this.sendCommentsService.appendText((CharSequence) comboContent);
                    } else if (!this.sendCommentsService.isSending()) {
                        this.sendCommentsService.sendComment(comboContent, true);
                    }
                    LiveCommentUtils.logSendComment(this.liveContext.roomHelper.getStreamPackage(), CommentSource.BATTER, comboContent, "");
                }
            } else {
                return;
            }
        }
    }

    /**
     * The player's size values are ignored. The layout update reads width and height from the
     * player again when it runs.
     */
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        scheduleLayoutUpdate();
    }

    /**
     * Copies three settings from each config emission into the feed service: merging of gift
     * feeds, display batch size and fold-message settings.
     */
    public void applyCommentConfig(LiveCommentConfig config) throws Exception {
        this.commentFeedService.setMergeGiftFeedEnabled(config.mEnableCommentMergeGiftFeed);
        this.commentFeedService.setDisplayBatchSize(config.mCommentDisplayBatchSize);
        this.commentFeedService.setFoldMessageConfig(config.mLiveCommentsFoldMessageConfig);
    }

    /**
     * The emitted value is ignored. Any layout state change reschedules the height update.
     */
    public void onLayoutStateChanged(Boolean changed) throws Exception {
        scheduleLayoutUpdate();
    }

    /**
     * Any error other than a KwaiException with code 304 is ignored here.
     */
    public void handleCommentError(Throwable th) throws Exception {
        // 304: the comment feed has not changed since the last request
        if ((th instanceof KwaiException) && ((KwaiException) th).mErrorCode == 304) {
            this.commentFeedNotModified = true;
            this.commentFeedService.resume();
        }
    }

    /**
     * Logs the click with an empty user id when the message has no user, then notifies the
     * privilege service if one is injected. Always returns false.
     */
    public boolean onUserAvatarClick(TopPrivilegeMessage message, View view) {
        ClientContent.LiveStreamPackage streamPackage = this.liveContext.roomHelper.getStreamPackage();
        String userId;
        if (((UserMessage) message).getUser() == null) {
            userId = "";
        } else {
            userId = ((UserMessage) message).getUser().mId;
        }
        LiveAudienceUtils.logUserClick(streamPackage, userId);
        TopPrivilegePresenter.Service service = this.giftSenderTopPrivilegeService;
        if (service != null) {
            service.onPrivilegeMessageClick();
        }
        return false;
    }

    /**
     * Only the first segment with content case 4 counts. Action type 1 routes its link through the
     * router plugin. Action type 2 opens the link in a web sheet. Any other type, or no button
     * segment at all, does nothing. Every path returns false.
     */
    public boolean onRichTextClick(RichTextMessage message, View view) {
        LiveStreamRichTextFeed.RichTextSegment[] segments = message.mSegments;
        if (CollectionUtils.isArrayEmpty(segments)) {
            return false;
        }
        // use the first button segment of the message, if any
        LiveStreamRichTextFeed.ButtonSegment buttonSegment = null;
        for (LiveStreamRichTextFeed.RichTextSegment segment : segments) {
            if (segment.getContentCase() == 4) {
                buttonSegment = segment.getButton();
                break;
            }
        }
        if (buttonSegment != null) {
            int actionType = buttonSegment.actionType;
            if (actionType != 1) {
                if (actionType != 2) {
                    return false;
                }
                LiveWebUtils.openWebSheet(getActivity(), this.liveContext.roomHelper.getFragment().getFragmentManager(), buttonSegment.actionLink,
                        "live_rich_text_button_segment", "live_rich_text_button_segment", LiveWebUtils.getDefaultSheetStyle(), "3", 0.0F);
                return false;
            }
            // If the router returns no intent, or the presenter has no activity, the click is
            // silently dropped.
            Uri uri = UriUtils.parseUri(buttonSegment.actionLink);
            Intent intent = Plugins.get(RouterPlugin.class).createIntent(getActivity(), uri, false, false);
            if (intent != null && getActivity() != null) {
                getActivity().startActivity(intent);
            }
        }
        return false;
    }

    /**
     * Acts only on messages in the ERROR state while comments are not blocked. It shows an action
     * sheet with one text item from a string resource, and the retry listener receives both the
     * voice-comment part and this message.
     */
    public boolean onEnterRoomMessageClick(VoiceCommentMessage message, View view) {
        if (this.liveContext.commentBlocker.isBlocked()) {
            return false;
        }
        if (message.mStatus == VoiceCommentMessage.Status.ERROR) {
            VoiceCommentAudiencePart.VoiceCommentAudienceService service = this.liveContext.voiceCommentAudienceService;
            if (service == null) {
                return false;
            }
            // The service is cast to its implementation class to reach its part, so any other
            // implementation would fail with a ClassCastException.
            VoiceCommentAudiencePart part = ((VoiceCommentAudienceServiceImpl) (Object) service).part;
            ActionSheet actionSheet = new ActionSheet(part.rootView.getContext());
            ArrayList list = new ArrayList<>();
            list.add(ActionSheet.ActionSheetItem.ofText(2131696728));
            actionSheet.items.addAll(list);
            actionSheet.listener = new VoiceCommentRetryListener(part, message);
            actionSheet.show();
        }
        return false;
    }

    /**
     * Opens the conversion from the message id, passing 1 and a null third argument.
     */
    public boolean onConversionClick(ConversionMessage message, View view) {
        this.liveContext.conversionService.openConversion(message.mConversionId, 1, null);
        return false;
    }

    /**
     * Both the click log and the display of the lucky comment depend on the optional service being
     * present.
     */
    public boolean onLuckyCommentClick(LuckyCommentMessage message, View view) {
        LuckyCommentPresenter.Service luckyCommentService = this.liveContext.luckyCommentService;
        if (luckyCommentService != null) {
            luckyCommentService.showLuckyComment();
            LiveStreamTypeLogger.logClickEvent("GAME_LIVE_LUCKY_COMMENT_ICON", this.liveContext.roomHelper.getStreamPackage(), 0);
        }
        return false;
    }

    /**
     * Shows the notice only when the config marks comments as forbidden. A later config with
     * forbidden false does not remove a notice that is already shown.
     */
    public void applyForbidStatus(LiveCommentConfig config) throws Exception {
        if (config.mForbidCommentStatus.mIsForbidden) {
            this.commentFeedService.showForbidNotice(config.mForbidCommentStatus.parseToProto());
        }
    }

    /**
     * Reports only for feeds that are ads. It builds action 308 on the feed entity and runs two
     * consumers on it, a shared log-params consumer and one that carries the comment text, before
     * reporting.
     */
    public void reportAdComment(String comment) {
        LiveStreamFeedWrapper feedWrapper = this.liveContext.feedWrapper;
        if (feedWrapper != null && feedWrapper.isAd()) {
            AdActionReporter.getInstance().createAction(308, this.liveContext.feedWrapper.mEntity)
                    .apply(AdLogParamsConsumer.INSTANCE)
                    .apply(new AdCommentContentConsumer(comment))
                    .report();
        }
    }

    public void scheduleLayoutUpdate() {
        // The update is skipped with no stream model, in the GameZone style (which has no height
        // controller), or while the app is in the background. onActivityResumed schedules it again
        // on return.
        if (this.liveContext.liveStreamModel != null && !this.liveContext.liveStyleConfig.mIsGameZoneNewLiveStyle && !ActivityContext.instance.inBackground) {
            // A zero delay still defers the work to a later main-thread message. The token this
            // lets onUnbind cancel it with removeCallbacks.
            UiThreadUtils.postDelayed(new CommentHeightUpdateRunnable(this), this, 0L);
        }
    }

    /**
     * Called from a field initializer during construction, before the constructor body runs.
     */
    public CommentProvider createCommentProvider() {
        return new DefaultCommentProvider(this);
    }

    /**
     * Compact layouts use a fixed 10 dp margin. Other layouts use 26% of the display width, for
     * example 1080 px gives (int) 280.8, which is 280 px.
     */
    public int computeRightMargin() {
        if (LiveCommentUtils.isCompactLayout()) {
            return ViewUtils.dip2px(10.0f);
        }
        return (int) (LiveCommentUtils.getDisplayWidth() * 0.26f);
    }

    @Override
    @CallSuper
    public void doBindView(View view) {
        // ButterKnife binds first. The comments view is then looked up by id, and because the
        // later RecyclerView cast is unchecked, that view must be a RecyclerView.
        ButterKnife.bind(this, view);
        LiveCommentsView liveCommentsView = (LiveCommentsView) view.findViewById(R.id.live_comments);
        this.commentsView = liveCommentsView;
        ((RecyclerView) liveCommentsView).setHasFixedSize(true);
    }

    /**
     * Only opening the panel resumes the feed. Closing it does not pause the feed.
     */
    public void onPanelToggle(boolean z) {
        if (z) {
            this.commentFeedService.resume();
        }
    }

    /**
     * Audio streams take the first branch and size the area for a voice or plain audio room. All
     * other streams, including an audio stream without a controller, fall through to the video
     * sizing.
     */
    public void updateCommentAreaHeight() {
        if (this.commentAreaHeightController != null && this.liveContext.liveStreamModel.mStreamType == LiveStreamType.AUDIO.toInt()) {
            CommentAreaHeightController controller = this.commentAreaHeightController;
            boolean isVoiceRoom = ((AudienceRoomState) this.liveContext.roomHelper.roomState).isVoiceRoom();
            // wait for the first layout pass before sizing the comment area
            if (controller.anchorView.getHeight() == 0) {
                controller.detachLayoutListener();
                // The old listener is detached first, so repeated calls before layout never stack
                // listeners on the anchor view.
                controller.globalLayoutListener = new AudioLayoutListener(controller, isVoiceRoom);
                controller.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(controller.globalLayoutListener);
                return;
            }
            controller.layoutForAudio(isVoiceRoom);
            return;
        }
        // Runs only with a controller and a player. Every branch except full screen sets a height,
        // then records it, applies it and notifies listeners.
        CommentAreaHeightController controller = this.commentAreaHeightController;
        if (controller != null) {
            LivePlayer player = this.liveContext.player;
            if (player != null) {
                float videoRatio;
                if (player.getVideoHeight() == 0) {
                    videoRatio = 0.0F;
                } else {
                    // For example, 1920x1080 gives about 1.78, a wide video. 720x1280 gives
                    // 0.5625, and a height of 0 forces a ratio of 0, both of which take the
                    // fixed-height branch.
                    videoRatio = this.liveContext.player.getVideoWidth() * 1.0F / this.liveContext.player.getVideoHeight();
                }
                LiveContext liveContext = this.liveContext;
                int baseOffset = 0;
                boolean isWideVideo = videoRatio > 1.0F;
                controller.detachLayoutListener();
                // A hidden comment area gets a height of 0 and skips every other rule.
                if (!LiveWebUtils.isCommentAreaHidden(controller.liveContext, controller.commentContainer)) {
                    Resources resources = ((ViewGroup) controller.commentContainer).getContext().getResources();
                    if (OrientationUtils.isLandscape(ActivityContext.instance.getCurrentActivity())) {
                        ((ViewGroup) controller.commentContainer).getLayoutParams().height = resources.getDimensionPixelSize(2131166306);
                    } else {
                        // Full screen collapses the area and returns before commentHeight is
                        // updated or listeners are notified.
                        if (liveContext.player.isFullScreen()) {
                            controller.collapse();
                            return;
                        }
                        // A running voice party takes priority over the aspect ratio, and the
                        // party service supplies the height.
                        if (liveContext.bizRegistry.isRunning(LiveBizRegistry.Biz.VOICE_PARTY) && liveContext.voicePartyService != null) {
                            ((ViewGroup) controller.commentContainer).getLayoutParams().height = liveContext.voicePartyService.getCommentAreaHeight();
                        } else if (isWideVideo) {
                            ViewGroup.LayoutParams layoutParams = ((ViewGroup) controller.commentContainer).getLayoutParams();
                            Activity activity = ActivityContext.instance.getCurrentActivity();
                            int minHeight = CommonUtils.getDimenPx(2131166602);
                            int height;
                            // With no current activity the minimum height is used.
                            if (activity == null) {
                                height = minHeight;
                            } else {
                                int screenHeight = DisplayUtils.getScreenHeight(activity);
                                float bottomLimit = controller.bottomLimit;
                                // The cached bottom limit is recomputed when it is unset or no
                                // longer fits the screen, for example after the screen height
                                // shrinks.
                                if (bottomLimit == 0.0F || bottomLimit >= screenHeight) {
                                    controller.bottomLimit = screenHeight - controller.bottomView.getHeight();
                                }
                                // The top offset is cached from the top view only once, while it
                                // is still 0.
                                if (controller.topOffset == 0.0F) {
                                    controller.topOffset = controller.topView.getBottom();
                                }
                                LiveContext controllerContext = controller.liveContext;
                                int patternOffset = baseOffset;
                                // Pattern type 2 adds an extra dimension to the height, but only
                                // outside the GameZone style.
                                if (controllerContext.liveStreamModel.mPatternType == 2 && !controllerContext.liveStyleConfig.mIsGameZoneNewLiveStyle) {
                                    patternOffset = ViewUtils.getDimension(2131166431);
                                }
                                float currentBottomLimit = controller.bottomLimit;
                                float currentTopOffset = controller.topOffset;
                                // height the video takes when it fills the screen width
                                float videoHeight = CommonUtils.getScreenWidth() / videoRatio;
                                int giftBarHeight;
                                int bottomBarHeight;
                                // Only the gift bar height depends on the switch. The bottom bar
                                // uses the same dimension in both branches.
                                if (SwitchConfig.getBoolean("enableLiveGiftBoothNewStyle")) {
                                    giftBarHeight = CommonUtils.getDimenPx(2131166400);
                                    bottomBarHeight = CommonUtils.getDimenPx(2131166820);
                                } else {
                                    giftBarHeight = CommonUtils.getDimenPx(2131166399);
                                    bottomBarHeight = CommonUtils.getDimenPx(2131166820);
                                }
                                // For example, with a 1080 px screen width and a 16:9 ratio, the
                                // video takes 607.5 px. With a bottom limit of 2200, a top offset
                                // of 200, bars of 300 and no pattern offset, the result is (int)
                                // 1092.5, which is 1092. A negative result falls back to the
                                // minimum height.
                                height = Math.max((int) (currentBottomLimit - currentTopOffset - videoHeight - (bottomBarHeight + giftBarHeight) + patternOffset), minHeight);
                            }
                            layoutParams.height = height;
                        } else {
                            ((ViewGroup) controller.commentContainer).getLayoutParams().height = resources.getDimensionPixelSize(2131166306);
                        }
                    }
                } else {
                    ((ViewGroup) controller.commentContainer).getLayoutParams().height = 0;
                }
                // The height is read back from the layout params, so every branch records exactly
                // what was applied.
                controller.commentHeight = ((ViewGroup) controller.commentContainer).getLayoutParams().height;
                controller.applyLayout();
                controller.notifyHeightChanged();
            }
        }
    }

    /**
     * Restores a layout update that scheduleLayoutUpdate skipped while the app was in the
     * background.
     */
    public void onActivityResumed() {
        scheduleLayoutUpdate();
    }

    public void refreshNoticeList() {
        // The feed service is asked to show notices only when the stream model's notice list has
        // entries.
        if (!CollectionUtils.isEmpty((Collection) this.liveContext.liveStreamModel.mNoticeList)) {
            this.commentFeedService.showNoticeList(this.liveContext.liveStreamModel);
        }
    }

    /**
     * Each call creates a fresh injector or provider. Any other tag yields null.
     */
    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new LiveAudienceCommentPresenterInjector();
        }
        if (str.equals("provider")) {
            return new LiveAudienceCommentPresenterProvider();
        }
        return null;
    }

    /**
     * An unknown tag still returns a one-entry map whose value is null, rather than an empty map.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap<Class, Object> map = new HashMap<>();
        if (str.equals("injector")) {
            map.put(LiveAudienceCommentPresenter.class, new LiveAudienceCommentPresenterInjector());
            return map;
        }
        if (str.equals("provider")) {
            map.put(LiveAudienceCommentPresenter.class, new LiveAudienceCommentPresenterProvider());
            return map;
        }
        map.put(LiveAudienceCommentPresenter.class, null);
        return map;
    }

    @Override
    public void onDestroy() {
        // Releases the controller built in onCreate. onUnbind has already detached the listeners.
        this.commentController.release();
    }

    /**
     * Any comment update event rebinds every visible item through a full notifyDataSetChanged on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveCommentsUtils.CommentUpdateEvent commentUpdateEvent) {
        ((RecyclerView.Adapter) this.commentController.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Hiding the local tab pauses the feed, stops voice-comment playback, resets the list state,
     * and resets the combo service with true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent localTabHideEvent) {
        this.commentFeedService.pause();
        this.voiceCommentMessageService.stopPlaying();
        ((CommentViewState) this.commentController).reset();
        this.comboCommentService.reset(true);
    }
}
