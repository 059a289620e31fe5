/*
 * Shows or hides a feed card's share entry and, on a click, builds and dispatches a share sheet
 * for the card's photo. doBindView finds the share view and attaches the click listener. onBind
 * sets visibility from the viewer/author relation and the photo's privacy, creates the swipe hint
 * presenter and subscribes to photo meta changes. A click runs openShareSheet, which requires
 * login, logs a click event, then assembles a ShareFlow, a dialog request and a dispatcher with
 * per-channel strategies. PhotoTakeSameEvent from EventBus starts one of three recording flows for
 * the same feed.
 */
package app.nearby.topic.feeds.card;

import android.view.View;

import butterknife.ButterKnife;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.record.FollowShootPlugin;
import com.yxcorp.gifshow.plugin.impl.record.SameFramePlugin;

import app.availability.PluginManager;
import app.config.Settings2;
import app.detail.GameSwipeHintPresenter;
import app.detail.page.card.ShareContentProvider;
import app.detail.page.share.ShareOptions;
import app.log.ClickLogEvent;
import app.nearby.topic.data.TopicFeedsLazyData;
import app.nearby.topic.feeds.FeedShareContext;
import app.nearby.topic.feeds.FeedShareListener;
import app.nearby.topic.feeds.ToppingAction;
import app.nearby.topic.util.RecommendIdManager;
import app.nearby.topic.util.TopicFeedUtils;
import app.page.PositionGetter;
import app.page.tab.BaseFragment;
import app.post.ParamsBuilder;
import app.inject.InjectorProvider;
import app.record.shoot.event.PhotoTakeSameEvent;
import app.share.H5ShareStrategy;
import app.share.builder.ShareBuilder;
import com.video.app.share.ShareDialogBuilder;
import app.share.ShareFlow;
import app.share.ShareUrls;
import app.share.builder.BaseShareDialogBuilder;
import app.platform.share.ShareDispatcher;
import app.share.builder.ShareRequest;
import app.share.builder.account.ProfileUserActions;
import sdk.share.platform.qq.QQFriendPlatform;
import app.share.builder.platform.qq.QzoneShareApi;
import app.share.builder.platform.wechat.WechatMomentsShareApi;
import app.share.builder.platform.wechat.WechatShareApi;
import app.share.dispatch.DefaultShareStrategy;
import app.share.operation.ShareClickLogger;
import app.share.operation.ShareEmptyCallback;
import app.share.operation.ShareOperationFactory;
import app.share.operation.ShareResultLogger;
import app.share.platform.QqShareStrategy;
import app.share.platform.WechatShareStrategy;
import app.share.strategy.ExtraShareStrategy;
import app.util.CommonUtils;
import app.v2.share.ShareActionFactory;
import app.utility.StringUtils2;

import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import mvp.core.ViewBinder;
import mvps.presenter.PresenterManager;
import mvp.core.sync.observable.ObservableProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

public class FeedsCardSharePresenter extends PresenterManager implements ViewBinder, InjectorProvider {
    /**
     * Set in onBind only when the card is not hidden, then passed into FeedShareContext so the
     * click and result loggers built in openShareSheet share it.
     */
    public GameSwipeHintPresenter swipeHintPresenter;
    public View rootView;
    /**
     * Copied from the injected fragment in onBind and handed to FeedShareContext when sharing.
     */
    public int pageId;

    @Inject("NEARBY_TOPIC_FRAGMENT")
    public BaseFragment pageInfo;

    @Inject("NEARBY_TOPIC_FROM")
    public String sourceFrom;

    @Inject
    public QPhoto photo;

    @Inject
    public PhotoMeta photoMeta;

    @Inject("NEARBY_TOPIC_FEEDS_TOPPING_ACTION")
    public ToppingAction toppingAction;

    @Inject("ADAPTER_POSITION_GETTER")
    public PositionGetter positionGetter;

    @Inject("NEARBY_TOPIC_FEEDS_LAZY_DATA")
    public TopicFeedsLazyData topicFeedsData;

    @Inject
    public User user;

    /**
     * The isRegistered checks make both directions idempotent: repeated calls with the same flag
     * do nothing. This matters because EventBus throws when a subscriber registers twice.
     */
    public final void setEventBusRegistered(boolean z) {
        if (z) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
                return;
            }
            return;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns silently when the presenter has no activity. When the viewer is logged out, it hands
     * a ShareLoginListener to the login call and returns without logging or sharing.
     */
    public final void openShareSheet() {
        GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
        if (gifshowActivity == null) {
            return;
        }
        if (!ProfileUserActions.isLoggedIn()) {
            ProfileUserActions.login(getContext(), 132, new ShareLoginListener(this));
            return;
        }
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // recommend_id goes through nullToEmpty, so the key is present even when no id is held.
        paramsBuilder.map.put("recommend_id", StringUtils2.nullToEmpty(RecommendIdManager.getInstance().getRecommendId()));
        ProfileUserActions.appendFeedParams(paramsBuilder, this.photo.mEntity);
        // The element id depends on whether the topic page was opened with source "from_home". The
        // content package records the adapter position of this card.
        ClickLogEvent clickLogEvent = new ClickLogEvent("from_home".equals(this.sourceFrom) ? "2464807" : "2464819", "SHARE");
        clickLogEvent.contentPackage = TopicFeedUtils.buildContentPackage(this.photo.mEntity, this.positionGetter.get());
        clickLogEvent.params = paramsBuilder.build();
        clickLogEvent.log();
        // Everything after this point reads the activity, photo, hint presenter and shareParam
        // back from this context rather than from the fields.
        FeedShareContext shareContext = new FeedShareContext(gifshowActivity, this.photo, this.swipeHintPresenter, this.pageId,
                new ShareResultConsumer(this));
        ShareBuilder shareModel = CommonUtils.createShareModel(shareContext.photo.mEntity, shareContext.shareParam, (Observable) null);
        ShareFlow shareFlow = new ShareFlow(shareContext.activity, shareModel, ShareFlow.ShareSection.SECTION_LIGHT_REFACTOR,
                new ShareClickLogger(shareContext.hintPresenter), new ShareEmptyCallback(), new ShareResultLogger(shareContext.hintPresenter));
        // The action handler is set after construction because the factory receives the flow
        // itself.
        shareFlow.actionHandler = ShareActionFactory.create(shareFlow);
        boolean isPayCourse;
        // The VideoFeed cast happens only after isVideoType passes. Example: an image photo gives
        // false without touching the cast. The flag then drives hidden channels, share biz and the
        // extra strategy.
        if (shareContext.photo.isVideoType() && ((VideoFeed) shareContext.photo.mEntity).isPayCourse()) {
            isPayCourse = true;
        } else {
            isPayCourse = false;
        }
        // One operations map serves twice: it is listed as extra dialog operations and registered
        // as dispatcher channels.
        Map operations = new ShareOperationFactory(shareContext.hintPresenter, shareContext.shareParam, shareModel).build();
        FeedShareListener shareListener = new FeedShareListener(shareContext);
        Collection operationList = ShareOptions.collectOperations(operations);
        Collection channels = ShareOptions.collectChannels(shareContext.photo, isPayCourse);
        String shareBiz = ShareOptions.getShareBiz(isPayCourse);
        ExtraShareStrategy extraStrategy = ShareOptions.createExtraStrategy(shareContext.photo, shareListener, isPayCourse);
        ShareContentProvider contentProvider = new ShareContentProvider(shareFlow, shareModel, shareContext.photo);
        String shareContent;
        // The content tag is VIDEO or IMAGE by photo type, with UNKNOWN as the fallback. It is
        // passed to setShareContent before build.
        if (shareContext.photo.isVideoType()) {
            shareContent = "VIDEO";
        } else if (shareContext.photo.isImageType()) {
            shareContent = "IMAGE";
        } else {
            shareContent = "UNKNOWN";
        }
        ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder(shareContext.activity, shareBiz, shareContext.photo.getPhotoId(), shareModel);
        shareDialogBuilder.setUrlFactory(new ShareUrls.PhotoUrlFactory(shareContext.photo));
        shareDialogBuilder.setHiddenChannels(channels);
        shareDialogBuilder.setExtraOperations(operationList);
        String objectType;
        // The object type separates the viewer's own photo from others' photos in the dialog
        // request.
        if (shareContext.photo.isMine()) {
            objectType = "PHOTO_SELF";
        } else {
            objectType = "PHOTO_OTHER";
        }
        ((BaseShareDialogBuilder) shareDialogBuilder).setObjectType(objectType);
        ((BaseShareDialogBuilder) shareDialogBuilder).putExtra(ShareOptions.getShareParams(shareContext.photo));
        ((BaseShareDialogBuilder) shareDialogBuilder).putExtra(ShareOptions.getLogParams(shareContext.photo));
        ((BaseShareDialogBuilder) shareDialogBuilder).addHandler(null, "CARD", contentProvider::createCard);
        ((BaseShareDialogBuilder) shareDialogBuilder).addHandler("wechat", "MINI_PROGRAM", contentProvider::createWechatMiniProgram);
        ((BaseShareDialogBuilder) shareDialogBuilder).addHandler("qq", "MINI_PROGRAM", contentProvider::createQqMiniProgram);
        ((BaseShareDialogBuilder) shareDialogBuilder).addHandler(null, "PICTURE", contentProvider::createPicture);
        ((BaseShareDialogBuilder) shareDialogBuilder).setShareContent(shareContent);
        // The request carries the handlers registered above: CARD and PICTURE with a null channel
        // key, and MINI_PROGRAM under "wechat" and "qq". These must all be added before build.
        ShareRequest shareRequest = shareDialogBuilder.build();
        // The default strategy wraps the built request. The extra strategy, h5, the operation
        // channels and four platform channels must all be added before dispatch(). The two WeChat
        // entries differ only by their boolean flag and API object.
        ShareDispatcher dispatcher = new ShareDispatcher(new DefaultShareStrategy(shareContext.photo, false, shareRequest), shareListener);
        dispatcher.addStrategy(extraStrategy);
        dispatcher.addChannel("h5", new H5ShareStrategy());
        dispatcher.addChannels(operations);
        dispatcher.addChannel("wechat", new WechatShareStrategy(shareContext.photo, true, new WechatShareApi()));
        dispatcher.addChannel("wechatMoments", new WechatShareStrategy(shareContext.photo, false, new WechatMomentsShareApi()));
        dispatcher.addChannel("qq", new QqShareStrategy(shareContext.photo, false, new QQFriendPlatform()));
        dispatcher.addChannel("qzone", new QqShareStrategy(shareContext.photo, false, new QzoneShareApi()));
        dispatcher.dispatch();
        // Runs the injected topping action with 0L after dispatching. It is never reached on the
        // early returns for a missing activity or a logged-out viewer.
        this.toppingAction.perform(0L);
    }

    /**
     * Hides the entry when the card's user is someone other than the current user and is private.
     * Example: current user "a" with a private user "b" gives GONE and an early return, so this
     * bind sets no page id, hint presenter or meta subscription.
     */
    @Override
    public void onBind() {
        String currentUserId = this.topicFeedsData.getCurrentUserId();
        User currentUser = this.user;
        boolean isSelf = StringUtils2.textEquals(currentUserId, currentUser.mId);
        boolean hidden = false;
        // private users other than the current one get no share entry
        if (!isSelf && currentUser.isPrivate()) {
            hidden = true;
        }
        if (hidden) {
            TopicFeedUtils.setVisibility(this.rootView, View.GONE);
            return;
        }
        TopicFeedUtils.setVisibility(this.rootView, View.VISIBLE);
        this.pageId = this.pageInfo.getPageId();
        this.swipeHintPresenter = new GameSwipeHintPresenter(this.photo, null, (GifshowActivity) getActivity());
        QPhoto qPhoto = this.photo;
        // While Settings2.initialized is false, visibility is overridden again by the photo's
        // publicity: non-public gives 8, which is View.GONE. This can re-hide an entry shown just
        // above.
        if (!Settings2.initialized) {
            int i = 0;
            if (!qPhoto.isPublic()) {
                i = 8;
            }
            TopicFeedUtils.setVisibility(this.rootView, i);
        }
        // The subscription is collected in the inherited autoDisposables list.
        // PhotoMetaChangedConsumer receives every meta emission for this photo.
        Disposable subscription = ((ObservableProvider) this.photoMeta).observable().subscribe(new PhotoMetaChangedConsumer(this));
        autoDisposables.add(subscription);
    }

    /**
     * This is the same guarded unregister as setEventBusRegistered(false), so it is harmless if
     * registration never happened.
     */
    @Override
    public void onUnbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reapplies onBind's public-only rule on a play-state change. It is a no-op once
     * Settings2.initialized is true.
     */
    public final void onPlayStateChange(Object obj) {
        if (!Settings2.initialized) {
            TopicFeedUtils.setVisibility(this.rootView, this.photo.isPublic() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reruns the whole openShareSheet, including the login check and the click log.
     */
    public void shareAfterLogin() {
        openShareSheet();
    }

    public void onShareButtonClick(View view) {
        openShareSheet();
    }

    /**
     * A new injector instance is returned for each "injector" request; any other tag yields null.
     */
    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new FeedsCardSharePresenterInjector();
        }
        return null;
    }

    /**
     * The map always holds exactly one key, this class. Its value is null for any tag but
     * "injector".
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(FeedsCardSharePresenter.class, new FeedsCardSharePresenterInjector());
        } else {
            hashMap.put(FeedsCardSharePresenter.class, null);
        }
        return hashMap;
    }

    /**
     * Acts only when the event's feed is the very same object as this card's entity (reference
     * equality), and only with a live, non-finishing activity. Type 1 starts same-frame, 2
     * follow-shoot and 3 KTV chorus; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrigger(PhotoTakeSameEvent photoTakeSameEvent) {
        if (photoTakeSameEvent.feed == this.photo.mEntity) {
            GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
            if (gifshowActivity != null && !gifshowActivity.isFinishing()) {
                TakeSameCallback callback = new TakeSameCallback(this);
                int i = photoTakeSameEvent.type;
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            PluginManager.get(RecordKtvPlugin.class).startKtvChorus(gifshowActivity, this.photo.mEntity, null, true, photoTakeSameEvent.sourceParams, callback);
                            return;
                        }
                        return;
                    }
                    PluginManager.get(FollowShootPlugin.class).startFollowShoot(gifshowActivity, this.photo.mEntity, null, true, photoTakeSameEvent.sourceParams, callback, null);
                    return;
                }
                PluginManager.get(SameFramePlugin.class).startSameFrame(gifshowActivity, this.photo.mEntity, null, true, photoTakeSameEvent.sourceParams, callback, null);
            }
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // The root and the click target are looked up by the same id, so visibility changes and
        // clicks apply to one view. The listener is attached only if that view exists.
        this.rootView = view.findViewById(2131298864);
        ShareClickListener clickListener = new ShareClickListener(this);
        View shareView = view.findViewById(2131298864);
        if (shareView != null) {
            shareView.setOnClickListener(clickListener);
        }
    }
}
