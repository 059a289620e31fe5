/*
 * Shows a publish share guide for the bound photo at most once per photo id, and wires up the
 * share channels behind it. On bind it goes on only when the subclass's canShowShare allows it and
 * the id is not yet in the PublishShareRecord singleton. It then builds an H5 share builder, a
 * ShareGuideDialog, a ShareDialogBuilder with its actions and handler, and a SharePipeline of
 * platform operations. It starts the pipeline, logs a show event and records the id. The
 * shareDialog and disposable fields are read by dismissShareDialog, which onDestroy and each
 * MajorKeywordEvent call; the presenter joins the event bus on every bind and leaves it on unbind.
 */
package app.detail.share;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.nonslide.toolbar.follow.ForwardGuideHelper;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import kotlin.Pair;

import app.post.EventBusHelper;
import app.singleton.SingletonRegistry;
import com.video.app.detail.record.PublishShareRecord;
import app.v2.musicstation.PhotoDetailUtils;
import app.inject.InjectorProvider;

import com.video.app.share.PlatformShareOperation;
import com.video.app.share.SharePlatformType;
import app.share.builder.ShareBuilder;
import app.share.builder.ShareBuilder.ShareParams;
import app.share.builder.ShareBuilder.ShareType;
import com.video.app.share.popup.ShareGuideDialog;
import com.video.app.share.DefaultShareHandler;
import com.video.app.share.channel.QqShareOperation;
import com.video.app.share.channel.WechatShareOperation;
import com.video.app.share.ShareDialogBuilder;
import com.video.app.detail.presenter.forward.action.ShareActionHandler;
import app.log.ClientLogger;
import com.video.app.platform.share.BitmapUtils;
import com.media.feed.meta.share.ShareGuidePlatform;
import com.kit.sharing.ShareOperation;
import com.kit.sharing.SharePipeline;
import com.kit.sharing.platform.qq.QqFriendPlatform;
import sdk.share.platform.qq.QzonePlatform;
import sdk.share.platform.wechat.WechatFriendPlatform;
import sdk.share.platform.wechat.WechatMomentsPlatform;
import app.platform.event.common.screen.MajorKeywordEvent;
import mvps.presenter.PresenterManager;
import com.google.common.collect.Lists;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses choose through canShowShare whether the guide may appear; the rest of the flow is
 * fixed here.
 */
public abstract class BaseSharePresenter extends PresenterManager implements InjectorProvider {

    @Inject
    public PhotoDetailParam detailParam;

    /**
     * Read by dismissShareDialog, which disposes it and logs the popup close only when it is
     * non-null and still live.
     */
    public Disposable disposable = null;

    /**
     * Set in onBind once an activity is known, and set back to null by a dismissShareDialog call
     * that does not throw.
     */
    public ShareGuideDialog shareDialog;

    public abstract boolean canShowShare();

    @Override
    public void onBind() {

        final boolean bEnableShare = canShowShare();

        // Registration comes before both early returns, so the unregister in onUnbind always has a
        // matching registration, even when no guide is shown.
        EventBusHelper.register(this);

        if (!bEnableShare) {
            return;
        }

        // The publish share guide is shown only once per photo.
        PublishShareRecord shareRecord = SingletonRegistry.get(PublishShareRecord.class);
        final String sid = detailParam.mPhoto.getPhotoId();
        // Returning here, before anything is built, is what keeps the guide to one appearance per
        // photo id while the record singleton holds that id.
        if (shareRecord.shownPhotoIds.contains(sid)) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.shareType = ShareType.H5;
        QPhoto qPhoto = detailParam.mPhoto;
        if (qPhoto != null) {
            shareParams.feed = qPhoto.mEntity;
        }
        final ShareBuilder shareBuilder = shareParams.build();

        // Without an activity the method returns before the dialog exists and before the id is
        // recorded, so a later bind of the same photo can still show the guide.
        if (getActivity() == null) {
            return;
        }
        // Thanos slide plans pass 1 to the dialog, and every other plan passes 2.
        final int source = detailParam.getSlidePlan().isThanos() ? 1 : 2;
        shareDialog = ShareGuideDialog.newInstance((GifshowActivity) getActivity(), shareBuilder, source);

        String shareIconType = null;
        PhotoMeta photoMeta = detailParam.mPhoto.getPhotoMeta();
        if (photoMeta != null && photoMeta.mShareGuide != null) {
            // Only the "default" entry of the photo's share guide supplies the icon type. With no
            // meta, no guide or no entry, the type stays null and is passed to
            // ForwardGuideHelper.toIconStyle as null.
            ShareGuidePlatform shareGuide = photoMeta.mShareGuide.getShareGuidePlatform("default");
            if (shareGuide != null) {
                shareIconType = shareGuide.mIconType;
            }
        }

        GifshowActivity act = (GifshowActivity) getActivity();
        final QPhoto qPhoto2 = detailParam.mPhoto;
        SharePlatformType defaultType = SharePlatformType.DEFAULT;
        // The resolved pair is used twice: its second element, cast to PlatformShareOperation,
        // gives the preferred platform id for the dialog, and its first and second elements become
        // the key and the operation of the first pipeline entry.
        Pair shareResult = BitmapUtils.resolveShareOperation(qPhoto2, SharePlatformType.PREFERRED, SharePlatformType.FALLBACK);
        final ShareActionHandler sharePopup = new ShareActionHandler(act, shareBuilder);
        final ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder(act, "PHOTO_PUBLISH_GUIDE", detailParam.mPhoto.getPhotoId(), shareBuilder, shareDialog);

        shareDialogBuilder.setIconStyle(ForwardGuideHelper.toIconStyle(shareIconType));
        shareDialogBuilder.setPreferredPlatforms(Lists.newArrayList((new String[]{((PlatformShareOperation) shareResult.getSecond()).platformId})));
        shareDialogBuilder.setShareListener(new PublishShareListener(this));


        // All four actions wrap the same ShareActionHandler, which is built on the same
        // ShareBuilder as the dialog; each is registered under a platform key ("wechat", "qq" or
        // null) and a type name.
        shareDialogBuilder.addShareAction(null, "CARD", new CardShareAction(sharePopup));
        shareDialogBuilder.addShareAction("wechat", "MINI_PROGRAM", new WechatMiniProgramShareAction(sharePopup));
        shareDialogBuilder.addShareAction("qq", "MINI_PROGRAM", new QqMiniProgramShareAction(sharePopup));
        shareDialogBuilder.addShareAction(null, "PICTURE", new PictureShareAction(sharePopup));
        shareDialogBuilder.addHandler(new DefaultShareHandler());


        // The dialog builder must be fully configured by this point, because the pipeline receives
        // its built result here.
        SharePipeline sharePipeline = new SharePipeline(shareDialogBuilder.build(), new PublishShareCallback(this));

        // Operations are added before start(). The resolved operation goes in first, then fixed
        // entries for the two wechat and the two qq platforms; the wechat friend entry is the only
        // one built with true.
        sharePipeline.addOperation((String) shareResult.getFirst(), (ShareOperation) shareResult.getSecond());
        sharePipeline.addOperation("wechat", new WechatShareOperation(detailParam.mPhoto, true, new WechatFriendPlatform()));
        sharePipeline.addOperation("wechatMoments", new WechatShareOperation(detailParam.mPhoto, false, new WechatMomentsPlatform()));
        sharePipeline.addOperation("qq", new QqShareOperation(detailParam.mPhoto, false, new QqFriendPlatform()));
        sharePipeline.addOperation("qzone", new QqShareOperation(detailParam.mPhoto, false, new QzonePlatform()));
        sharePipeline.start();

        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.name = "DETAIL";
        elementPackage.action2 = "PUBLISH_SHARE_POPUP";
        showEvent.elementPackage = elementPackage;
        ClientLogger.logShowEvent(showEvent);

        // The id is recorded only after the pipeline starts and the show event is logged, and only
        // when it is absent, so repeated binds never add it twice.
        PublishShareRecord shareRecord2 = SingletonRegistry.get(PublishShareRecord.class);
        final String sid2 = detailParam.mPhoto.getPhotoId();
        if (!shareRecord2.shownPhotoIds.contains(sid2)) {
            shareRecord2.shownPhotoIds.add(sid2);
        }
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    /**
     * Any exception is dropped. If dismiss throws, shareDialog keeps its value and a later call
     * tries again.
     */
    public void dismissShareDialog() {
        if (shareDialog != null) {
            try {
                shareDialog.dismiss(true);
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    PhotoDetailUtils.logClosePublishSharePopup();
                }
                shareDialog = null;
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        dismissShareDialog();
    }

    /**
     * Runs on the main thread, so the dialog is dismissed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenShotEvent(MajorKeywordEvent event) {
        dismissShareDialog();
    }

    /**
     * The tag must be non-null. "injector" returns a new BaseSharePresenterInjector on each call;
     * any other tag returns null.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new BaseSharePresenterInjector();
        } else {
            return null;
        }
    }

    /**
     * The map always holds exactly one key, this class, mapped to a new injector for "injector"
     * and to null for any other tag.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        if (tag.equals("injector")) {
            Map<Class, Object> tmp = new HashMap<Class, Object>();
            tmp.put(BaseSharePresenter.class, new BaseSharePresenterInjector());
            return tmp;
        } else {
            Map<Class, Object> tmp = new HashMap<Class, Object>();
            tmp.put(BaseSharePresenter.class, null);
            return tmp;
        }
    }
}
