package app.util;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.edit.draft.Cover;
import com.kuaishou.edit.draft.VideoCoverParam;
import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2$TimeRange;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2$WesterosFaceMagicParam;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.entity.IMShareData;
import com.yxcorp.gifshow.entity.LinkInfo;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.TagDetailItem;
import com.yxcorp.gifshow.models.QMedia;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.ad.card.CardSize;
import app.ad.card.CardStyle;
import app.detail.PhotoDetailFragment;
import app.edit.cover.CoverCropHelper$CropInfo;
import app.edit.draft.CoverEditDraft;
import app.edit.draft.base.EditDraft;
import app.edit.util.VideoUtils;
import app.export.EncodeConfigProvider;
import app.export.ExportTask;
import app.export.asset.ExportAsset;
import app.export.asset.TimeRangeUtils;
import app.export.rx.ExportItem;
import app.export.rx.IndexedExportItem;
import app.export.rx.ProgressState;
import app.feed.FeedExt;
import app.feed.util.FeedInfo;
import app.helper.CommonHelper;
import app.image.ImageUtils;
import app.live.player.LivePlayerContext;
import app.location.LocationInfo;
import app.media.MediaSize;
import app.net.retrofit.ResponseFunction;
import app.page.tab.BaseFragment;
import j.a.p.location.MapMarkerInfo;
import app.percent.PercentResult;
import app.progress.PercentSource;
import app.recycler.PresenterViewHolder;
import app.search.live.SearchLivePlayer$Params;
import app.search.photo.scroll.SearchPhotoPresenter;
import app.share.PageShareFactory;
import app.share.PayCoursePhotoShareFactory;
import app.share.PhotoShareFactory;
import app.share.ProfileShareFactory;
import app.share.QrProfileShareFactory;
import app.share.ShareModel;
import app.share.ShareModel$Builder;
import app.share.ShareModel$Type;
import app.share.ShareTarget;
import app.share.api.FtPublicApi;
import app.share.channel.ShareChannel;
import app.share.channel.ShareChannel$Companion;
import app.share.response.ShareInfoResponse;
import app.share.util.ShareParamsUtil;
import app.singleton.SingletonRegistry;
import app.view.util.AppUtils;
import app.widget.common.Popup$LayoutViewFactory;
import app.post.ResourceUtils;
import app.widget.popup.PopupBuilder;
import app.widget.popup.handler.EnterAnimationHandler;
import app.widget.popup.handler.ExitAnimationHandler;
import app.widget.toast.ToastModel;
import app.widget.toast.ToastModel$Builder;
import app.core.main.popup.toast.ToastStyle;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import javax.annotation.Nonnull;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import io.reactivex.Observable;

public final class CommonUtils {


    @Nullable
    public static CoverCropHelper$CropInfo buildCoverCrop(EditDraft draft, MediaSize size) {
        // The draft must be a CoverEditDraft; any other type throws ClassCastException.
        Cover cover = (Cover) (Object) ((CoverEditDraft) draft).getContent();
        if (cover == null) {
            return null;
        }
        VideoCoverParam videoCoverParam = cover.getVideoCoverParam();
        if (videoCoverParam == null) {
            return null;
        }
        int width = videoCoverParam.getCropOptions().getWidth();
        int height = videoCoverParam.getCropOptions().getHeight();
        double positionX = videoCoverParam.getCropOptions().getTransform().getPositionX();
        double positionY = videoCoverParam.getCropOptions().getTransform().getPositionY();
        float left = (float) positionX;
        float top = (float) positionY;
        // Crop width and height are divided by the media size, which gives fractions, while the
        // position is used as given. For a 540-wide crop on 1080-wide media at positionX 0.25,
        // right is 0.75. The float casts keep the division from truncating to zero.
        return new CoverCropHelper$CropInfo("", new RectF(left, top, ((float) width / size.width) + left, ((float) height / size.height) + top), 0.0f, size, 0, null);
    }

    // Fills in the defaults for every argument whose bit is set in mask
    public static ShareModel createPhotoShareModel$default(BaseFeed feed, int source, Observable shareInfoObservable, boolean shareEnabled, boolean showGuide, String guidePlatform, int mask) {
        if ((mask & 2) != 0) {
            source = 0;
        }
        // Bit 4 replaces the observable with a share-info request for this feed. A null exp tag is
        // sent as an empty string.
        if ((mask & 4) != 0) {
            Intrinsics.checkNotNullParameter(feed, "photo");
            FtPublicApi api = SingletonRegistry.get(FtPublicApi.class);
            String id = feed.getId();
            String mExpTag = FeedExt.getCommonMeta(feed).mExpTag;
            if (mExpTag == null) {
                mExpTag = "";
            }
            Observable observable = api.requestShareInfo(id, mExpTag, null, null, ShareParamsUtil.getExtTransientParams(feed));
            Intrinsics.checkNotNullExpressionValue(observable, "Singleton.get(FtPublicAp\u2026xtTransientParams(photo))");
            shareInfoObservable = observable.map(new ResponseFunction<>());
        }
        if ((mask & 8) != 0) {
            shareEnabled = true;
        }
        if ((mask & 16) != 0) {
            showGuide = false;
        }
        if ((mask & 32) != 0) {
            guidePlatform = "";
        }
        return createPhotoShareModel(feed, source, shareInfoObservable, shareEnabled, showGuide, guidePlatform);
    }

    @NotNull
    public static final ShareModel createPhotoShareModel(@NotNull BaseFeed feed, int source, @org.jetbrains.annotations.Nullable TagDetailItem tagDetailItem) {
        Intrinsics.checkNotNullParameter(feed, "photo");
        ShareModel$Builder builder = new ShareModel$Builder();
        builder.setType(ShareModel$Type.PHOTO);
        builder.photo = feed;
        builder.tagDetailItem = tagDetailItem;
        builder.source = source;
        return builder.build();
    }

    @kotlin.Deprecated(message = "create model in ft module")
    @JvmOverloads
    @NotNull
    public static final ShareModel createPhotoShareModel(@NotNull BaseFeed feed, int source,
            @org.jetbrains.annotations.Nullable Observable<ShareInfoResponse> shareInfoObservable) {
        // Mask 56 sets bits 8, 16 and 32: shareEnabled becomes true, showGuide false and
        // guidePlatform empty. The source and observable passed in are kept as given.
        return createPhotoShareModel$default(feed, source, shareInfoObservable, false, false, null, 56);
    }

    @kotlin.Deprecated(message = "create model in ft module")
    @JvmOverloads
    @NotNull
    public static final ShareModel createPhotoShareModel(@NotNull BaseFeed feed, int source, @org.jetbrains.annotations.Nullable Observable<ShareInfoResponse> shareInfoObservable, boolean shareEnabled, boolean showGuide, @NotNull String guidePlatform) {
        Intrinsics.checkNotNullParameter(feed, "photo");
        Intrinsics.checkNotNullParameter(guidePlatform, "guidePlatform");
        ShareModel$Builder builder = new ShareModel$Builder();
        builder.setType(ShareModel$Type.PHOTO);
        builder.photo = feed;
        builder.source = source;
        Intrinsics.checkNotNullParameter(feed, "photo");
        User user = FeedExt.getUser(feed);
        if (user != null) {
            // The share url includes userId only when the feed has a user.
            String format = formatUs("kwai://work/%s?userId=%s", new Object[]{feed.getId(), user.mId});
            Intrinsics.checkNotNullExpressionValue(format, "LocaleUSUtil.format(\"kwa\u2026=%s\", photo.id, user.mId)");
            builder.shareUrl = format;
        } else {
            String format = formatUs("kwai://work/%s", new Object[]{feed.getId()});
            Intrinsics.checkNotNullExpressionValue(format, "LocaleUSUtil.format(\"kwai://work/%s\", photo.id)");
            builder.shareUrl = format;
        }
        builder.shareEnabled = shareEnabled;
        builder.shareInfoObservable = shareInfoObservable;
        builder.showGuide = showGuide;
        Intrinsics.checkNotNullParameter(guidePlatform, "<set-?>");
        builder.guidePlatform = guidePlatform;
        BaseFeed videoCandidate = feed instanceof VideoFeed ? feed : null;
        VideoFeed videoFeed = (VideoFeed) videoCandidate;
        // Pay-course videos get IM info type 4 with param action and their own factory. Every
        // other feed, including non-video feeds, takes the plain photo path.
        if (videoFeed == null || !videoFeed.isPayCourse()) {
            IMShareData imShareData = new IMShareData();
            imShareData.mFeed = feed;
            builder.imShareData = imShareData;
            builder.shareObjectFactory = (kotlin.jvm.functions.Function1) new PhotoShareFactory(feed, source, shareEnabled, shareInfoObservable, showGuide, guidePlatform);
        } else {
            IMShareData imShareData = new IMShareData();
            imShareData.mFeed = feed;
            imShareData.mPlatformData2InfoType = 4;
            imShareData.mUseParamAction = true;
            builder.imShareData = imShareData;
            builder.shareObjectFactory = (kotlin.jvm.functions.Function1) new PayCoursePhotoShareFactory(feed, source, shareEnabled, shareInfoObservable, showGuide, guidePlatform);
        }
        return builder.build();
    }

    @NotNull
    public static final ShareModel createQrProfileShareModel(@NotNull User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        ShareModel$Builder builder = new ShareModel$Builder();
        // Unlike the plain profile model, this one sets no IM share data.
        builder.setType(ShareModel$Type.QR_CODE_PROFILE);
        builder.user = user;
        Intrinsics.checkNotNullParameter(user, "user");
        String id = user.getId();
        if (id == null) {
            id = "";
        }
        String format = formatUs("kwai://profile/%s", new Object[]{id});
        Intrinsics.checkNotNullExpressionValue(format, "LocaleUSUtil.format(\"kwa\u2026ofile/%s\", user.id ?: \"\")");
        builder.shareUrl = format;
        builder.shareEnabled = true;
        builder.shareInfoObservable = null;
        builder.shareObjectFactory = (kotlin.jvm.functions.Function1) new QrProfileShareFactory(user);
        return builder.build();
    }

    @NotNull
    public static final ShareModel createProfileShareModel(@NotNull User user, @org.jetbrains.annotations.Nullable String extra) {
        Intrinsics.checkNotNullParameter(user, "user");
        ShareModel$Builder builder = new ShareModel$Builder();
        builder.setType(ShareModel$Type.PROFILE);
        builder.user = user;
        Intrinsics.checkNotNullParameter(user, "user");
        String id = user.getId();
        if (id == null) {
            id = "";
        }
        String format = formatUs("kwai://profile/%s", new Object[]{id});
        Intrinsics.checkNotNullExpressionValue(format, "LocaleUSUtil.format(\"kwa\u2026ofile/%s\", user.id ?: \"\")");
        builder.shareUrl = format;
        builder.shareEnabled = true;
        builder.shareInfoObservable = null;
        IMShareData imShareData = new IMShareData();
        imShareData.mUser = user;
        builder.imShareData = imShareData;
        builder.shareObjectFactory = (kotlin.jvm.functions.Function1) new ProfileShareFactory(user, extra);
        return builder.build();
    }

    @NotNull
    public static final ShareModel createPageShareModel(@org.jetbrains.annotations.Nullable List<String> list, @org.jetbrains.annotations.Nullable String title, @org.jetbrains.annotations.Nullable String desc, @org.jetbrains.annotations.Nullable String iconUrl, @org.jetbrains.annotations.Nullable String url, @org.jetbrains.annotations.Nullable String name, @org.jetbrains.annotations.Nullable File file, @org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super ShareTarget, String> urlProvider, @org.jetbrains.annotations.Nullable Observable<ShareInfoResponse> shareInfoObservable) {
        Boolean inFriend;
        Boolean inFriendList;
        QCurrentUser currentUser = QCurrentUser.ME;
        // fid is appended only for a current user with a non-empty id. If appending returns null,
        // the original url is kept.
        if (currentUser != null) {
            String id = currentUser.getId();
            if (id != null) {
                if (id.length() != 0) {
                    String urlWithFid = StringUtils2.appendUrlParam(url, "fid", id);
                    if (urlWithFid != null) {
                        url = urlWithFid;
                    }
                }
            }
        }

        ShareModel$Builder builder = new ShareModel$Builder();
        builder.setType(ShareModel$Type.PAGE);
        builder.shareInfoObservable = shareInfoObservable;
        builder.file = file;
        IMShareData imShareData = new IMShareData();
        imShareData.mPlatformData2InfoType = 3;
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.mTitle = title;
        linkInfo.mDesc = desc;
        linkInfo.mIconUrl = iconUrl;
        ShareChannel$Companion companion = ShareChannel.Companion;
        if (companion != null) {
            // Only the IM link url carries the cc channel code. The factory below gets the url
            // with fid but without cc.
            linkInfo.mUrl = StringUtils2.appendUrlParam(url, "cc", ShareChannel$Companion.config.getChannelCode());
            linkInfo.mName = name;
            imShareData.mLinkInfo = linkInfo;
            if (list != null) {
                inFriendList = list.contains("imfriend_list");
            } else {
                inFriendList = null;
            }
            if (list != null) {
                inFriend = list.contains("imfriend");
            } else {
                inFriend = null;
            }
            // mShowFriendList becomes 3 when both flags are listed, 1 for imfriend alone and 2 for
            // imfriend_list alone. Otherwise it keeps its default, which also covers a null list.
            if (Intrinsics.areEqual(inFriend, true) && Intrinsics.areEqual(inFriendList, true)) {
                imShareData.mShowFriendList = 3;
            } else if (Intrinsics.areEqual(inFriend, true)) {
                imShareData.mShowFriendList = 1;
            } else if (Intrinsics.areEqual(inFriendList, true)) {
                imShareData.mShowFriendList = 2;
            }
            builder.imShareData = imShareData;
            builder.shareObjectFactory = (kotlin.jvm.functions.Function1) new PageShareFactory(shareInfoObservable, file, title, desc, iconUrl, url, name, list, urlProvider);
            return builder.build();
        }
        // A null companion ends here with a NullPointerException instead of a model.
        throw null;
    }

    public static ExportTask buildExportTask(ExportItem exportItem) throws Exception {
        QMedia qMedia = exportItem.media;
        ExportAsset asset = exportItem.asset;
        int assetWidth = asset.assetWidth;
        int assetHeight = asset.assetHeight;
        long clipStart = qMedia.mClipStart;
        EditorSdk2$TimeRange range = TimeRangeUtils.toTimeRange(asset.timeRange);
        // The range duration is multiplied by 1000, so 2.5 becomes 2500. A null range gives a
        // duration of 0.
        long clipDuration = (long) ((range == null ? 0.0d : range.duration) * 1000.0d);
        EditorSdk2$WesterosFaceMagicParam westerosFaceMagicParam = exportItem.asset.faceMagicParam;
        Logger.info("RxExportApi", "buildExportTask: ");
        MediaSize mediaSize = new MediaSize(qMedia.mWidth, qMedia.mHeight);
        // Video sizes always come from the file itself. Image sizes are read from the file only
        // when a stored dimension is zero.
        if (qMedia.isVideo()) {
            mediaSize = VideoUtils.getVideoSize(qMedia.path);
        } else if (qMedia.mWidth == 0 || qMedia.mHeight == 0) {
            CommonHelper.appendAndLog(CommonHelper.newBuilder("buildTasks: no media.mWidth or media.mHeight "), qMedia.path, "RxExportApi");
            Dimension imageSize = ImageUtils.getImageSize(qMedia.path);
            mediaSize.width = imageSize.width;
            mediaSize.height = imageSize.height;
        }
        // The resolved size is written back into the caller's QMedia, so the input item is
        // mutated.
        qMedia.mWidth = mediaSize.width;
        qMedia.mHeight = mediaSize.height;

        // Positions close to the center snap to it
        if (Math.abs(0.5f - qMedia.mExportPositionX) < 0.01f) {
            qMedia.mExportPositionX = 0.5f;
        }
        if (Math.abs(0.5f - qMedia.mExportPositionY) < 0.01f) {
            qMedia.mExportPositionY = 0.5f;
        }

        // Normalize only when the clip starts at zero and the media is centered on both axes; it
        // changes how video export sizes are chosen below.
        boolean normalize = clipStart == 0L && qMedia.mExportPositionX == 0.5f && qMedia.mExportPositionY == 0.5f;
        int mediaWidth = qMedia.mWidth;
        int mediaHeight = qMedia.mHeight;
        boolean isVideo = qMedia.isVideo();
        float assetRatio = assetWidth * 1.0f / assetHeight;
        // A zero media height yields an infinite or NaN float ratio rather than an exception, and
        // the int casts below then produce extreme sizes.
        float mediaRatio = ((float) mediaWidth) * 1.0f / ((float) mediaHeight);
        int exportHeight = 720;
        int exportWidth;
        // Images are scaled so their shorter side is 720. A 1920x1080 image gives ratio 1.777 and
        // exports at 1280x720; a 1080x1920 image exports at 720x1280.
        if (!isVideo) {
            if (mediaWidth > mediaHeight) {
                exportWidth = (int) (720 * mediaRatio);
            } else {
                exportWidth = 720;
                exportHeight = (int) (exportWidth / mediaRatio);
            }
        } else {
            // A video is never exported wider than either the asset or the source media.
            exportWidth = Math.min(assetWidth, mediaWidth);
            if (!normalize) {
                // Without normalizing, the shape follows the asset ratio, and the result is refit
                // by height when it would be taller than the media. An asset of 1080x1920 (ratio
                // 0.5625) on 1920x1080 media first gives 1080x1920, then 607x1080.
                exportHeight = (int) (exportWidth / assetRatio);
                if (exportHeight > mediaHeight) {
                    exportWidth = (int) (((float) mediaHeight) * assetRatio);
                    exportHeight = mediaHeight;
                }
            } else {
                // A normalized video is exported between 540 and 720 wide
                if (exportWidth < 540) {
                    exportWidth = 540;
                } else {
                    if (exportWidth > 720) {
                        CommonHelper.logWithInt("calculateExportWH: too big?  want to export w=", exportWidth, "RxExportApi");
                    }
                    exportWidth = 720;
                }
                exportHeight = (int) (exportWidth / mediaRatio);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("calculateExportWH normalize=");
        sb.append(normalize);
        sb.append(", assetRatio: ");
        sb.append(assetRatio);
        sb.append(", mediaRatio: ");
        sb.append(mediaRatio);
        sb.append(", assetWidth: ");
        sb.append(assetWidth);
        sb.append(", assetHeight: ");
        CommonHelper.appendIntPair(sb, assetHeight, ", mediaWidth: ", mediaWidth, ", mediaHeight: ");
        CommonHelper.appendIntPair(sb, mediaHeight, ", exportWidth: ", exportWidth, ", exportHeight: ");
        sb.append(exportHeight);
        Logger.info("RxExportApi", sb.toString());
        MediaSize exportSize = new MediaSize(exportWidth, exportHeight);
        qMedia.mClipDuration = clipDuration;
        qMedia.mClipStart = clipStart;
        return new ExportTask(qMedia.path, EncodeConfigProvider.getConfig().getX264Params(), mediaSize.width, mediaSize.height, qMedia.duration, clipStart, clipDuration, qMedia.mExportPositionX, qMedia.mExportPositionY, exportSize.width, exportSize.height, 0.0f, 1.0f, 0L, westerosFaceMagicParam);
    }

    public static CardStyle resolveCardStyle(int cardType, int displayMode, CardSize cardSize) {
        // Display mode -3 takes precedence over the card type and size.
        if (displayMode == -3) {
            return CardStyle.B_EXPANSION;
        }
        // The small size matters only for type 1 cards. Unknown types fall back to A_STRONG.
        if (cardSize == CardSize.SMALL && cardType == 1) {
            return CardStyle.A_STRONG_CARD_TO_TEXT;
        }
        if (cardType == 1) {
            return CardStyle.A_STRONG;
        }
        if (cardType == 2) {
            return CardStyle.A_WEAK;
        }
        return CardStyle.A_STRONG;
    }

    public static PresenterViewHolder createCardPresenter(ViewGroup parent) {
        return new PresenterViewHolder(AppUtils.createView(parent), new SearchPhotoPresenter());
    }

    public static SearchLivePlayer$Params advanceProgressDetail(QPhoto qPhoto, SearchItem searchItem, SearchParams searchParams, View view, BaseFragment baseFragment) {
        SearchLivePlayer$Params params = new SearchLivePlayer$Params();
        params.photo = qPhoto;
        params.searchItem = searchItem;
        params.liveStreamId = qPhoto.getLiveStreamId();
        params.searchParams = searchParams;
        params.anchorView = view;
        // These are measured sizes, so they are 0 if the view has not been measured yet.
        params.viewWidth = view.getMeasuredWidth();
        params.viewHeight = view.getMeasuredHeight();
        params.fragment = baseFragment;
        return params;
    }

    @Nullable
    public static MapMarkerInfo getPoiFromMarker(Marker marker) {
        // A null marker, or one with no extra info, yields null rather than an exception.
        if (marker == null || ((Overlay) marker).getExtraInfo() == null) {
            return null;
        }
        return (MapMarkerInfo) ((Overlay) marker).getExtraInfo().getSerializable("key_poi");
    }

    public static LivePlayerContext getPlayerFromActivity(Activity activity) {
        // Only these two activity types carry a player context. Any other activity returns null.
        if (activity instanceof PhotoDetailActivity) {
            return (LivePlayerContext) (Object) ((PhotoDetailFragment) ((PhotoDetailActivity) activity).detailFragment).livePlayerContext;
        }
        if (activity instanceof LivePlayActivity) {
            return ((LivePlayActivity) activity).playModule.playerContext;
        }
        return null;
    }

    public static PercentResult advanceProgress(List list, PercentResult percentResult, ExportItem exportItem) throws Exception {
        // Each item adds 100 / size using integer division, so three items add 33 each and the
        // total reaches 99. An empty list throws ArithmeticException.
        percentResult.setPercent(percentResult.percent + (100 / list.size()));
        return percentResult;
    }

    public static PercentResult advanceProgress(List list, PercentResult percentResult, String item) throws Exception {
        percentResult.setPercent(percentResult.percent + (100 / list.size()));
        return percentResult;
    }

    public static PercentResult accumulateProgress(Map map, PercentResult percentResult, Pair pair) throws Exception {
        // Entries are keyed by pair.first, so a repeated key replaces its earlier value instead of
        // adding a new one. The percent is the mean over all keys: {a:100, b:50} gives 75. The map
        // is never empty at the division because of the put.
        map.put(pair.first, pair.second);
        int total = 0;
        for (Integer num : (Collection<Integer>) map.values()) {
            total += num.intValue();
        }
        percentResult.setPercent(total / map.values().size());
        return percentResult;
    }

    public static ProgressState applyStepResult(ProgressState state, PercentResult percentResult) throws Exception {
        ((PercentResult) state).setPercent(percentResult.computeProgress(0, 5));
        return state;
    }

    public static ProgressState applyStepResult(ProgressState state, PercentSource percentSource) throws Exception {
        ((PercentResult) state).setPercent(((PercentResult) percentSource).computeProgress(5, 47));
        return state;
    }

    public static IndexedExportItem applyIndex(IndexedExportItem item, Integer index) throws Exception {
        item.index = index;
        return item;
    }

    @Nonnull
    public static FeedInfo buildCityInfo(LocationInfo location) {
        if (location == null) {
            return getDefaultTitleBar();
        }
        String city = location.mCity;
        // An empty city, or the literal string "NULL", falls back to the province. If both are
        // empty, the default title bar is returned.
        if (StringUtils2.isEmpty((CharSequence) city) || "NULL".equals(city)) {
            city = location.mProvince;
        }
        if (StringUtils2.isEmpty((CharSequence) city)) {
            return getDefaultTitleBar();
        }
        String cityName = city;
        if (city.endsWith("\u5e02")) {
            cityName = CommonHelper.substringFromEnd(city, -1, 0);
        }
        FeedInfo feedInfo = new FeedInfo();
        feedInfo.mCityName = cityName;
        feedInfo.mLatitude = location.getLatitude();
        feedInfo.mLongitude = location.getLongitude();
        return feedInfo;
    }

    @NonNull
    public static <T extends PopupBuilder> T applyDefaultStyle(@NonNull T builder) {
        ((List) builder.interceptors).add(new EnterAnimationHandler());
        ((List) builder.interceptors).add(new ExitAnimationHandler());
        // The same margin resource is used on both sides, and the vertical margins are zero.
        builder.leftMarginRes = 2131165602;
        builder.rightMarginRes = 2131165602;
        builder.topMargin = 0;
        builder.bottomMargin = 0;
        builder.contentViewFactory = new Popup$LayoutViewFactory(2131493430);
        return builder;
    }

    @NonNull
    public static ToastModel fromStringRes(@StringRes int resId) {
        // The one-argument form always passes true; the two-argument form below goes through
        // buildTextModel with the caller's flag.
        return fromText(ResourceUtils.getText(resId), true);
    }

    @NonNull
    public static ToastModel fromStringRes(@StringRes int resId, boolean flag) {
        return buildTextModel(ResourceUtils.getText(resId), flag);
    }

    @NonNull
    public static ToastModel fromFormattedRes(@StringRes int resId, Object... args) {
        return fromText(ResourceUtils.formatText(resId, args), true);
    }

    @NonNull
    public static ToastModel fromText(@NonNull CharSequence text) {
        return fromText(text, true);
    }

    @NonNull
    public static ToastModel fromTextWithStyle(@NonNull CharSequence text, int duration) {
        ToastStyle style = new ToastStyle();
        style.duration = duration;
        return fromTextWithConfig(text, style);
    }

    @NonNull
    public static ToastModel fromTextWithIcon(@NonNull CharSequence text, @Nullable Drawable icon) {
        return buildTextWithIcon(text, icon, null);
    }

    @NonNull
    public static ToastModel buildTextWithIcon(@NonNull CharSequence text, @Nullable Drawable icon, @Nullable ToastStyle style) {
        // Only a non-null style overrides the builder's duration, animations and colors. The
        // subtext is always cleared.
        ToastModel$Builder builder = ToastModel.newBuilder();
        builder.text = text;
        builder.subText = null;
        builder.icon = icon;
        if (style != null) {
            builder.duration = style.duration;
            builder.enterAnim = style.enterAnim;
            builder.exitAnim = style.exitAnim;
            builder.textColor = style.textColor;
            builder.backgroundColor = style.backgroundColor;
        }
        return ToastModel.show(builder);
    }

    @NonNull
    public static ToastModel fromTextWithConfig(@NonNull CharSequence text, @Nullable ToastStyle style) {
        // Every toast built here carries the same fixed icon drawable.
        return buildTextWithIcon(text, ResourceUtils.getDrawable(2131238270), style);
    }

}
