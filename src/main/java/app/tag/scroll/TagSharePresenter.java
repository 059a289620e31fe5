/*
 * Controls the share button and share payload of a tag detail page, using tagInfo inherited from
 * TagDetailPresenter. When sharing is enabled, onBind shows the button and records in the static
 * pendingShareTags map whether the launching intent asked for the share panel. It also subscribes
 * to the page's lifecycle and to TagShareEvent. A pending entry turns into a share dialog on the
 * next RESUME; if the page is already resumed, the dialog opens at once. Every share override
 * branches on tagType: 3 takes the music path, 4 the magic face path, and other values the topic
 * path.
 */
package app.tag.scroll;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;

import com.facebook.common.internal.ImmutableMap;
import com.kuaishou.android.model.music.Music;
import com.kuaishou.android.model.music.MusicType;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.MultiImageLinkInfo;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.TagDetailItem;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.model.SharePlatformData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.kuaishou.android.model.mix.CoverMetaExt;
import app.page.tab.RecyclerFragment;
import app.page.tab.TabPagerFragment;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import app.rx.ErrorConsumer;
import app.share.builder.ShareBuilder;
import app.share.ShareOption;
import app.core.main.share.ShareUrlBuilder;
import app.tag.detail.TagDetailPresenter;
import app.tag.model.TagInfoResponse;
import app.core.plugin.tag.share.event.TagShareEvent;
import app.core.plugin.tag.util.PhotoUrlUtils;
import app.core.plugin.tag.util.TagMusicReporter;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.helper.CommonHelper;
import app.runtime.AppConfig;
import app.share.builder.ShareRequest;
import app.util.CommonUtils;
import com.google.common.base.Optional;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class TagSharePresenter extends TagDetailPresenter implements InjectorProvider {

  // tags whose share panel should open once the page is resumed
  public static final Map<String, Boolean> pendingShareTags = new HashMap<>();

  @Inject("PageForLog")
  public TabPagerFragment pageLogger;

  @Inject("TagInfoResponse")
  public TagInfoResponse tagInfoResponse;

  @Inject("TagName")
  public String tagName;

  @Inject("key_text_first_photo")
  @Nullable
  public ValueHolder<QPhoto> initiatorPhoto;

  // local
  public View shareView;
  /**
   * Set only when sharing is enabled; otherwise it stays 0, which falls to the topic branch
   * everywhere.
   */
  public int tagType;

  @Override
  public void onBind() {
    // When sharing is disabled the method stops here, so neither the event bus nor the lifecycle
    // subscription is set up.
    if (!tagInfoResponse.mEnableTagShare) {
      shareView.setVisibility(View.GONE);
    } else {
      tagType = tagInfoResponse.mTagInfo.mTagType;
      shareView.setVisibility(View.VISIBLE);
      shareView.post(ShareViewPostTask.INSTANCE);
      String tag = tagInfo.mTextInfo.mTagName;
      Activity activity = getActivity();
      if (activity != null) {
        Intent intent = activity.getIntent();
        if (intent != null) {
          // The extra is removed after being read so a later bind with the same intent cannot open
          // the panel again. A missing extra stores false.
          pendingShareTags.put(tag, intent.getBooleanExtra("tag_need_open_share_panel", false));
          intent.removeExtra("tag_need_open_share_panel");
        }
      }

      EventBusHelper.register(this);
      // Each lifecycle event of the page fragment reaches onPageStateChanged with the tag name
      // captured here. The disposable goes into the inherited disposables.
      Disposable subscribe = ((RxFragment) pageLogger).lifecycle()
          .subscribe((Consumer<FragmentEvent>) event -> onPageStateChanged(tag, event), new ErrorConsumer());
      disposables.add(subscribe);
    }
  }

  @Override
  public void onUnbind() {
    EventBusHelper.unregister(this);
  }

  @Override
  public void doBindView(View rootView) {
    super.doBindView(rootView);
    shareView = rootView.findViewById(R.id.share_button);
  }

  @NonNull
  @Override
  public com.kuaishou.proto.ds.nano.TagInfo buildProtoTagInfo() {
    // The id is parsed from the string tag id. The type numbers are swapped, so tagType 3 becomes
    // proto type 4, 4 becomes 3, and every other value becomes 1.
    com.kuaishou.proto.ds.nano.TagInfo result = new com.kuaishou.proto.ds.nano.TagInfo();
    result.id = StringUtils2.toLong(tagInfo.mTextInfo.mTagId);
    switch (tagType) {
      case 3:
        result.type = 4;
        break;
      case 4:
        result.type = 3;
        break;
      default:
        result.type = 1;
        break;
    }

    return result;
  }

  @NonNull
  @Override
  public ShareBuilder createPageParams(@NonNull TagDetailItem tagDetailItem) {
    String tagName = tagInfo.mTextInfo.mTagName;
    switch (tagType) {
      case 4:
        return ShareBuilder.create((Function1<ShareBuilder.ShareParams, Unit>) params -> configureMagicShare(tagDetailItem, params));
      case 3:
        Music music = tagInfo.mMusic;
        return ShareBuilder.create((Function1<ShareBuilder.ShareParams, Unit>) params -> configureMusicShare(tagDetailItem, music, params));
      default:
        // A view style of 1 becomes the rich flag in the topic deep link and share URL.
        boolean isHorizontal = tagInfo.mTagStyleInfo.mTagViewStyle == 1;
        // Prefers tagInfo's own initiator photo and falls back to the injected holder only when
        // that photo is null; it is null when both are absent.
        QPhoto photo = tagInfo.mInitiatorPhoto == null && initiatorPhoto != null
            ? initiatorPhoto.get()
            : tagInfo.mInitiatorPhoto;
        return ShareBuilder.create((Function1<ShareBuilder.ShareParams, Unit>) params ->
            configureTopicShare(tagDetailItem, tagName, isHorizontal, photo, params));
    }

  }

  @Nullable
  @Override
  public String[] getExtraTags() {
    switch (tagType) {
      case 3:
        Music music = tagInfo.mMusic;
        // Music covers use the image URLs unless both the single URL is null and the array is
        // empty; only then are avatar URLs used.
        if (music.mImageUrl == null && CommonUtils.isEmptyArray(music.mImageUrls)) {
          return CoverMetaExt.extractUrls(music.mAvatarUrls, music.mAvatarUrl);
        }
        return CoverMetaExt.extractUrls(music.mImageUrls, music.mImageUrl);
      case 4:
        MagicEmoji.MagicFace magicFace = tagInfo.mMagicFace;
        return CoverMetaExt.extractUrls(magicFace.mImages, magicFace.mImage);
      default:
        QPhoto photo = tagInfo.mInitiatorPhoto == null && initiatorPhoto != null
            ? initiatorPhoto.get()
            : tagInfo.mInitiatorPhoto;
        // Topic tags prefer banner URLs, then the initiator photo's thumbnails, and return null
        // when neither exists.
        if (!CommonUtils.isEmpty((Collection) tagInfo.mTagStyleInfo.mBannerUrls)) {
          return CoverMetaExt.extractUrls(tagInfo.mTagStyleInfo.mBannerUrls, "");
        } else if (photo != null) {
          return CoverMetaExt.extractUrls(photo.getCoverThumbnailUrls(), "");
        } else {
          return null;
        }
    }

  }

  public final String buildShareUrl() {
    String tag = "topic";
    // Builds the path segment from tagType and, for music, the music type. A null or unmatched
    // music type gives "unknown", and types other than 3, 4 and 5 give "topic". The injected
    // tagName field is appended, not tagInfo's name; for example, a COVER music tag yields the
    // segment music/cover followed by that name.
    if (tagType == 4) {
      tag = "magicFace";
    } else if (tagType == 5) {
      tag = "sameframe";
    } else if (tagType == 3) {
      MusicType musicType = tagInfo.mMusic.mType;
      if (musicType == null) {
        tag = "unknown";
      } else {
        switch (musicType) {
          case ORIGINAL:
            tag = "music/original";
            break;
          case COVER:
            tag = "music/cover";
            break;
          case BGM:
            tag = "bgm";
            break;
          case KARA:
            tag = "kara";
            break;
          case LIP:
            tag = "lip";
            break;
          case ELECTRICAL:
            tag = "electrical";
            break;
          case TME:
            tag = "tme";
            break;
          case SOUNDTRACK:
            tag = "soundtrack";
            break;
          default:
            tag = "unknown";
            break;
        }
      }
    }
    return String.format("demoapp://tag/%s/%s", tag, tagName);
  }

  @Override
  public MultiImageLinkInfo getLinkInfo() {
    // The three branches differ only in icon, title and source string; music titles use the music
    // name, and the others use the tag name.
    switch (tagType) {
      case 3: {
        MultiImageLinkInfo info = new MultiImageLinkInfo();
        info.mIconUrl = "https://static.cdn.example/pkg/client-image/tag_share_music_icon.webp";
        info.mTitle = tagInfo.mMusic.mName;
        info.mSourceName = AppConfig.application.getString(R.string.share_title_music);
        info.mImageUrls = getPhotoImageUrls();
        info.mUrl = buildShareUrl();
        return info;
      }
      case 4: {
        MultiImageLinkInfo info = new MultiImageLinkInfo();
        info.mIconUrl = "https://static.cdn.example/pkg/client-image/tag_share_magicface_icon.webp";
        info.mTitle = tagInfo.mTextInfo.mTagName;
        info.mSourceName = AppConfig.application.getString(R.string.share_title_magic);
        info.mImageUrls = getPhotoImageUrls();
        info.mUrl = buildShareUrl();
        return info;
      }
      default: {
        MultiImageLinkInfo info = new MultiImageLinkInfo();
        info.mIconUrl = "https://static.cdn.example/pkg/client-image/tag_share_topic_icon.webp";
        info.mTitle = tagInfo.mTextInfo.mTagName;
        info.mSourceName = AppConfig.application.getString(R.string.share_title_topic);
        info.mImageUrls = getPhotoImageUrls();
        info.mUrl = buildShareUrl();
        return info;
      }
    }
  }

  public final List<String> getPhotoImageUrls() {
    // Only the first pager fragment is consulted, and at most 4 cover URLs are taken from its list
    // items.
    Fragment fragment = pageLogger.getFragment(0);
    if (fragment instanceof RecyclerFragment) {
      List<QPhoto> photos = ((RecyclerFragment) fragment).getPageList().getItems();
      return PhotoUrlUtils.getCoverUrls(photos, 4);
    }
    return PhotoUrlUtils.emptyUrls();
  }

  @Override
  public void onPrepareShare(ShareRequest shareRequest, ShareBuilder shareBuilder) {
    // Only music tags add the musicTagType parameter; a missing type passes null through
    // emptyIfNull.
    if (tagType == 3) {
      Music music = tagInfo.mMusic;
      ParamsBuilder paramsBuilder = new ParamsBuilder();
      paramsBuilder.params.put("musicTagType", StringUtils2.emptyIfNull(music.mType == null ? null : music.mType.mValue + ""));
      shareRequest.setExtraParams(paramsBuilder.build());
    }
  }

  @Override
  public void onBeforeShare() {
    TagMusicReporter.logShareAction(null);
  }

  @Nullable
  @Override
  public String getShareText() {
    // Gives share text only for music tags that have a type; all others get null.
    return tagType == 3 && tagInfo.mMusic.mType != null
        ? String.valueOf(tagInfo.mMusic.mType.mValue)
        : null;
  }

  @NonNull
  @Override
  public String getShareUrl() {
    // Type 1 is identified by tag name, all other types by tag id.
    return tagType == 1
        ? tagInfo.mTextInfo.mTagName
        : tagInfo.mTextInfo.mTagId;
  }

  @NonNull
  @Override
  public String getShareId() {
    if (tagType == 4) {
      return "MAGIC_TAG";
    } else {
      return tagType == 3 ? "MUSIC_TAG" : "TEXT_TAG";
    }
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
    // Starts from the superclass map so its entries stay, then adds this class's own key.
    Map<Class, Object> objectMap = super.getObjectsByTag(tag);
    if (tag.equals("injector")) {
      objectMap.put(TagSharePresenter.class, new TagSharePresenterInjector());
    } else {
      objectMap.put(TagSharePresenter.class, null);
    }
    return objectMap;
  }

  /**
   * Runs when ShareBuilder applies the params. The tag name from the item's mTag wins when it is
   * non-empty; otherwise the page's name is used. Platform data is built lazily, once per share
   * option, by the factory, and the method returns null for Function1's Unit result.
   */
  public static Unit configureTopicShare(final TagDetailItem tagDetailItem, String tagName, final boolean isHorizontal, final QPhoto photo, ShareBuilder.ShareParams shareParams) {
    shareParams.setType(ShareBuilder.ShareType.PAGE);
    shareParams.isTagPage = true;
    shareParams.shareObject = tagDetailItem;
    TagDetailItem.Tag tag = tagDetailItem.mTag;
    String tagName2 = tag != null && !StringUtils2.isEmpty((CharSequence) tag.mTagName) ? tag.mTagName : tagName;
    shareParams.deepLink = String.format("demoapp://tag/topic/%s?rich=%b", tagName2, isHorizontal);
    String finalTagName = tagName2;
    shareParams.platformDataFactory = (Function1<ShareOption, SharePlatformData>) shareOption ->
        buildTagShareData(finalTagName, tag, isHorizontal, photo, shareOption);
    return null;
  }

  /**
   * Creates the config for one share option. The subtitle falls back to the app name when there is
   * no description. If encoding throws, the stack trace is printed and mShareUrl stays unset.
   */
  public static SharePlatformData buildTagShareData(String tagName, TagDetailItem.Tag tagDetails, final boolean isHorizontal, QPhoto photo, ShareOption shareOption) {
    SharePlatformData.ShareConfig shareConfig = new SharePlatformData.ShareConfig();

    shareConfig.mTitle = ResourceHelper.formatString(R.string.share_tag_intro_pattern, tagName);
    shareConfig.mSubTitle = tagDetails == null || StringUtils2.isEmpty((CharSequence) tagDetails.mDescription) ? ResourceHelper.getString(R.string.app_name) : tagDetails.mDescription;
    try {
      shareConfig.mShareUrl = ShareUrlBuilder.build(ImmutableMap.of(
          "tagName", URLEncoder.encode(tagName, "utf-8"),
          "rich", String.valueOf(isHorizontal),
          "cc", shareOption.getChannelCode()), "text");
    } catch (UnsupportedEncodingException uee) {
      uee.printStackTrace();
    }
    // The cover comes from the first banner URL when it is non-empty, otherwise from the photo
    // thumbnail, and stays unset when neither exists.
    if (tagDetails != null && !CommonUtils.isEmpty((Collection) tagDetails.mBannerUrls) &&
        !StringUtils2.isEmpty((CharSequence) tagDetails.mBannerUrls.get(0).mUrl)) {
      shareConfig.mCoverUrl = tagDetails.mBannerUrls.get(0).mUrl;
    } else if (photo != null) {
      shareConfig.mCoverUrl = photo.getCoverThumbnailUrl();
    }
    // Caps the H5 title length per target platform.
    shareConfig.mH5MaxTitleLength = SharePlatformData.getH5MaxTitleLength(shareOption.getPlatform());
    SharePlatformData result = new SharePlatformData();
    result.mShareConfig = shareConfig;
    return result;
  }

  /**
   * The deep link appends the tag id. Unlike the static builders, this factory is an instance
   * method, so it reads tagInfo when the share option is built, not when this runs.
   */
  public Unit configureMagicShare(TagDetailItem item, ShareBuilder.ShareParams params) {
    params.setType(ShareBuilder.ShareType.PAGE);
    params.isTagPage = true;
    params.shareObject = item;
    params.deepLink = CommonHelper.newBuilderFromString("demoapp://tag/magicFace/").append(tagInfo.mTagId).toString();
    params.platformDataFactory = (Function1<ShareOption, SharePlatformData>) this::buildMagicShareData;
    return null;
  }

  public SharePlatformData buildMagicShareData(ShareOption shareOption) {
    SharePlatformData.ShareConfig shareConfig = new SharePlatformData.ShareConfig();

    shareConfig.mTitle = ResourceHelper.formatString(R.string.magic_share_title, tagInfo.mTagName);
    shareConfig.mSubTitle = ResourceHelper.getString(R.string.magic_share_description);
    try {
      shareConfig.mShareUrl = ShareUrlBuilder.build(ImmutableMap.of(
          "magicFaceId", tagInfo.mTagId,
          "magicName", URLEncoder.encode(tagInfo.mTagName, "utf-8"),
          "cc", shareOption.getChannelCode()), "magicFace");
    } catch (UnsupportedEncodingException uee) {
      uee.printStackTrace();
    }
    // Only the first icon URL is used as the cover, and only when the list is non-empty.
    if (!CommonUtils.isEmpty((Collection) tagInfo.mIconUrls)) {
      shareConfig.mCoverUrl = tagInfo.mIconUrls.get(0).mUrl;
    }
    shareConfig.mH5MaxTitleLength = SharePlatformData.getH5MaxTitleLength(shareOption.getPlatform());
    SharePlatformData result = new SharePlatformData();
    result.mShareConfig = shareConfig;
    return result;
  }

  public static SharePlatformData buildMusicShareData(Music music, ShareOption shareOption) {
    SharePlatformData.ShareConfig shareConfig = new SharePlatformData.ShareConfig();

    shareConfig.mTitle = ResourceHelper.formatString(R.string.share_music_title, music.mName);
    shareConfig.mSubTitle = ResourceHelper.getString(R.string.app_name);
    // A non-null mImageUrl is used as is, even when empty. Otherwise the first non-empty avatar
    // URL is used, and the cover stays unset if there is none.
    if (music.mImageUrl == null) {
      for (String imageUrl : CoverMetaExt.extractUrls(music.mAvatarUrls, music.mAvatarUrl)) {
        if (!StringUtils2.isEmpty((CharSequence) imageUrl)) {
          shareConfig.mCoverUrl = imageUrl;
          break;
        }
      }
    } else {
      shareConfig.mCoverUrl = music.mImageUrl;
    }

    shareConfig.mShareUrl = ShareUrlBuilder.build(ImmutableMap.of(
        "musicId", music.getId(),
        "musicType", music.mType == null ? "" : String.valueOf(music.mType.getValue()),
        "cc", shareOption.getChannelCode()), "music");
    shareConfig.mH5MaxTitleLength = SharePlatformData.getH5MaxTitleLength(shareOption.getPlatform());
    SharePlatformData result = new SharePlatformData();
    result.mShareConfig = shareConfig;
    return result;
  }

  public static Unit configureMusicShare(final TagDetailItem tagDetailItem, final Music music, ShareBuilder.ShareParams shareParams) {
    shareParams.setType(ShareBuilder.ShareType.PAGE);
    shareParams.isTagPage = true;
    shareParams.shareObject = tagDetailItem;
    // ORIGINAL and COVER get an extra music segment, and other types use the lowercased type name
    // directly. For example, COVER with id 42 gives music/cover/42, and BGM gives bgm/42. A null
    // type fails the check and becomes unknown/42.
    shareParams.deepLink = String.format(music.mType == MusicType.ORIGINAL || music.mType == MusicType.COVER ? "demoapp://tag/music/%s/%s" : "demoapp://tag/%s/%s", music.mType == null ? "unknown" : music.mType.name().toLowerCase(), music.mId);
    shareParams.platformDataFactory = (Function1<ShareOption, SharePlatformData>) shareOption -> buildMusicShareData(music, shareOption);
    return null;
  }

  // 监听页面状态变化
  public void onPageStateChanged(String tag, FragmentEvent event) throws Exception {
    // Only RESUME acts, and a missing entry counts as false. The entry is removed right after the
    // dialog is scheduled, so later resumes do not reopen it.
    if (event == FragmentEvent.RESUME) {
      boolean needOpen = Optional.fromNullable(pendingShareTags.get(tag)).or(false);
      if (needOpen) {
        ThreadUtils.runOnUiThread(this::reloadTagInfo);
        pendingShareTags.remove(tag);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TagShareEvent shareEvent) {
    // Events for other tags are ignored; the compare is against tagInfo's name, not the injected
    // tagName.
    if (!StringUtils2.textEquals((CharSequence) tagInfo.mTextInfo.mTagName, (CharSequence) shareEvent.tagName)) {
      return;
    }
    // 页面 RESUME 后展示分享对话框
    if (((Fragment) pageLogger).isResumed()) {
      // The page is already resumed, so the dialog opens now and the pending entry is cleared.
      ThreadUtils.runOnUiThread(() -> onShareFinished(shareEvent));
    } else {
      // The dialog is deferred: onPageStateChanged shows it on the next RESUME.
      pendingShareTags.put(shareEvent.tagName, true);
    }
  }

  /**
   * Clearing the entry after showing keeps a later RESUME from opening the dialog a second time.
   */
  public void onShareFinished(TagShareEvent shareEvent) {
    showShareDialog();
    pendingShareTags.remove(shareEvent.tagName);
  }

  /**
   * Only opens the share dialog.
   */
  public void reloadTagInfo() {
    showShareDialog();
  }

  /**
   * Only reports a share click with a null argument; it does not change pendingShareTags.
   */
  public static void clearShareCache() {
    TagMusicReporter.logShareClick(null);
  }
}
