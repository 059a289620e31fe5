/*
 * Shows or hides a feed card's share button and, when it is tapped, builds and starts a share
 * panel for the card's photo, then logs the click. onBind sets visibility from the card owner's
 * privacy and the photo's public flag, and keeps re-checking whenever photoMeta emits; it works on
 * the shareButton that doBindView looks up. onShareClick turns the injected photo, the page id and
 * the controller made in onBind into a ShareModel, a ShareRequest and a ShareDispatcher with its
 * forwards. The presenter also handles PhotoTakeSameEvent on the main thread to start a take-same
 * recording. Event-bus registration is only switched on through the setEventBusEnabled callback
 * handed to PhotoShareParams, and it is switched off on unbind or when that recording returns.
 */
package feed.share.card;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.follow.feeds.log.FollowFeedLogger;
import com.yxcorp.gifshow.plugin.impl.record.FollowShootPlugin;
import com.yxcorp.gifshow.plugin.impl.record.SameFramePlugin;

import app.follow.feeds.FollowFeedsUtils;
import app.follow.feeds.data.FollowFeedsLazyData;
import app.follow.feeds.presenter.ToppingAction;
import app.follow.log.card.CardLogContext;
import app.share.ShareFlow;
import app.share.builder.ShareBuilder;
import app.share.ShareLogHelper;
import app.share.ShareModel;
import app.share.WebShareForward;
import app.share.config.SharePhotoConfig;
import app.share.factory.OperationFactory;
import app.share.forward.QQForward;
import app.share.forward.WechatForward;
import app.share.operation.OperationMapBuilder;
import app.share.operation.ShareFinishListener;
import app.share.operation.ShareProgressListener;
import app.share.operation.ShareStartListener;
import app.share.operation.moments.WechatMomentsChooserForward;
import app.sharepanel.style.ShareStyleHelper;
import app.detail.page.hint.CommentHintUtils;
import app.detail.page.panel.image.ShareImageProvider;
import app.detail.GameSwipeHintPresenter;
import j.a.a.l3.a.AnimatorUtils;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import app.record.shoot.event.PhotoTakeSameEvent;
import app.feed.util.FeedHelper;
import app.utility.StringUtils2;
import app.config.Settings2;
import app.availability.PluginManager;
import app.platform.share.ShareDispatcher;
import app.share.builder.ShareRequest;
import sdk.share.platform.qq.QQFriendPlatform;
import sdk.share.platform.qq.QzonePlatform;
import sdk.share.platform.wechat.WechatFriendPlatform;
import sdk.share.platform.wechat.WechatMomentsPlatform;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import app.base.result.callback.ActivityCallback;

/**
 * Acts as its own InjectorProvider, handing out SharePresenterInjector under the "injector" tag.
 */
public class SharePresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public PhotoMeta photoMeta;
    @Inject
    public User user;
    @Inject
    public QPhoto photo;

    @Inject("FOLLOW_FEEDS_LOGGER_CARD_CLICK")
    public FollowFeedLogger cardClickLogger;
    /**
     * Supplies the feed and list position used for the share-click log at the end of onShareClick.
     */
    @Inject("FOLLOW_FEEDS_LOGGER_CARD")
    public CardLogContext cardLogger;

    /**
     * Notified with 0 after each share click that got past the activity check.
     */
    @Inject("FOLLOW_FEEDS_TOPPING_ACTION")
    public ToppingAction toppingAction;

    @Inject("FRAGMENT")
    public BaseFragment fragment;

    /**
     * Gives the signed-in user's id, which onBind compares with the card owner's id.
     */
    @Inject("FOLLOW_FEEDS_LAZY_DATA")
    public FollowFeedsLazyData lazyData;

    /**
     * Created in onBind only when the button is shown; the start and finish listeners, the
     * operation map and PhotoShareParams of every share click all share it.
     */
    public GameSwipeHintPresenter shareController;

    public View shareButton;
    /**
     * Page id of the hosting fragment, captured in onBind and passed into the share model and the
     * operation map.
     */
    public int pageId;

    @Override
    public void onBind() {
        // True only when the card's user is not the current user and has a private account; e.g.
        // current id "A" viewing private user "B" gives true and hides the button, while a private
        // user viewing their own card gives false.
        boolean z = !StringUtils2.isEqual((CharSequence) this.lazyData.getCurrentUserId(), (CharSequence) this.user.mId) && this.user.isPrivate();
        View view = this.shareButton;
        if (z) {
            AnimatorUtils.setVisibility(view, View.GONE);
            // Returning here leaves pageId and shareController unset and subscribes to nothing, so
            // the hidden button has no share state behind it.
            return;
        }
        AnimatorUtils.setVisibility(view, View.VISIBLE);
        this.pageId = this.fragment.getPageId();
        this.shareController = new GameSwipeHintPresenter(this.photo, null, (GifshowActivity) getActivity());
        // Applies the public-photo rule at once; the subscription re-applies it whenever photoMeta
        // emits, and adding it to bindDisposables ties it to this binding.
        refreshVisibility(null);
        bindDisposables.add(this.photoMeta.observable().subscribe(this::refreshVisibility));
    }

    @Override
    public void onUnbind() {
        // Drops any event-bus registration left from a take-same share, so this presenter stops
        // receiving PhotoTakeSameEvent once unbound.
        setEventBusEnabled(false);
    }

    /**
     * The argument is ignored, which lets the method serve both as a direct call and as the
     * photoMeta observer. With shareAlwaysVisible on, the button stays as onBind left it;
     * otherwise a non-public photo hides the button even though onBind just made it visible.
     */
    public final void refreshVisibility(Object obj) {
        if (!Settings2.shareAlwaysVisible) {
            AnimatorUtils.setVisibility(this.shareButton, this.photo.isPublic() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // The button and the click target are looked up by the same id, so the listener lands on
        // shareButton itself; if the view is missing, shareButton is null and no listener is set.
        this.shareButton = view.findViewById(2131298864);
        View clickTarget = view.findViewById(2131298864);
        if (clickTarget != null) {
            clickTarget.setOnClickListener(this::onShareClick);
        }
    }

    /**
     * The isRegistered checks make both directions repeatable: greenrobot EventBus throws if a
     * subscriber registers twice, and disabling an unregistered presenter does nothing.
     */
    public final void setEventBusEnabled(boolean z) {
        if (z) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onShareClick(View view) {
        // A click while the presenter has no activity does nothing.
        GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
        if (gifshowActivity != null) {
            // setEventBusEnabled goes in as a callback, giving the share handling a way to toggle
            // this card's PhotoTakeSameEvent listening.
            PhotoShareParams shareParams = new PhotoShareParams(gifshowActivity, this.photo, this.shareController, this.pageId, this::setEventBusEnabled);
            ShareModel shareModel = CommonUtils.createPhotoShareModel(shareParams.photo.mEntity, shareParams.pageId, (Observable) null);
            ShareFlow shareFlow = new ShareFlow(shareParams.activity, shareModel, ShareFlow.ShareSection.SECTION_LIGHT_REFACTOR, new ShareStartListener(shareParams.shareController), new ShareProgressListener(), new ShareFinishListener(shareParams.shareController));
            // Paid-course flag: true only for a video photo whose feed is a paid course. It
            // selects the operation items, the sub-business key and the operation factory below.
            boolean z = shareParams.photo.isVideoType() && ((VideoFeed) shareParams.photo.mEntity).isPayCourse();
            // This map feeds both the forward items listed in the panel and the dispatcher's
            // forwards through addForwards.
            Map map = new OperationMapBuilder(shareParams.shareController, shareParams.pageId, shareModel).build();
            // The same listener instance goes to the operation factory and to the dispatcher.
            ShareOperationListener operationListener = new ShareOperationListener(shareParams);
            Collection forwardItems = CommentHintUtils.collectForwardItems(map);
            Collection operationItems = CommentHintUtils.collectOperationItems(shareParams.photo, z);
            String subBiz = CommentHintUtils.getSubBiz(z);
            OperationFactory operationFactory = CommentHintUtils.createOperationFactory(shareParams.photo, operationListener, z);
            ShareImageProvider imageProvider = new ShareImageProvider(shareFlow, shareModel, shareParams.photo);
            // A photo that is neither video nor image is labelled UNKNOWN.
            String contentType;
            if (shareParams.photo.isVideoType()) {
                contentType = "VIDEO";
            } else if (shareParams.photo.isImageType()) {
                contentType = "IMAGE";
            } else {
                contentType = "UNKNOWN";
            }
            ShareBuilder shareBuilder = new ShareBuilder(shareParams.activity, subBiz, shareParams.photo.getPhotoId(), shareModel);
            shareBuilder.setStyle(ShareStyleHelper.getStyle(shareFlow));
            shareBuilder.setPhotoParamsProvider(new ShareLogHelper.PhotoParams(shareParams.photo));
            shareBuilder.setOperationItems(operationItems);
            shareBuilder.setForwardItems(forwardItems);
            // Source type tells the viewer's own photo apart from someone else's.
            shareBuilder.setSourceType(shareParams.photo.isMine() ? "PHOTO_SELF" : "PHOTO_OTHER");
            shareBuilder.putLogParams(CommentHintUtils.buildPhotoLogParams(shareParams.photo));
            shareBuilder.putExtraParams(CommentHintUtils.buildPhotoExtraParams(shareParams.photo));
            // CARD and PICTURE images are registered with a null channel, while the mini-program
            // images are tied to the "wechat" and "qq" keys. All four come from the one
            // ShareImageProvider built on this flow, model and photo.
            shareBuilder.registerShareObject(null, "CARD", imageProvider::getCardImage);
            shareBuilder.registerShareObject("wechat", "MINI_PROGRAM", imageProvider::getWechatMiniProgramImage);
            shareBuilder.registerShareObject("qq", "MINI_PROGRAM", imageProvider::getQQMiniProgramImage);
            shareBuilder.registerShareObject(null, "PICTURE", imageProvider::getPictureImage);
            shareBuilder.setContentType(contentType);
            ShareRequest shareRequest = shareBuilder.build();
            // The dispatcher gets a forward for "h5", every entry of the operation map and five
            // fixed platform keys before start() is called.
            ShareDispatcher shareDispatcher = new ShareDispatcher(new SharePhotoConfig(shareParams.photo, false, shareRequest), operationListener);
            shareDispatcher.addOperationFactory(operationFactory);
            shareDispatcher.addForward("h5", new WebShareForward());
            shareDispatcher.addForwards(map);
            shareDispatcher.addForward("wechat", new WechatForward(shareParams.photo, true, new WechatFriendPlatform()));
            shareDispatcher.addForward("wechatMomentsUserChoose", new WechatMomentsChooserForward(shareParams.photo));
            shareDispatcher.addForward("wechatMoments", new WechatForward(shareParams.photo, false, new WechatMomentsPlatform()));
            shareDispatcher.addForward("qq", new QQForward(shareParams.photo, false, new QQFriendPlatform()));
            shareDispatcher.addForward("qzone", new QQForward(shareParams.photo, false, new QzonePlatform()));
            shareDispatcher.start();

            // Log the share click on this card
            CardLogContext logContext = this.cardLogger;
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "SHARE_CARD";
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            // The position is shifted by one for the log, so the card at position 0 is logged at
            // 1.
            contentPackage.photoPackage = FeedHelper.toPhotoPackageAt(logContext.feed, logContext.position + 1);
            ClientContent.TargetUserPackageV2 targetUserPackage = new ClientContent.TargetUserPackageV2();
            // The relationship to the card's user is taken from the same logged feed.
            targetUserPackage.relationshipType = FollowFeedsUtils.getRelationshipType(logContext.feed);
            contentPackage.targetUserPackage = targetUserPackage;
            ClientLogger.logEvent(1, elementPackage, contentPackage);
            // Runs after the dispatcher has started, on every click that passed the activity
            // check.
            this.toppingAction.notifyAction(0L);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Any other tag yields null; a null tag throws NullPointerException from equals.
        return str.equals("injector") ? new SharePresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The returned map always holds one entry keyed by SharePresenter.class; its value is null
        // unless the tag is "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(SharePresenter.class, new SharePresenterInjector());
        } else {
            hashMap.put(SharePresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrigger(PhotoTakeSameEvent photoTakeSameEvent) {
        // Reference comparison: only the event raised for this very feed object is handled, so
        // other registered cards ignore it.
        if (photoTakeSameEvent.feed != this.photo.mEntity) {
            return;
        }
        GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
        // A missing or finishing activity drops the event.
        if (gifshowActivity != null && !((Activity) gifshowActivity).isFinishing()) {
            // One callback serves all three recorders and unregisters the presenter when the
            // recording returns a result.
            RecordCallback recordCallback = new RecordCallback(this);
            // Type 1 starts a same-frame recording, 2 a follow-shoot and 3 a KTV chorus; any other
            // value does nothing.
            int i = photoTakeSameEvent.type;
            if (i == 1) {
                PluginManager.get(SameFramePlugin.class).startSameFrame(gifshowActivity, this.photo.mEntity, null, true, photoTakeSameEvent.params, recordCallback, null);
            } else if (i == 2) {
                PluginManager.get(FollowShootPlugin.class).startFollowShoot(gifshowActivity, this.photo.mEntity, null, true, photoTakeSameEvent.params, recordCallback, null);
            } else if (i == 3) {
                PluginManager.get(RecordKtvPlugin.class).startKtvChorus(gifshowActivity, this.photo.mEntity, null, true, photoTakeSameEvent.params, recordCallback);
            }
        }
    }

    /** The end of a shoot a card's take-same started: the card stops hearing take-same events. */
    static class RecordCallback implements ActivityCallback {
        /**
         * Kept so the callback can switch off the presenter's event-bus registration.
         */
        private final SharePresenter presenter;

        RecordCallback(SharePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Runs for any result code, so both cancelled and completed recordings end the
            // listening.
            presenter.setEventBusEnabled(false);
        }
    }
}
