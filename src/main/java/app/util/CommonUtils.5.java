package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.baidu.mapapi.map.Marker;
import com.kuaishou.android.feed.helper.ArticleUtil;
import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.live.model.LiveStreamModel;
import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.android.model.mix.ImageMeta;
import com.kuaishou.android.model.mix.ImageMetaExt;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.music.Music;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.kwai.component.imageextension.util.ImageMetaImagePrefetchUtil;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.kwai.hotfix.entry.ApplicationLike;
import com.kwai.hotfix.lib.hotfix.Tinker;
import com.kwai.hotfix.lib.listener.PatchListener;
import com.kwai.hotfix.lib.patch.UpgradePatch;
import com.kwai.hotfix.lib.reporter.LoadReporter;
import com.kwai.hotfix.lib.reporter.PatchReporter;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExportTaskNoQueueing;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.models.QMedia;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;
import com.yxcorp.gifshow.record.util.KtvFeedUtils;
import com.yxcorp.gifshow.widget.EmojiTextView;
import com.yxcorp.patch.tinker.MainProcessResultService;

import app.base.feature.emoji.ConfigKey;
import app.base.feature.emoji.text.EmojiTextDisplayHandler;
import app.base.feature.widget.helper.CoverWidgetImageListener;
import app.platform.plugin.search.util.TextViewUtils;
import app.base.feature.widget.model.aladdin.info.AladdinInfo;
import app.base.feature.widget.model.aladdin.info.TextInfo;
import app.base.main.dialog.ProgressFragment;
import app.core.main.location.util.CityUtils;
import app.base.main.live.cover.LiveCoverWidgetType;
import app.log.ClientLogger;
import app.log.MagicEventLogger;
import app.base.main.message.span.MessageUrlSpan;
import app.base.main.music.MusicSource;
import app.post.GestureDetectorFactory;
import app.post.ResourceHelper;
import app.post.ViewPaddingUtils;
import j.a.p.location.MapMarkerInfo;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.common.kuaishan.core.export.EmitterExportListener;
import dalrolix.template.TemplateTaskResult;
import app.common.kuaishan.storage.CacheDirManager;
import app.common.proto.video.edit.KuaishanInfo;
import app.feed.image.FeedImageHelper;
import net.jaldazo.ThreadPools;
import app.runtime.AppConfig;
import app.framework.im.message.KwaiMessage;
import app.framework.im.model.reminder.At;
import app.framework.im.model.reminder.Reminder;
import app.dialog.PopupDialog;
import app.helper.CommonHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import javax.annotation.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils {

    public static void syncLiveStreamId(LiveStreamFeedWrapper wrapper, QLivePlayConfig qLivePlayConfig) {
        if (wrapper.mEntity != null && wrapper.mEntity.mCommonMeta != null) {
            wrapper.mEntity.mCommonMeta.mServerExpTag = qLivePlayConfig.mServerExpTag;
        }

        // The exp tag above is copied even when the stream id is empty. An empty id in the config
        // never clears the wrapper's id.
        if (StringUtils2.isEmpty((CharSequence) qLivePlayConfig.getLiveStreamId())) {
            return;
        }
        if (StringUtils2.textEquals((CharSequence) qLivePlayConfig.getLiveStreamId(), (CharSequence) wrapper.getLiveStreamId())) {
            return;
        }
        wrapper.setLiveStreamId(qLivePlayConfig.getLiveStreamId());
    }

    public static void setVerifiedIcon(User user, ImageView view) {
        @DrawableRes int iconResourceId;
        if (user.mVerifiedDetail != null) {
            // The icon type takes precedence over isVerified(). Types other than 1 to 3 hide the
            // icon even for a verified user.
            switch (user.mVerifiedDetail.mIconType) {
                case 1:
                    iconResourceId = 2131236622;
                    break;
                case 2:
                    iconResourceId = 2131237002;
                    break;
                case 3:
                    iconResourceId = 2131236706;
                    break;
                default:
                    iconResourceId = 0;
                    break;
            }
            if (iconResourceId != 0) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(iconResourceId);
            } else {
                view.setVisibility(View.GONE);
            }
        } else if (user.isVerified()) {
            view.setVisibility(View.VISIBLE);
            // This falls back to the same resources as icon types 2 and 1.
            view.setImageResource(user.isBlueVerifiedType() ? 2131237002 : 2131236622);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void installTinkerPatch(ApplicationLike applicationLike, LoadReporter loadReporter, PatchReporter patchReporter, PatchListener patchListener) {
        // Only the first call builds and installs; later reporters and listeners are ignored.
        if (Tinker.isTinkerInstalled()) {
            return;
        }
        UpgradePatch upgradePatch = new UpgradePatch();
        Tinker tinker = new Tinker.Builder(applicationLike.getApplication())
                .tinkerFlags(applicationLike.getTinkerFlags())
                .loadReport(loadReporter)
                .listener(patchListener)
                .patchReporter(patchReporter)
                .tinkerLoadVerifyFlag(applicationLike.getTinkerLoadVerifyFlag())
                .build();
        // The instance is created before install() is called on it.
        Tinker.create(tinker);
        tinker.install(applicationLike.getTinkerResultIntent(), MainProcessResultService.class, upgradePatch);    // install
    }

    public static void updateFollowStatus(@NonNull User user, User.FollowStatus followStatus) {
        if (user.mFollowStatus != followStatus) {
            user.mFollowStatus = followStatus;
            user.notifyChanged();
        }

        // This clearing does not call notifyChanged by itself; only a status change does. fireSync
        // runs on every call.
        if (!user.isFollowingOrFollowRequesting()) {
            user.mFavorited = false;
        }
        user.fireSync();
    }

    public static void updateFollowStatusAndRequesting(@NonNull User user, User.FollowStatus followStatus, boolean requesting) {
        boolean isChanged = false;
        // Both fields are written before the follow check, so the favorite reset sees the new
        // requesting and status values.
        if (user.mFollowRequesting != requesting) {
            user.mFollowRequesting = requesting;
            isChanged = true;
        }
        if (user.mFollowStatus != followStatus) {
            user.mFollowStatus = followStatus;
            isChanged = true;
        }

        if (!user.isFollowingOrFollowRequesting()) {
            user.mFavorited = false;
        }
        if (isChanged) {
            user.notifyChanged();
        }
        user.fireSync();
    }


    public static void exportVideoProject(EditorSdk2.VideoEditorProject project, ObservableEmitter<String> emitter) throws Exception {
        EditorSdk2.ExportOptions options = EditorSdk2Utils.createDefaultExportOptions();
        // The export keeps no video track in the media file.
        options.discardVideoTrackInMediaFile = true;
        // The file name carries the current time in milliseconds, so two exports in the same
        // millisecond get the same path.
        String tempExportPath = new File(SingletonRegistry.get(CacheDirManager.class).getDir(".video_cache"), CommonHelper.appendTimeMillis(new StringBuilder(), ".mp4")).toString();
        ExportTaskNoQueueing exportTaskNoQueueing = new ExportTaskNoQueueing(AppConfig.getInstance().getContext(), project, tempExportPath, options);
        exportTaskNoQueueing.setExportEventListener(new EmitterExportListener(emitter));
        exportTaskNoQueueing.run();
        // The canceller is registered only after run() returns.
        emitter.setCancellable(new ExportTaskCanceller(exportTaskNoQueueing));
    }


    public static void saveTemplateToContext (@NonNull VideoContext videoContext, @NonNull TemplateTaskResult taskResult) {
        KuaishanInfo i = new KuaishanInfo();
        i.templateType = taskResult.getTemplateType();
        i.name = taskResult.templateDetail.mName;
        i.sessionId = taskResult.sessionId;

        // Both ids share one try. If templateId fails to parse, groupId is not parsed either and
        // both keep their defaults.
        try {
            i.templateId = Integer.parseInt(taskResult.templateDetail.mTemplateId);
            i.groupId = Integer.parseInt(taskResult.templateDetail.mGroupId);
        } catch (NumberFormatException e) {
            Logger.error("KSUtil", e.getMessage());
        }

        // The same KuaishanInfo object is attached here, so the videoCount written below still
        // reaches the context.
        videoContext.recordInfo.editInfo.dalrolixInfo = i;
        int videoAsstesCount = 0;
        // Media are counted only when the template supports video, and only if the whole path
        // matches the video pattern.
        if (taskResult.templateDetail.mIsSupportVideo) {
            for (Iterator<QMedia> iterator = taskResult.medias.iterator(); iterator.hasNext(); ) {
                QMedia media = iterator.next();
                if (ViewPaddingUtils.getVideoPathPattern().matcher(media.path).matches()) {
                    videoAsstesCount++;
                }
            }
        }
        i.videoCount = videoAsstesCount;
        // Music is stored only when the default music has both a non-empty id and a non-empty
        // name.
        if (taskResult.templateDetail.mDefaultMusic != null && !StringUtils2.isEmpty((CharSequence)taskResult.templateDetail.mDefaultMusic.mId) && !StringUtils2.isEmpty((CharSequence)taskResult.templateDetail.mDefaultMusic.mName)) {
            Music music = taskResult.templateDetail.mDefaultMusic;
            CommonHelper.logStringF(CommonHelper.builderOf("saveMusicToVideoContext: "), music.mName, "KSUtil");
            JSONObject object = CityUtils.buildMusicJson(music, music.mUsedStart, music.mUsedDuration, false);
            videoContext.setMusicType(MusicSource.CLOUD_MUSIC.getValue());
            videoContext.setMusicInfo(object);
            try {
                videoContext.extraInfo.put("edit_music_dalrolix", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    

    public static void showOutOfMemoryDialog(final GifshowActivity gifshowActivity, final Runnable runnable, final PopupDialog dismissPopupDialog, View popupDialogView) {
        final ProgressFragment newInstance = new ProgressFragment();
        newInstance.setProgress(0, 0, false);
        newInstance.setMessage(ResourceHelper.getString(2131695799));
        // The progress cannot be dismissed by the user; it is closed only by the doFinally action.
        newInstance.setCancelable(false);
        newInstance.show(((FragmentActivity) gifshowActivity).getSupportFragmentManager(), "");
        // Cleaning runs on the computation pool and the result is handled on the trivial
        // scheduler. doFinally dismisses the progress on success and on error, but runnable runs
        // only on success.
        Observable.fromCallable(MemoryCleanCallable.INSTANCE).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler).doFinally(new DialogDismissAction(newInstance)).subscribe(new CleanFinishedConsumer(runnable), CleanErrorConsumer.INSTANCE);
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "DIALOG_OUT_OF_MEMORY_CLEAN";
        // This event is logged when the dialog opens, not when cleaning finishes.
        ClientLogger.logEvent(1, elementPackage, null);
    }

    public static void bindRichText(final EmojiTextView tv, final KwaiMessage message, String content, final Activity activity) {

        if (SingletonRegistry.get(ConfigKey.class).enabled) {
            tv.setKSTextDisplayHandler(new EmojiTextDisplayHandler(tv));
        }
        // Mask 1 is Linkify.WEB_URLS. The URLSpans it creates on setText are replaced further
        // down.
        tv.setAutoLinkMask(1);
        tv.setLinksClickable(true);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.getKSTextDisplayHandler().setDisplayType(1);
        SpannableString newMessageText = null;
        if ((message == null || message.getTargetType() == 0)) {
            newMessageText = new SpannableString(content);
        } else {
            //parse mention
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
            Reminder reminder = message.getReminders();
            if (reminder != null) {
                List<At> atList = reminder.atItems;
                int offset = 0;
                if (!isEmptyCollection(atList)) {
                    Iterator<At> ii = atList.iterator();
                    while (ii.hasNext()) {
                        At atItem = ii.next();
                        if (atItem == null) {
                            continue;
                        }
                        // mention 开始位置  还在content原始文案中的位置
                        int st = atItem.start;
                        // Each replacement changes the text length by the display name's length
                        // minus atItem.length, so offset shifts later mentions to their new
                        // positions. This relies on atList being in ascending start order. For
                        // "@ab hi @cd", with "@ab" shown as "@Alice", offset becomes 3 and the
                        // mention at 7 is read at 10.
                        int start = st + offset;
                        // mention 结束位置 此时还在content原始文案中的结束位置
                        int end = atItem.length + start;

                        // Out-of-range or empty spans are skipped without touching offset, so one
                        // bad item does not shift the ones after it.
                        if (start < 0 || end < 0 || start >= end || stringBuilder.length() < end) {
                            continue;
                        }
                        // start + 1 skips the leading '@', so the span must still read exactly
                        // atItem.name; otherwise the text has drifted and the mention is left as
                        // it is.
                        String at = stringBuilder.subSequence(start + 1, end).toString();

                        if (!StringUtils2.textEquals((CharSequence) at, (CharSequence) atItem.name)) {
                            continue;
                        }
                        StringBuilder sb = CommonHelper.builderOf("@");
                        sb.append(MagicEventLogger.getDisplayName(message.getTarget(), atItem.userId, atItem.name));
                        String combineMentionInfo = sb.toString();
                        stringBuilder.replace(start, end, combineMentionInfo);
                        offset += combineMentionInfo.length() - atItem.length;
                    }
                }
            }
            newMessageText = new SpannableString(stringBuilder);
        }
        tv.setText(newMessageText);

        // bubble background, padding and link color depend on whether the message was sent by the current user
        if (CommonHelper.isSelf(message.getSender())) {
            tv.setBackgroundResource(2131235614);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            final Resources resources = AppConfig.getApplication().getResources();
            // Left and right paddings are mirrored between own and other messages.
            tv.setPadding(resources.getDimensionPixelSize(2131165697), resources.getDimensionPixelSize(2131165816), resources.getDimensionPixelSize(2131165719), resources.getDimensionPixelSize(2131165816));
            tv.setLinkTextColor(resources.getColor(2131103395));
        } else {
            Application application = AppConfig.getApplication();
            tv.setBackgroundResource(2131235613);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            final Resources resources = application.getResources();
            tv.setPadding(resources.getDimensionPixelSize(2131165719), resources.getDimensionPixelSize(2131165816), resources.getDimensionPixelSize(2131165697), resources.getDimensionPixelSize(2131165816));
            tv.setLinkTextColor(GestureDetectorFactory.getLinkColor(application));
        }

        // Add URLSpan Click;
        if (tv.getText() instanceof Spannable) {
            CharSequence text = tv.getText().toString();
            Spannable spannableText = (Spannable) tv.getText();
            URLSpan[] urls = spannableText.getSpans(0, text.length(), URLSpan.class);
            // With no links, the auto-linked text set above stays as it is.
            if (urls.length == 0) {
                return;
            }
            // The rebuilt text starts from the plain string, so only http and https links keep a
            // span. Any other spans the auto-linking produced are dropped. 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            SpannableString spannable = new SpannableString(text);
            for (final URLSpan span : urls) {
                final String innerUrl = span.getURL();
                if (innerUrl.startsWith("http://") || innerUrl.startsWith("https://")) {
                    spannable.setSpan(
                            new MessageUrlSpan(innerUrl, activity,
                                    innerUrl, message),
                            spannableText.getSpanStart(span), spannableText.getSpanEnd(span), 33);
                }
            }
            // With the mask off, setText does not run auto-linking again over the rebuilt text.
            // The mask is then restored for later setText calls.
            tv.setAutoLinkMask(0);
            tv.setText(spannable);
            tv.setAutoLinkMask(1);
        }
    }

    public static void bindIconAndText(KwaiImageView aladdinIcon, TextView aladdinText, AladdinInfo aladdinInfo) {
        if (aladdinInfo == null || isNullOrEmpty(aladdinInfo.mIconUrls)) {
            aladdinIcon.setVisibility(View.GONE);
        } else {
            aladdinIcon.setVisibility(View.VISIBLE);
            aladdinIcon.bindUrls(aladdinInfo.mIconUrls);
        }
        if (aladdinInfo == null || aladdinInfo.mAladdinText == null) {
            // aladdinText may be null only when there is nothing to show; the bind path uses it
            // directly.
            if (aladdinText != null) {
                aladdinText.setVisibility(View.GONE);
            }
        } else {
            TextInfo textInfo = aladdinInfo.mAladdinText;
            TextViewUtils.bindText(aladdinText, textInfo.mText);
        }
    }


    public static void bindLiveCoverWidget(KwaiImageView imageView, @Nullable LiveStreamModel liveStreamModel) {
        if (liveStreamModel == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        if (liveStreamModel.mCoverWidgets == null || liveStreamModel.mCoverWidgets.size() <= 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        // Only the first widget is shown.
        LiveCoverWidgetModel widgetModel = liveStreamModel.mCoverWidgets.get(0);

        if (widgetModel == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);

        LiveCoverWidgetType customType = LiveCoverWidgetType.CUSTOM;
        // Widgets of type 1, or any widget with image URLs, load from the network with the type
        // icon as placeholder. Otherwise a local icon is shown.
        if (widgetModel.mType != 1 && (widgetModel.mImageUrls == null || widgetModel.mImageUrls.size() <= 0)) {
            LiveCoverWidgetType paidShowType = LiveCoverWidgetType.PAID_SHOW;
            if (widgetModel.mType == 10) {
                LivePlugin livePlugin = (LivePlugin) PluginManager.get(LivePlugin.class);
                LiveCoverWidgetType normalType = LiveCoverWidgetType.NORMAL;
                // Type 10 falls back to the icon for type 0.
                imageView.setImageResource(livePlugin.getLiveFeedCoverIconDrawableRes(0));
            } else {
                imageView.setImageResource(((LivePlugin) PluginManager.get(LivePlugin.class)).getLiveFeedCoverIconDrawableRes(widgetModel.mType));
            }
        } else {
            imageView.setPlaceHolderImage(((LivePlugin) PluginManager.get(LivePlugin.class)).getLiveFeedCoverIconDrawableRes(widgetModel.mType));
            List<CDNUrl> cdnUrlList = widgetModel.mImageUrls;
            CDNUrl[] cdnUrls = cdnUrlList.toArray(new CDNUrl[cdnUrlList.size()]);
            imageView.bindUrlArray(cdnUrls, new CoverWidgetImageListener(imageView));
        }

        int leftRightGap = ResourceHelper.getDimensionPixelSize(2131165789);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // setLayoutParams is called only when a margin actually differs.
        if (lp.topMargin != leftRightGap || lp.leftMargin != leftRightGap) {
            lp.topMargin = leftRightGap;
            lp.leftMargin = leftRightGap;
            imageView.setLayoutParams(lp);
        }
    }


    public static void bindCoverUrls(KwaiImageView coverImageView, List<CDNUrl> coverUrls) {
        // The tag holds the first URL of the last bound cover, so binding the same cover again is
        // skipped. The tag must be a String or null.
        String oldTag = (String) coverImageView.getTag();
        // A null or empty list leaves the previous image and tag in place.
        if ((coverUrls != null && !coverUrls.isEmpty()) && !coverUrls.get(0).getUrl().equals(oldTag)) {
            coverImageView.bindUrls(coverUrls);
            coverImageView.setTag(coverUrls.get(0).getUrl());
        }
    }

    public static void setMarkerPoi(Marker marker, MapMarkerInfo mapMarkerInfo) {
        // The extra Bundle is created on first use, and "key_poi" is overwritten on each call.
        if (marker.getExtraInfo() == null) {
            marker.setExtraInfo(new Bundle());

        }
        marker.getExtraInfo().putSerializable("key_poi", mapMarkerInfo);
    }


    public static void bindPhotoIcon(@NonNull ImageView photoTypeIcon, @NonNull QPhoto photo, @Nullable PhotoMeta photoMeta, @Nullable ImageMeta imageMeta, @NonNull BaseFeed feed) {
        int photoIcon = 0;
        if (photoMeta != null) {
            // Priority is chorus, then karaoke, then article, then the image kind. Without
            // photoMeta the icon is always hidden.
            if (photo.isChorus()) {
                photoIcon = KtvFeedUtils.getChorusIcon();
            } else if (photoMeta.getKaraokeInfo() != null) {
                photoIcon = 2131232900;
            } else if (ArticleUtil.isArticlePhoto(photo)) {
                photoIcon = 2131232897;
            } else if (imageMeta != null) {


                if (ImageMetaExt.isAtlasPhotos(imageMeta)) {
                    photoIcon = 2131232910;
                } else if (ImageMetaExt.isLongPhotos(imageMeta)) {
                    photoIcon = 2131232901;
                } else {
                    photoIcon = 2131232909;
                }
            }
        }
        if (photoIcon != 0) {
            photoTypeIcon.setVisibility(View.VISIBLE);
            photoTypeIcon.setImageResource(photoIcon);
        } else {
            photoTypeIcon.setVisibility(View.GONE);
        }
        // Prefetch depends only on imageMeta, whether or not photoMeta is present.
        if (imageMeta != null) {
            boolean isAtlas = ImageMetaExt.isAtlasPhotos(imageMeta);
            boolean isLongPhotos = ImageMetaExt.isLongPhotos(imageMeta);
            if (isAtlas || isLongPhotos) {
                ImageMetaImagePrefetchUtil.prefetchAtlas(imageMeta, FeedImageHelper.toPrefetchParam(feed), 0, 1);
            }
        }
    }


}
