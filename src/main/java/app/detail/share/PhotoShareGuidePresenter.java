/*
 * Runs a timed share-guide popup on a photo detail page, but only for a public photo that is not
 * friends-only. onBind checks eligibility, adds the screenshot touch listener, tracks orientation
 * and reads the guide config. If the config allows it, onBind also registers for EventBus and
 * starts a timer that calls showShareGuide on the main thread. showShareGuide builds a share
 * dialog and a ShareDispatcher, taking the primary channel from the subclass's
 * createSharePlatforms. A screenshot event sets screenShotTaken, which blocks a pending timer tick
 * and dismisses an open dialog. onUnbind and onDestroy unregister from EventBus and cancel the
 * timer and share subscriptions.
 */
package app.detail.share;

import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.nonslide.toolbar.follow.ForwardGuideHelper;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import model.meta.ShareGuideConfig;
import app.core.main.detail.presenter.toolbar.guide.ShareGuideHelper;
import app.share.builder.ShareBuilder;
import app.share.channel.ShareChannel;
import com.video.app.share.ShareDialogBuilder;
import app.core.main.share.handler.QqHandler;
import app.core.main.share.handler.WechatHandler;
import app.core.main.share.panel.ShareDialog;
import app.core.main.touch.ScreenTouchListener;
import app.post.EventBusHelper;
import app.core.utility.Logger;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.model.feed.meta.share.ShareGuide;
import app.model.feed.meta.share.SharePlatform;
import app.platform.async.AppSchedulers;
import base.config.ConfigStore;
import app.platform.event.common.screen.MajorKeywordEvent;
import app.platform.share.ShareDispatcher;
import app.platform.share.ShareOperationBuilder;
import app.platform.share.SharePlatformHandler;
import app.share.builder.ShareRequest;
import sdk.share.platform.qq.QQFriendPlatform;
import app.platform.share.platform.qq.QzoneShareProcessor;
import app.platform.share.platform.wechat.WechatMomentsShareProcessor;
import app.platform.share.platform.wechat.WechatShareProcessor;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;

public abstract class PhotoShareGuidePresenter extends PresenterManager implements InjectorProvider {
    /**
     * The injected photo supplies the share entity and photoMeta supplies the guide icon, while
     * the eligibility check and the platform handlers read detailParam.mPhoto instead.
     */
    @Inject
    public PhotoDetailParam detailParam;
    @Inject
    public QPhoto photo;
    @Inject
    public PhotoMeta photoMeta;
    @Inject("DETAIL_ON_CONFIGURATION_CHANGED_EVENT")
    public PublishSubject<Boolean> configurationChanged;
    @Inject("DETAIL_SCREEN_TOUCH_LISTENER")
    public Set<ScreenTouchListener> screenTouchListeners;
    /**
     * Holds the latest configurationChanged value; showShareGuide returns without a dialog while
     * it is true.
     */
    public boolean isLandscape = false;
    /**
     * Stays null until onBind gets past the eligibility check, and its mDelay sets the timer
     * length in seconds.
     */
    public ShareGuideConfig shareGuideConfig = null;
    public Disposable guideTimerDisposable;
    public Disposable shareDisposable;
    public ShareDialog shareDialog;
    /**
     * Only onUserScreenShot sets this and nothing here resets it, so after one screenshot no later
     * timer tick can open the guide.
     */
    public boolean screenShotTaken = false;
    /**
     * Added to screenTouchListeners in onBind and removed in onUnbind; the second constructor
     * argument is ignored.
     */
    public final ScreenShotListener screenShotListener =
            new ScreenShotListener(this, null);

    @Override
    public void onBind() {
        // An ineligible photo registers nothing: no touch listener, no orientation subscription,
        // no EventBus and no timer.
        if (!isShareGuideEligible()) {
            return;
        }
        screenTouchListeners.add(screenShotListener);
        // The subscription goes into the inherited disposables collection rather than into the two
        // fields that disposeSubscriptions clears.
        Disposable configurationDisposable = configurationChanged.subscribe(this::setIsLandscape);
        disposables.add(configurationDisposable);
        // A freshly built ShareGuideConfig is passed as the fallback for the
        // "shareMyFeedGuideConfig" key.
        ShareGuideConfig config = ConfigStore.ConfigHolder.INSTANCE
                .get("shareMyFeedGuideConfig", ShareGuideConfig.class, new ShareGuideConfig());
        shareGuideConfig = config;
        // When the config forbids the popup, the touch listener and orientation subscription stay
        // in place but there is no EventBus registration and no timer.
        if (!config.canSharePopGuideShow()) {
            return;
        }
        // Registering before the timer starts lets a screenshot taken during the delay reach
        // onUserScreenShot and block the dialog.
        EventBusHelper.register(this);
        // The timer waits on the background scheduler and emits on the main one, where the filter
        // drops the tick once a screenshot was seen. With mDelay 5 and a screenshot at second 3,
        // no dialog opens; keeping the disposable lets disposeSubscriptions cancel the wait.
        guideTimerDisposable = Observable.timer(shareGuideConfig.mDelay, TimeUnit.SECONDS)
                .subscribeOn(AppSchedulers.BACKGROUND).observeOn(AppSchedulers.MAIN)
                .filter(this::isScreenShotNotTaken).subscribe(this::showShareGuide);
    }

    @Override
    public void onUnbind() {
        screenTouchListeners.remove(screenShotListener);
        EventBusHelper.unregister(this);
        disposeSubscriptions();
    }

    public void setIsLandscape(Boolean landscape) throws Exception {
        isLandscape = landscape;
    }

    public boolean isScreenShotNotTaken(Long tick) throws Exception {
        return !screenShotTaken;
    }

    /**
     * Receives the timer tick and ignores its value. It builds the H5 share data first, then gives
     * up in landscape, and otherwise stores the new dialog in shareDialog so a later screenshot
     * can dismiss it.
     */
    public void showShareGuide(Long tick) throws Exception {
        ShareBuilder.ShareParams shareParams = new ShareBuilder.ShareParams();
        shareParams.entity = photo.mEntity;
        shareParams.type = ShareBuilder.ShareType.H5;
        ShareBuilder shareData = shareParams.build();
        if (isLandscape) {
            Logger.debug("T401541", "横屏跳出");
            return;
        }
        Logger.debug("T401541", "开始展示窗口");
        // A Thanos slide plan gives the dialog slide type 1; any other plan gives 2.
        int slideType = detailParam.getSlidePlan().isThanos() ? 1 : 2;
        GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
        shareDialog = ShareDialog.create(gifshowActivity, shareData, slideType);
        // The icon type stays null if photoMeta, its mShareGuide or the "default" platform is
        // missing; that null is still passed to convertIconType.
        PhotoMeta photoMeta = this.photoMeta;
        String iconType = null;
        if (photoMeta != null) {
            ShareGuide shareGuide = photoMeta.mShareGuide;
            SharePlatform shareGuidePlatform = shareGuide != null ? shareGuide.getShareGuidePlatform("default") : null;
            if (shareGuidePlatform != null) {
                iconType = shareGuidePlatform.mIconType;
            }
        }
        // The first value is the dispatcher key for the subclass's platform. The second is the
        // channel whose channelId becomes the dialog's only platform id, and it must also be a
        // SharePlatformHandler or the cast below throws.
        Pair<String, ShareChannel<ShareRequest>> sharePlatforms = createSharePlatforms();
        ShareGuideHelper shareGuideHelper = new ShareGuideHelper(gifshowActivity, shareData);
        ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder((GifshowActivity) getActivity(), "PHOTO_BY_LIKE",
                detailParam.mPhoto.getPhotoId(), shareData, shareDialog);
        shareDialogBuilder.setGuideIcon(ForwardGuideHelper.convertIconType(iconType));
        shareDialogBuilder.setPlatformIds(Lists.newArrayList(new String[]{sharePlatforms.getSecond().channelId}));
        // The guide listener and the addHandler calls that follow route card, picture and
        // mini-program shares to shareGuideHelper; the mini-program handlers are keyed to the
        // wechat and qq platforms.
        shareDialogBuilder.setGuideListener(new ShareGuideListener(this));
        ((ShareOperationBuilder) shareDialogBuilder).addHandler(null, "CARD", shareGuideHelper::createCardShare);
        ((ShareOperationBuilder) shareDialogBuilder).addHandler("wechat", "MINI_PROGRAM",
                shareGuideHelper::createWechatMiniProgramShare);
        ((ShareOperationBuilder) shareDialogBuilder).addHandler("qq", "MINI_PROGRAM",
                shareGuideHelper::createQqMiniProgramShare);
        ((ShareOperationBuilder) shareDialogBuilder).addHandler(null, "PICTURE", shareGuideHelper::createPictureShare);
        // The dispatcher wraps the built dialog and gets the subclass platform plus four fixed
        // wechat and qq handlers before start() runs.
        ShareDispatcher shareDispatcher = new ShareDispatcher(shareDialogBuilder.build(), new ShareResultHandler(this));
        shareDispatcher.addPlatform(sharePlatforms.getFirst(), (SharePlatformHandler) sharePlatforms.getSecond());
        shareDispatcher.addPlatform("wechat", new WechatHandler(detailParam.mPhoto, true, new WechatShareProcessor()));
        shareDispatcher.addPlatform("wechatMoments",
                new WechatHandler(detailParam.mPhoto, false, new WechatMomentsShareProcessor()));
        shareDispatcher.addPlatform("qq", new QqHandler(detailParam.mPhoto, false, new QQFriendPlatform()));
        shareDispatcher.addPlatform("qzone", new QqHandler(detailParam.mPhoto, false, new QzoneShareProcessor()));
        shareDispatcher.start();
    }

    /**
     * Disposes each subscription only when it is set and not yet disposed, so onUnbind, onDestroy
     * and the screenshot handler can all call it in any order.
     */
    public final void disposeSubscriptions() {
        Disposable timerDisposable = guideTimerDisposable;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            guideTimerDisposable.dispose();
        }
        Disposable shareDisposable = this.shareDisposable;
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            this.shareDisposable.dispose();
        }
    }

    public abstract Pair<String, ShareChannel<ShareRequest>> createSharePlatforms();

    /**
     * Requires detailParam.mPhoto to be non-null, public and not friends-visible; failing any of
     * these keeps onBind from doing anything.
     */
    public boolean isShareGuideEligible() {
        QPhoto qPhoto = detailParam.mPhoto;
        return qPhoto != null && qPhoto.isPublic() && !detailParam.mPhoto.isFriendsVisibility();
    }

    /**
     * Returns a new injector for the "injector" tag and null for any other tag; tag must not be
     * null.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new PhotoShareGuideInjector();
        }
        return null;
    }

    /**
     * The map always has this class as its key, with a new injector under the "injector" tag or
     * null under any other tag.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(PhotoShareGuidePresenter.class, new PhotoShareGuideInjector());
            return map;
        }
        map.put(PhotoShareGuidePresenter.class, null);
        return map;
    }

    /**
     * Repeats the unbind cleanup without touching the touch listener, for the case where the
     * presenter is destroyed without an unbind.
     */
    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        disposeSubscriptions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserScreenShot(MajorKeywordEvent event) {
        Logger.debug("T401541", "截屏分享");
        // The flag is set before the null check, so even with no dialog yet shown, a pending timer
        // tick is filtered out.
        screenShotTaken = true;
        KwaiDialogFragment dialog = shareDialog;
        // With no dialog yet, the method returns without disposing; the still-running timer is
        // then blocked by the filter instead.
        if (dialog == null) {
            return;
        }
        dialog.dismiss(true);
        disposeSubscriptions();
    }

    /** The share guide's place among the page's screen touch listeners (it takes the defaults). */
    public static class ScreenShotListener implements ScreenTouchListener {
        public final PhotoShareGuidePresenter presenter;

        public ScreenShotListener(PhotoShareGuidePresenter presenter, Object unused) {
            this.presenter = presenter;
        }
    }
}
