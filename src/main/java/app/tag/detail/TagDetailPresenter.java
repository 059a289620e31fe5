/*
 * Shares a tag page's tag when its share button is tapped. A TagDetailItem is built from the
 * injected TagInfo, then the subclass supplies page params, id, URL and optional text, and the
 * resulting request is logged and handed to a new ShareFlow. onBeforeShare runs before anything is
 * built; onPrepareShare runs after the request has its link info, before logging and starting.
 * Injector lookups are answered with a fresh FieldInjector.
 */
package app.tag.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.android.model.music.Music;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.video.app.share.ShareDialogBuilder;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.MultiImageLinkInfo;
import com.yxcorp.gifshow.entity.TagDetailItem;
import com.yxcorp.plugin.tag.model.TagInfo;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.log.ClientLogger;
import app.share.ShareCallback;
import app.share.ShareFlow;
import app.share.builder.ShareBuilder;
import app.share.builder.ShareRequest;
import app.utility.StringUtils2;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The share of a tag's page: its share button shares the tag. Subclasses say what is shared (the
 * page's share params, id, link and card) and may hook in before the share and before it starts.
 */
public abstract class TagDetailPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Injected under the key "TagInfo"; when null, the shared item keeps only empty stats and an
     * empty tag.
     */
    @Inject("TagInfo")
    public TagInfo tagInfo;

    /** Counts the shares this page started. */
    public final ShareCallback shareCallback = new ShareCallback(this);
    /**
     * Replaced on each share, so it holds only the most recent flow.
     */
    public ShareFlow shareFlow;

    /**
     * Extra tags sent with the share log event; may be null.
     */
    @Nullable
    public abstract String[] getExtraTags();

    @NonNull
    public abstract String getShareId();

    @NonNull
    public abstract String getShareUrl();

    @NonNull
    public abstract ShareBuilder createPageParams(@NonNull TagDetailItem tagDetailItem);

    @NonNull
    public abstract com.kuaishou.proto.ds.nano.TagInfo buildProtoTagInfo();

    /**
     * Null by default; since it is set before onPrepareShare, a subclass can still change it
     * there.
     */
    public MultiImageLinkInfo getLinkInfo() {
        return null;
    }

    @Nullable
    public String getShareText() {
        return null;
    }

    public void onBeforeShare() {
    }

    public void onPrepareShare(ShareRequest shareRequest, ShareBuilder shareBuilder) {
    }

    @Override
    public void doBindView(View rootView) {
        View shareButton = rootView.findViewById(R.id.share_button);
        // Pages without a share_button view bind nothing.
        if (shareButton != null) {
            shareButton.setOnClickListener(v -> showShareDialog());
        }
    }

    /** Shares the tag: its item, the page's params, then the share flow with the request they make. */
    public void showShareDialog() {
        // The dialog builder and share flow both take this activity; sharing is skipped silently
        // outside a GifshowActivity, including when there is no activity.
        if (!(getActivity() instanceof GifshowActivity)) {
            return;
        }
        onBeforeShare();
        // Stats and tag are made even with no tag info, so createPageParams can always read them.
        TagDetailItem item = new TagDetailItem();
        item.mTagStats = new TagDetailItem.TagStatus();
        item.mTag = new TagDetailItem.Tag();
        if (tagInfo != null) {
            item.mTagStats.mPhotoCount = tagInfo.mPhotoCount;
            if (tagInfo.mTagStyleInfo != null) {
                item.mTag.mBannerUrls = tagInfo.mTagStyleInfo.mBannerUrls;
                item.mTag.mDescription = tagInfo.mTagStyleInfo.mDescription;
                item.mTag.mAppActionUrl = tagInfo.mTagStyleInfo.mBannerActionUrl;
            }
            TagInfo.TextTagInfo textInfo = tagInfo.mTextInfo;
            if (textInfo != null) {
                item.mTag.mTagName = textInfo.mTagName;
                item.mTag.mMagicFace = textInfo.mMagicFace;
                item.mTag.mMusic = textInfo.mMusic;
                item.mTag.mMusicStartTime = (int) textInfo.mMusicStartTime;
                item.mTag.mIsKaraoke = textInfo.mIsKaraoke;
            }
            // The tag's own music is only a fallback: text info music wins, e.g. null text music
            // with tag music set yields the tag music.
            Music music = tagInfo.mMusic;
            if (item.mTag.mMusic == null && music != null) {
                item.mTag.mMusic = music;
            }
        }
        ShareBuilder shareBuilder = createPageParams(item);
        // Only the page params' extras reach the dialog builder.
        ShareDialogBuilder dialogBuilder = new ShareDialogBuilder(getActivity(), getShareId(), getShareUrl(), shareBuilder.mExtras);
        String shareText = getShareText();
        if (!StringUtils2.isEmpty(shareText)) {
            dialogBuilder.setShareText(shareText);
        }
        ShareRequest shareRequest = dialogBuilder.build();
        shareRequest.shareInfo = getLinkInfo();
        onPrepareShare(shareRequest, shareBuilder);
        // A proto tag info is built here only for its id.
        ClientLogger.logEvent("TAG_SHARE", getShareId(), buildProtoTagInfo().id, getExtraTags());
        shareFlow = new ShareFlow(getActivity(), shareRequest, ShareFlow.ShareSection.SECTION_DEFAULT);
        shareFlow.start(shareCallback);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than "injector" yields null; each call makes a new FieldInjector.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        // The map always has one entry keyed by this class, with a null value for any other tag.
        objectMap.put(TagDetailPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return objectMap;
    }
}
