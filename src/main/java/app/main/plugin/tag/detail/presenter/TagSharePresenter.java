/*
 * Base for tag detail share buttons. Subclasses supply the share id, URL, page params and proto
 * tag info, and may supply share text, link info and hook code. doBindView attaches a click
 * listener to the share icon when the layout has one. showShareDialog copies the injected TagInfo
 * into a TagDetailItem and has the subclass turn it into PageShareParams. It then builds the share
 * dialog with a picture handler and share listener, and runs it through a ShareExecutor with an
 * image handler and a share-task interceptor. onBeforeShare and onPrepareShare are the empty hooks
 * called along that path.
 */
package app.main.plugin.tag.detail.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.music.Music;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.MultiImageLinkInfo;
import com.yxcorp.gifshow.entity.TagDetailItem;
import com.yxcorp.plugin.tag.model.TagInfo;
import com.yxcorp.plugin.tag.model.TagInfo.TextTagInfo;
import com.yxcorp.plugin.tag.model.TagStyleInfo;

import app.framework.share.ShareBuilder;
import app.framework.share.ShareExecutor;
import app.share.builder.ShareRequest;

import app.main.core.share.PageShareParams;
import app.main.core.share.ShareConfig;
import com.video.app.share.ShareDialogBuilder;
import app.share.params.ShareLogParams;
import app.main.core.share.image.ShareImageHandler;
import app.main.core.share.task.ShareResultAdapter;
import app.main.core.share.task.ShareTaskHandler;
import app.share.ShareModel;
import app.main.core.sharemodel.link.LinkShareModel;
import app.main.plugins.tag.data.params.TagLogParams;
import app.main.plugin.tag.log.TagStatLogger;
import app.utility.StringUtils2;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

public abstract class TagSharePresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject("TagLogParams")
    @NonNull
    public TagLogParams tagLogParams;
    @Inject("TagInfo")
    @NonNull
    public TagInfo tagInfo;
    /**
     * Nullable injection; showShareDialog skips the click count when it is absent.
     */
    @Nullable
    @Inject("TagStatLogger")
    public TagStatLogger tagStatLogger;

    /**
     * The share id and URL go straight into the ShareDialogBuilder. createPageParams turns the
     * TagDetailItem built in showShareDialog into the one params object shared by the dialog, the
     * picture handler, the listener and the image handler.
     */
    @Nullable
    public abstract String[] getExtraTags();

    @NonNull
    public abstract String getShareId();

    @NonNull
    public abstract String getShareUrl();

    @NonNull
    public abstract PageShareParams createPageParams(@NonNull TagDetailItem tagDetailItem);

    @NonNull
    public abstract com.kuaishou.proto.ds.nano.TagInfo buildProtoTagInfo();

    /**
     * Wraps getLinkInfo in a LinkShareModel. With the default getLinkInfo, the wrapped value is
     * null unless a subclass overrides it.
     */
    public ShareModel createShareModel(ShareRequest request) {
        return new LinkShareModel(getLinkInfo());
    }

    public MultiImageLinkInfo getLinkInfo() {
        return null;
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind((Object) this, rootView);
        ShareClickListener shareClickListener = new ShareClickListener(this);
        // The share icon is optional in the layout. Without it, no listener is attached and the
        // dialog opens only through a direct call.
        View shareIconView = rootView.findViewById(2131307454);
        if (shareIconView != null) {
            shareIconView.setOnClickListener(shareClickListener);
        }
    }

    @Nullable
    public String getShareText() {
        return null;
    }

    public void onShareClick(View shareIconView) {
        showShareDialog();
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new TagSharePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> injectObjects = new HashMap();
        if (tag.equals("injector")) {
            injectObjects.put(TagSharePresenter.class, new TagSharePresenterInjector());
        } else {
            injectObjects.put(TagSharePresenter.class, null);
        }
        return injectObjects;
    }

    public void showShareDialog() {
        // A null activity, or one that is not a GifshowActivity, ends the call before any counting
        // or hooks run.
        if (!(getActivity() instanceof GifshowActivity)) {
            return;
        }
        TagStatLogger statLogger = this.tagStatLogger;
        if (statLogger != null) {
            statLogger.shareClickCount++;
        }
        // Runs before tagInfo is read, so any change a subclass makes to tagInfo here shows up in
        // the share item.
        onBeforeShare();
        TagDetailItem item = new TagDetailItem();
        // mTagStats and mTag are always created, so createPageParams gets non-null parts even when
        // tagInfo is null.
        item.mTagStats = new TagDetailItem.TagStatus();
        TagDetailItem.Tag tag = new TagDetailItem.Tag();
        item.mTag = tag;
        TagInfo info = tagInfo;
        if (info != null) {
            item.mTagStats.mPhotoCount = info.mPhotoCount;
            TagStyleInfo styleInfo = info.mTagStyleInfo;
            if (styleInfo != null) {
                tag.mBannerUrls = styleInfo.mBannerUrls;
                tag.mDescription = styleInfo.mDescription;
                tag.mAppActionUrl = styleInfo.mBannerActionUrl;
            }
            // The text tag fields are written into the same Tag object, and the music start time
            // is narrowed by an int cast.
            TextTagInfo textInfo = tagInfo.mTextInfo;
            if (textInfo != null) {
                TagDetailItem.Tag itemTag = item.mTag;
                itemTag.mTagName = textInfo.mTagName;
                itemTag.mMagicFace = textInfo.mMagicFace;
                itemTag.mMusic = textInfo.mMusic;
                itemTag.mMusicStartTime = (int) textInfo.mMusicStartTime;
                itemTag.mIsKaraoke = textInfo.mIsKaraoke;
            }
            TagDetailItem.Tag itemTag = item.mTag;
            // The tag's own music is a fallback, used only when the text info left no music.
            if (itemTag.mMusic == null) {
                Music music = tagInfo.mMusic;
                if (music != null) {
                    itemTag.mMusic = music;
                }
            }
        }
        PageShareParams shareParams = createPageParams(item);
        ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder((GifshowActivity) getActivity(), getShareId(), getShareUrl(), shareParams);
        shareDialogBuilder.setLogParams(new ShareLogParams());
        String shareText = getShareText();
        if (!StringUtils2.isEmpty(shareText)) {
            shareDialogBuilder.setShareText(shareText);
        }
        // The picture handler and share listener get the same shareParams instance created above.
        shareDialogBuilder.putHandler(null, "PICTURE", new PictureShareHandler(this, shareParams));
        shareDialogBuilder.setShareListener(new ShareOperationHandler(this, shareParams));
        // The last point where a subclass can change the builder before build() is called below.
        onPrepareShare(shareDialogBuilder, shareParams);
        ShareConfig defaultConfig = ShareConfig.DEFAULT;
        ShareConfig config = ShareConfig.CURRENT;
        // The image handler is keyed by the current ShareConfig key and labelled with its label.
        // The ShareTaskHandler interceptor takes the prepare and result callbacks, and execute()
        // starts the share.
        ShareExecutor executor = new ShareExecutor(shareDialogBuilder.build(), new ShareExecutorCallback(this));
        executor.addHandler(config.key, new ShareImageHandler(config.label, shareParams));
        executor.addInterceptor(new ShareTaskHandler(new ShareTaskPrepareCallback(this), new ShareTaskResultCallback(this), new ShareResultAdapter()));
        executor.execute();
    }

    /**
     * Empty unless overridden. It receives the configured builder and the page params before the
     * builder is built.
     */
    public void onPrepareShare(ShareBuilder shareDialogBuilder, PageShareParams shareParams) {
    }

    public void onBeforeShare() {
    }
}
