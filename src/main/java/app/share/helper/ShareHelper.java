/*
 * Gathers static helpers for several flows: turning an editing draft into a share encode request
 * with queued encode and upload work, building share URLs, showing and logging red points on
 * views, registering and using a push account, and writing pay cookies, JavaScript calls and pay
 * events. The share chain starts at prepareShareEncode, reached directly or from onSaveComplete.
 * It runs createEncodeRequest, loads the video project off the main thread, fills the builder in
 * buildEncodeRequestStream, then calls postEncodeTask, buildEncodeRequest and finishEncodeSetup in
 * that order, and each step reads fields that an earlier step set. Static fields hold process-wide
 * caches: the push account (guarded by the class lock), cookie date strings computed once, the
 * encode device config and the pay API service. Red point state lives in a view tag that
 * showRedPoint writes, logRedPointClick reads and clearRedPointTag clears.
 */
package app.share.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.Size;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonSyntaxException;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.music.Music;
import com.kuaishou.android.post.vote.model.VoteInfo;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kuaishou.edit.draft.Asset;
import com.kuaishou.edit.draft.Cover;
import com.kuaishou.edit.draft.DeletedRange;
import com.kuaishou.edit.draft.FeatureId;
import com.kuaishou.edit.draft.Preview;
import com.kuaishou.edit.draft.Privacy;
import com.kuaishou.edit.draft.Publish;
import com.kuaishou.edit.draft.Sticker;
import com.kuaishou.edit.draft.StickerResult;
import com.kuaishou.edit.draft.Text;
import com.kuaishou.edit.draft.TimeEffect;
import com.kuaishou.edit.draft.VideoCoverParam;
import com.kuaishou.edit.draft.Workspace;
import com.kuaishou.protobuf.photo.nano.PhotoVideoInfo;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import com.kwai.camerasdk.Daenerys;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.library.widget.textview.IconifyTextView;
import com.kwai.middleware.azeroth.logger.TaskEvent;
import com.kwai.video.clipkit.mv.KwaiMvParam;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.xiaomi.push.ft;
import com.xiaomi.push.is;
import com.xiaomi.push.service.XMPushService;
import com.yxcorp.gateway.pay.activity.BaseActivity;
import com.yxcorp.gateway.pay.activity.PayWebViewActivity;
import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.gateway.pay.service.GatewayPayApiService;
import com.yxcorp.gateway.pay.webview.PayWebView;
import com.yxcorp.gifshow.LaunchTracker;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.activity.share.PublishPlugin;
import com.yxcorp.gifshow.camera.ktv.KtvDraftHelperPlugin;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;
import com.yxcorp.gifshow.edit.draft.model.DraftEditException;
import com.yxcorp.gifshow.edit.draft.model.DraftFileManager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.config.ActivityInfo;
import com.yxcorp.gifshow.postwork.PostPlugin;
import com.yxcorp.retrofit.model.KwaiException;

import app.common.core.cache.CacheDirProvider;
import app.common.core.config.ShareConfig;
import app.common.feed.draft.session.PublishSession;
import feedcore.util.FeedUtils;
import app.common.proto.sidebar.nano.RedPointItem;
import app.common.proto.sidebar.nano.SideMenuRedPoint;
import app.core.biz.web.util.BizUtils;
import app.core.gateway.pay.PayProvider;
import app.core.gateway.pay.api.KwaiGatewayPayApiWrapper;
import app.core.gateway.pay.auth.AlipayAuthProvider;
import app.core.gateway.pay.auth.AuthProvider;
import app.core.gateway.pay.auth.WechatAuthProvider;
import app.core.gateway.pay.provider.AlipayProvider;
import app.core.gateway.pay.provider.KscoinProvider;
import app.core.gateway.pay.provider.UnionPayProvider;
import app.core.gateway.pay.provider.WechatProvider;
import app.core.gateway.pay.util.PayApiConfig;
import app.core.gateway.pay.util.PayJson;
import app.core.gateway.pay.util.RatioPreDrawListener;
import app.core.gifshow.draft.helper.loader.EncodeDeviceConfig;
import app.core.gifshow.draft.helper.loader.WorkspaceLoader;
import app.core.gifshow.draft.helper.util.AssetUtils;
import app.core.gifshow.draft.helper.util.DraftPreparer;
import app.core.gifshow.draft.helper.util.MusicDraftUtils;
import app.core.gifshow.draft.model.wrapper.BuilderConsumer;
import app.core.gifshow.draft.model.wrapper.DraftWrapper;
import app.core.gifshow.draft.model.wrapper.asset.AssetDraft;
import app.core.gifshow.draft.model.wrapper.music.MusicDraft;
import app.core.gifshow.draft.model.wrapper.publish.PublishDraft;
import app.core.gifshow.draft.model.wrapper.workspace.WorkspaceDraft;
import app.core.gifshow.edit.post.bubble.BubbleInfo;
import app.core.gifshow.edit.post.bubble.BubbleNames;
import app.core.gifshow.encode.EditorProjectInfo;
import app.core.gifshow.encode.EncodeInfo;
import app.core.gifshow.encode.EncodeManager;
import app.core.gifshow.encode.EncodeManagerImpl;
import app.core.gifshow.encode.EncodeRequest;
import app.core.gifshow.feature.model.ktv.KtvInfo;
import app.core.gifshow.feature.model.reddot.RedDotService;
import app.core.gifshow.graphics.size.FrameSize;
import app.core.gifshow.log.LogManager;
import app.log.LogUtils;
import app.page.PageFragment;
import app.core.gifshow.login.platform.LoginPlatform;
import app.core.gifshow.media.project.ProjectUtils;
import app.core.gifshow.media.signin.SignInConfig;
import app.core.gifshow.music.file.MusicFileUtils;
import app.notice.NoticeManager;
import app.core.gifshow.notice.NoticeType;
import app.core.gifshow.notice.RedDotEntry;
import app.core.gifshow.photo.id.PhotoIdHolder;
import app.core.gifshow.post.helper.EncodeListener;
import app.core.gifshow.post.helper.StickerNames;
import app.core.gifshow.post.helper.VoteInfoMapper;
import app.core.gifshow.post.helper.VotePresenter;
import app.core.gifshow.post.share.model.ShareAssetRequest;
import app.core.gifshow.postwork.EncodePostWork;
import app.core.gifshow.postwork.PostWorkManager;
import app.core.gifshow.prefs.SidebarPrefs;
import app.core.gifshow.privacy.PrivacyType;
import app.core.gifshow.reddot.RedDotInfo;
import app.core.gifshow.reddot.activity.config.ActivityListProvider;
import app.share.ShareUrls;
import app.core.gifshow.upload.UploadInfo;
import app.core.gifshow.user.EditorInfoUtils;
import app.core.gifshow.util.BubbleAsset;
import app.core.gifshow.util.ChipInfo;
import app.draft.core.DraftUtils;
import app.core.gifshow.util.EditLog;
import app.core.gifshow.util.EditorSdkLoader;
import app.core.gifshow.util.EncodeRequestCache;
import app.post.PostUtils;
import app.core.gifshow.util.SystemInfo;
import app.core.retrofit.RetrofitFactory;
import app.core.utility.KLog;
import app.core.utility.SystemUtil;
import app.base.utility.TextUtil;
import app.common.io.FileUtils;
import app.availability.PluginManager;
import app.core.utility.singleton.Singleton;
import app.inject.core.mvps.model.ModelContainer;
import mvp.presenter.BasePresenter;
import app.inject.core.mvps.model.presenter.PresenterInner;
import app.inject.context.CallerContext;
import app.platform.async.AppSchedulers;
import base.util.AppEnv;
import app.middleware.framework.json.gson.GsonHolder;
import app.middleware.framework.params.KwaiInitParams;
import app.prefs.defaults.DefaultPrefs;
import app.middleware.framework.prefs.LocaleConfig;
import app.middleware.framework.trace.EventTracker;
import app.middleware.logger.azeroth.LoggerCenter;
import app.middleware.logger.azeroth.event.CommonParams;
import app.middleware.logger.azeroth.event.CustomEvent;
import app.middleware.logger.azeroth.event.CustomEventImpl;
import app.middleware.logger.azeroth.event.EventLogger;
import app.middleware.logger.azeroth.event.TaskEventImpl;
import app.middleware.logger.azeroth.init.InitCommonParams;
import app.push.channel.common.logger.PushLog;
import app.push.service.BuildSettings;
import app.push.service.HttpHelper;
import app.push.service.IdGenerator;
import app.push.service.MimHelper;
import app.push.service.PushActionType;
import app.push.service.PushConnection;
import app.push.service.PushContainer;
import app.push.service.PushDeviceInfo;
import app.push.service.PushEnv;
import app.push.service.PushMessage;
import app.push.service.PushMetaInfo;
import app.push.service.PushPacket;
import app.push.service.PushTarget;
import app.push.service.PushUnregistration;
import app.push.service.ThriftSerializer;
import app.pushkit.stats.PushUtils;
import app.support.util.SafeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.appcompat.app.AlertDialog;
import io.reactivex.internal.functions.Functions;
import org.parceler.Parcels;

public class ShareHelper {
    /**
     * Cached push account. loadAccount and registerAccount read and replace it only while holding
     * the ShareHelper.class lock. It stays null until stored preferences hold a complete account
     * or a registration succeeds.
     */
    public static PushAccount account;
    /**
     * When set, saveAccount casts it to AccountRefreshCallback and schedules that callback's job
     * with no delay, so any other implementation would fail the cast.
     */
    public static AccountCallback callback;
    public static int registerState;
    /**
     * Created on the first getPayApiService call and reused after that.
     */
    public static GatewayPayApiService payApiService;
    public static String lastUrl;
    public static String lastHost;
    public static String lastPath;
    /**
     * Expiry date for pay cookies: one year after the first setPayCookies call, formatted once in
     * GMT and reused by every later call in the process.
     */
    public static String cookieExpiry;
    /**
     * Past expiry used by syncPayCookies to erase cookies. It is formatted only on the first call,
     * so every later erase reuses the same instant.
     */
    public static String cookieDate;
    /**
     * Volatile so that a config built by one thread in getDeviceInfo is fully visible to other
     * threads reading the cache.
     */
    public static volatile EncodeDeviceConfig deviceInfo;

    @IntRange(from = -1L)
    public static int resolveCount(int classIndex, @NonNull View view) {
        // A positive count passed in wins outright. Zero or a negative value, such as the -1 used
        // by the text-style callers, falls through to reading the view.
        if (classIndex > 0) {
            return classIndex;
        }
        // The cast to String fails when the text is not a plain String, for example a styled
        // CharSequence. That failure lands in the catch like a parse error, so the result is -1.
        // Examples: text "12" gives 12, text "99+" gives -1.
        if (view instanceof TextView) {
            try {
                return Integer.valueOf((String) ((TextView) view).getText());
            } catch (Throwable ignored) {
                return -1;
            }
        }
        return -1;
    }

    public static Uri buildActivityUri(@NonNull ActivityInfo activity, @Nullable QPhoto photo) {
        // Starts from the activity URL and keeps any query it already has. Each parameter below is
        // appended, never replaced.
        Uri.Builder b = Uri.parse(activity.mUrl).buildUpon();
        // Photo parameters are added only when a photo is given. A null id or tag is sent as an
        // empty value, so the keys are still present.
        if (photo != null) {
            b.appendQueryParameter("photo_id", TextUtil.emptyIfNull(photo.getPhotoId()));
            b.appendQueryParameter("exp_tag", photo.getExpTag() == null ? "" : photo.getExpTag());
            b.appendQueryParameter("server_exp_tag",
                    photo.getServerExpTag() == null ? "" : photo.getServerExpTag());
        }

        // The tag parameters are appended even without a photo, so every returned URI carries
        // content_tag_id and content_tag_type.
        b.appendQueryParameter("content_tag_id", TextUtil.emptyIfNull(activity.mTagId));
        b.appendQueryParameter("content_tag_type", Integer.toString(activity.mTagType));
        return b.build();
    }

    /**
     * Returns a pair of (clear flag, bubble). When the asset can't be matched to a visible sub
     * asset, it returns (true, null), which tells prepareDraftForShare to strip text assets from
     * the project. On success the flag is always false.
     */
    public static Pair<Boolean, BubbleAsset> buildBubbleAsset(FrameSize originSize, GeneratedMessageV3 asset,
                                                             EditorSdk2.AnimatedSubAsset[] subAssets,
                                                             boolean inSafeArea) {
        StickerResult stickerResult = null;
        String bubbleName = "";
        String text = "";
        String fontName = "";
        boolean needDrop = false;
        // Text assets supply text and font, and their name comes from the text feature. Sticker
        // assets supply only a name. Any other message type leaves the name empty, which ends in
        // the (true, null) result.
        if (asset instanceof Text) {
            stickerResult = ((Text) asset).getResult();
            text = ((Text) asset).getText();
            fontName = ((Text) asset).getContentFontName();
            if (((Text) asset).getFeatureId() != null) {
                FeatureId id = ((Text) asset).getFeatureId();
                // Subtitle texts get a "subtitle_" prefix so they are told apart from ordinary
                // texts that share the same feature name.
                boolean isSubTitle = ((Text) asset).getParameterCase() == Text.ParameterCase.SUBTITLE_EXTRA_PARAM;
                bubbleName = BubbleNames.fromFeature(id);
                if (isSubTitle) {
                    bubbleName = "subtitle_" + bubbleName;
                }
            }
        } else if (asset instanceof Sticker) {
            stickerResult = ((Sticker) asset).getResult();
            if (((Sticker) asset).getFeatureId() != null) {
                bubbleName = StickerNames.fromFeature(((Sticker) asset).getFeatureId());
            }
        }
        // The z-index links the draft's sticker result to the editor project's sub asset. It is -1
        // when there is no result, and the null-result check below then rejects the asset anyway.
        int zIndex = stickerResult != null ?
                stickerResult.getZIndex() : -1;
        EditorSdk2.AnimatedSubAsset subAsset = AssetUtils.findByZIndex(subAssets, zIndex);
        // Drops the asset when there is no matching sub asset, no sticker result, no name, or the
        // sub asset is hidden by its opacity value.
        if (subAsset == null || stickerResult == null || TextUtil.isEmpty(bubbleName)
                || AssetUtils.isHidden(subAsset.opaque)) {
            return new Pair<>(true, null);
        }

        BubbleInfo bubbleChart = new BubbleInfo();
        bubbleChart.mBubbleName = bubbleName;
        bubbleChart.mText = text;
        bubbleChart.mFrames = new ArrayList<>();
        bubbleChart.mInSafeArea = inSafeArea;
        bubbleChart.mFontName = fontName;
        int width = originSize.width;
        int height = originSize.height;
        float scale = stickerResult.getScale();
        // The center is stored as a fraction of the frame, while the asset size comes in pixels
        // scaled by the sticker scale. The rect below divides the size back into fractions.
        float centerX = stickerResult.getCenterX(),
                centerY = stickerResult.getCenterY(),
                basicWidth = EditorSdk2Utils.getAnimatedSubAssetWidth(subAsset) * scale,
                basicHeight = EditorSdk2Utils.getAnimatedSubAssetHeight(subAsset) * scale;

        RectF originRect = new RectF();
        // Worked example: a 1000x2000 frame, center (0.5, 0.5), a 200x100 sub asset and scale 2
        // give basic size 400x200. Then left = (500 - 200) / 1000 = 0.3, right = 0.7, top = (1000
        // - 100) / 2000 = 0.45 and bottom = 0.55.
        originRect.left = (centerX * width - basicWidth / 2) / width;
        originRect.right = originRect.left + basicWidth / width;
        originRect.top = (centerY * height - basicHeight / 2) / height;
        originRect.bottom = originRect.top + basicHeight / height;
        Matrix m = new Matrix();
        // The rotation is applied around the rect's own center in fractional coordinates. mapRect
        // then gives the axis-aligned bounds, so a 90 degree turn of the example becomes left
        // 0.45, right 0.55, top 0.3, bottom 0.7.
        m.postRotate(stickerResult.getRotate(), originRect.centerX(),
                originRect.centerY());
        RectF bubbleRect = new RectF();
        m.mapRect(bubbleRect, originRect);
        // Each edge is clamped into 0..1, so a bubble that sticks out past the frame is cut at the
        // frame edge. The four corners are then built from these clamped edges.
        float left = Math.min(Math.max(0, bubbleRect.left), 1);
        float right = Math.min(Math.max(0, bubbleRect.right), 1);
        float top = Math.min(Math.max(0, bubbleRect.top), 1);
        float bottom = Math.min(Math.max(0, bubbleRect.bottom), 1);
        bubbleChart.mTopLeft = new BubbleInfo.Point(left, top);
        bubbleChart.mTopRight = new BubbleInfo.Point(right, top);
        bubbleChart.mBottomLeft = new BubbleInfo.Point(left, bottom);
        bubbleChart.mBottomRight = new BubbleInfo.Point(right, bottom);
        return new Pair<>(needDrop, new BubbleAsset(subAsset.assetId, bubbleChart));
    }

    public static Music getMusic(ShareAssetRequest musicRequest) {
        // A ready Music object on the request wins. Otherwise one is converted from musicInfo
        // through DraftUtils.toMusic with both flags true.
        if (musicRequest.music != null) {
            return musicRequest.music;
        }
        return DraftUtils.toMusic(musicRequest.musicInfo, true, true);
    }

    /**
     * Runs on the async scheduler through createEncodeRequest. It returns the cached project when
     * given one, and otherwise loads the project from the draft. Any loader error is rethrown so
     * the Rx chain fails.
     */
    public static EditorSdk2.VideoEditorProject loadProject(File projectDir,
            EditorSdk2.VideoEditorProject cachedProject, WorkspaceDraft draft) throws Exception {
        if (!projectDir.exists()) {
            projectDir.mkdirs();
        }
        // The editor SDK has to be initialized before WorkspaceLoader or EditorSdk2Utils touch the
        // project.
        EditorSdkLoader.ensureInitialized();
        EditorSdk2.VideoEditorProject ve = cachedProject;
        if (ve == null) {
            WorkspaceLoader.Result result = new WorkspaceLoader(AppEnv.get().getContext(), draft,
                    ShareHelper.getDeviceInfo()).load();
            ve = result.project;
            // Throws the loader's own error when it has one, and otherwise a generic
            // DraftEditException. A null project therefore never reaches the encode request.
            if (ve == null) throw result.error != null ? result.error
                    : new DraftEditException("Unknown error in WorkspaceLoader");
        }

        // A project without a positive width is passed through EditorSdk2Utils.loadProject, and
        // that returned project is used. A cached project with a valid width is returned as it is.
        if (ProjectUtils.getWidth(ve) <= 0) {
            ve = EditorSdk2Utils.loadProject(ve);
        }
        return ve;
    }

    public static GatewayPayApiService getPayApiService() {
        // Builds the Retrofit service only on the first call, with the default pay API config.
        // Later calls return the same instance.
        if (payApiService == null) {
            payApiService = (GatewayPayApiService) RetrofitFactory.create(
                    new KwaiGatewayPayApiWrapper(PayApiConfig.DEFAULT),
                    GatewayPayApiService.class);
        }
        return payApiService;
    }

    @Deprecated
    public static ActivityInfo findActivityByKeyword(List<ActivityInfo> activityList, String keyword) {
        if (activityList == null || activityList.size() < 1) {
            return null;
        }
        if (TextUtil.isEmpty(keyword)) {
            return null;
        }
        // Every '#' is removed before matching, so "#dance#" matches an activity whose keyword is
        // "dance".
        String findKeyword = keyword.replace("#", "");
        for (ActivityInfo activity : activityList) {
            if (activity == null) {
                continue;
            }
            // Only tag types 0 and 1 are considered, and the first one in list order wins. Null
            // entries are skipped rather than failing the search.
            if ((activity.mTagType == 0 || activity.mTagType == 1)
                    && findKeyword.equals(activity.mKeyword)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Last step of the share chain. It queues the encode work, optionally starts an upload that
     * runs alongside the encode, and returns a new builder with the task id and merged tags. The
     * start argument is the time prepareShareEncode began, used for the elapsed-time log.
     */
    public static ShareAssetRequest.Builder finishEncodeSetup(Workspace.Type type, WorkspaceDraft draft,
            Workspace workspace, ShareAssetRequest.Builder contentPackage, long start,
            EncodeRequest encodeRequest) throws Exception {
        PostWorkManager postWorkManager = PluginManager.get(PostPlugin.class).getPostWorkManager();
        QCurrentUser user = QCurrentUser.me();
        // The work is queued for every workspace type. Only its task id flows on to the content
        // package and the upload.
        int taskId = postWorkManager.add(new EncodePostWork(encodeRequest));
        // Picture-type workspaces skip the upload set up here. The upload also needs canUpload to
        // accept the encode info of the work just added.
        if (!isSingleAssetType(type)) {
            EncodeInfo encodeInfo = postWorkManager.getWork(taskId).getEncodeInfo();
            if (postWorkManager.canUpload(encodeInfo, null)) {
                Cover preProcessCover = (Cover) draft.getCoverDraft().getMessage();
                FrameSize cropOption = null;
                // A cropped cover size is passed only when the cover has a ratio set. In that case
                // its crop options give the width and height.
                if (preProcessCover != null
                        && !TextUtil.isEmpty(preProcessCover.getVideoCoverParam().getVideoCoverRatio())) {
                    cropOption = new FrameSize(preProcessCover.getVideoCoverParam().getCropOptions().getWidth(),
                            preProcessCover.getVideoCoverParam().getCropOptions().getHeight());
                }

                UploadInfo postInfo = new UploadInfo();
                postInfo.mSessionId = encodeRequest.mSessionId;
                postInfo.mUserId = user.getId();
                postInfo.mAuthorName = user.getName();
                // The cover file is attached only when isAtlasLike treats the cover as a picture.
                // Otherwise it stays null.
                postInfo.mCoverFile = isAtlasLike(workspace) ? DraftFileManager.INSTANCE.getCoverFile(draft) : null;
                postInfo.mCroppedCoverSize = cropOption;
                postInfo.mIsEnablePipelineUpload = true;
                postInfo.mUploadMode = 2;
                postInfo.mFilePath = encodeRequest.mOutputPath;
                String caption;
                if (!TextUtil.isEmpty((CharSequence) null) && !TextUtil.isEmpty((CharSequence) null)) {
                    caption = "null\nnull";
                } else {
                    TextUtil.isEmpty((CharSequence) null);
                    caption = null;
                }
                postInfo.mCaption = TextUtil.nullToEmpty(caption);
                postWorkManager.upload(postInfo, taskId);
            }
        }
        // The task id is set on the incoming builder before the copy below is made.
        contentPackage.taskId = taskId;
        List tags = DraftUtils.getTags(draft.videoContext);
        ShareAssetRequest.Builder newContentPackage = new ShareAssetRequest.Builder(contentPackage);
        // Tags from the draft's video context are merged into any tags the caller already put on
        // the package.
        newContentPackage.tags = PostUtils.mergeTags(contentPackage.tags, PostUtils.toTags(tags));
        KLog.i("EditCost", "\u7f16\u7801\u5f00\u59cb\uff0c\u51c6\u5907\u8fc7\u7a0b\u8017\u65f6 "
                + (System.currentTimeMillis() - start));
        return newContentPackage;
    }

    public static EncodeRequest.Builder applyFirstItem(ShareAssetRequest.Builder contentPackage,
            EncodeRequest.Builder encodeRequest, List photos) throws Exception {
        // The first vote info, if any, is wrapped with Parceler so it can travel in the share
        // intent. An empty list clears any earlier value. The encode builder passes through
        // unchanged so the Rx chain keeps its type.
        if (photos.isEmpty()) {
            contentPackage.firstItem = null;
            return encodeRequest;
        } else {
            contentPackage.firstItem = Parcels.wrap(photos.get(0));
            return encodeRequest;
        }
    }

    /**
     * Used only for KTV_SONG, after buildEncodeRequestStream has set outputPath, because the KTV
     * cover path is taken from it. The file names are fixed, so each call deletes and reuses the
     * same two temp files.
     */
    public static EncodeRequest.Builder setOutputPaths(EncodeRequest.Builder encodeRequest,
                                                       KtvInfo ktvInfo) throws Exception {
        File tempVideo = FileUtils.newFile(Singleton.get(CacheDirProvider.class).getTempDir(), "temp.mp4");
        // Any file left from a previous run is deleted first. Only the path is stored here, and
        // nothing is created yet.
        tempVideo.delete();
        encodeRequest.tempOutputPath = tempVideo.getAbsolutePath();

        File tempAudio = FileUtils.newFile(Singleton.get(CacheDirProvider.class).getTempDir(), ".mp4");
        tempAudio.delete();
        ktvInfo.mOutputAudioPath = tempAudio.getAbsolutePath();
        ktvInfo.mOutputCoverPath = encodeRequest.outputPath;
        return encodeRequest;
    }

    public static EncodeRequest.Builder ensureDirectory(File previewDir, EncodeRequest.Builder encodeRequest)
            throws Exception {
        // Runs on the async scheduler so that directory creation stays off the main thread. The
        // builder is returned unchanged.
        if (!previewDir.exists()) {
            previewDir.mkdirs();
        }
        return encodeRequest;
    }

    /**
     * Builds the immutable request, stores it in EncodeRequestCache and keeps only its key on the
     * content package. It also records the cover type, preview path and draft name that the share
     * screen needs.
     */
    public static EncodeRequest buildEncodeRequest(ShareAssetRequest.Builder contentPackage,
            Workspace workspace, File previewDir, String asset, String tarMaterialVersion,
            EncodeRequest.Builder encodeRequest) throws Exception {
        EncodeRequest encodeRequestProto = encodeRequest.build();
        KLog.i("ReviewWorkspaceHelper", "encodeRequest: " + encodeRequestProto.toJson());
        // isAtlasLike decides whether the share screen treats the cover as a picture.
        contentPackage.isPictureCover = isAtlasLike(workspace);
        contentPackage.previewPath = previewDir == null ? null : previewDir.getAbsolutePath();
        contentPackage.draftName = asset;
        contentPackage.encodeRequestKey = EncodeRequestCache.getInstance().put(encodeRequestProto);
        // When tarMaterialVersion names an existing file, it replaces the preview path set just
        // above. onSaveComplete passes the request's cover path here.
        if (!TextUtil.isEmpty(tarMaterialVersion) && new File(tarMaterialVersion).exists()) {
            contentPackage.previewPath = tarMaterialVersion;
        }
        return encodeRequestProto;
    }

    /**
     * Collects a bubble for each sticker and text, in that order. If any of them could not be
     * matched, it returns a copy of the project with the text assets removed. Otherwise it returns
     * the given project unchanged.
     */
    public static EditorProjectInfo prepareDraftForShare(WorkspaceDraft draft,
            EditorSdk2.VideoEditorProject videoEditorProject, @Nullable Map<Integer, Boolean> dropMap) {
        Workspace workspace = (Workspace) draft.getMessage();
        ArrayList allAssets = new ArrayList<>();
        ArrayList<GeneratedMessageV3> allTextAsset = new ArrayList<>();
        if (workspace != null && !SafeUtils.isEmpty(workspace.getStickersList())) {
            allTextAsset.addAll(workspace.getStickersList());
        }
        if (workspace != null && !SafeUtils.isEmpty(workspace.getTextsList())) {
            allTextAsset.addAll(workspace.getTextsList());
        }
        int width = ProjectUtils.getWidth(videoEditorProject);
        int height = ProjectUtils.getHeight(videoEditorProject);
        boolean needClear = false;
        if (!SafeUtils.isEmpty(allTextAsset)) {
            for (GeneratedMessageV3 asset : allTextAsset) {
                boolean inSafeArea = false;
                // With a drop map, an asset counts as in the safe area only when the map holds
                // true for its z-index. buildEncodeRequestStream passes null, so there every asset
                // gets false.
                if (dropMap != null) {
                    int zIndex = -1;
                    if (asset instanceof Text) {
                        zIndex = ((Text) asset).getResult().getZIndex();
                    } else if (asset instanceof Sticker) {
                        zIndex = ((Sticker) asset).getResult().getZIndex();
                    }
                    // The null check comes before unboxing, so a missing z-index means false
                    // instead of a NullPointerException.
                    inSafeArea = dropMap.get(zIndex) != null && dropMap.get(zIndex);
                }
                Pair<Boolean, BubbleAsset> pair = buildBubbleAsset(
                        new FrameSize(width, height),
                        asset, videoEditorProject.animatedSubAssets, inSafeArea);

                if (pair.second != null) {
                    allAssets.add(pair.second);
                }
                // The flags are ORed: once any asset asks for clearing, later assets can't reset
                // it.
                if (!needClear) {
                    needClear = pair.first;
                }
            }
        }
        if (needClear) {
            try {
                // The project is copied through a byte round trip, so removing sub assets doesn't
                // change the caller's project. If parsing fails, the assignment never happens and
                // the original project is returned with its text assets intact.
                videoEditorProject =
                        MessageNano.mergeFrom(
                                new EditorSdk2.VideoEditorProject(), MessageNano.toByteArray(videoEditorProject));
                videoEditorProject.animatedSubAssets = ProjectUtils.removeTextAssets(videoEditorProject.animatedSubAssets);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        return new EditorProjectInfo(videoEditorProject, allAssets);
    }

    @NonNull
    public static PrivacyType getSharePrivacy(@Nullable PublishDraft publishDraft) {
        // A missing publish draft or message counts as public.
        if (publishDraft == null) {
            return PrivacyType.PUBLIC;
        }
        Publish publish = (Publish) ((DraftWrapper) publishDraft).getMessage();
        if (publish == null)
            return PrivacyType.PUBLIC;
        Privacy privacy = publish.getPrivacy();
        // The mapping uses the enum ordinal: 2 maps to FRIENDS, 3 to PRIVATE and anything else to
        // PUBLIC. Reordering the draft's privacy enum would therefore change the result.
        int ordinal = privacy.getType().ordinal();
        PrivacyType privacyType;
        if (ordinal == 2) {
            privacyType = PrivacyType.FRIENDS;
        } else if (ordinal == 3) {
            privacyType = PrivacyType.PRIVATE;
        } else {
            privacyType = PrivacyType.PUBLIC;
        }
        KLog.d("ShareDraftUtil",
                "\u4f5c\u54c1\u53ef\u89c1\u8303\u56f4: " + privacy.getType());
        return privacyType;
    }

    @Nullable
    public static PayProvider createPayProvider(Activity activity, String provider) {
        // A switch on a String throws NullPointerException for a null provider. An unknown name
        // returns null, so callers must check the result.
        switch (provider) {
            case "alipay":
                return new AlipayProvider(activity);
            case "wechat":
                return new WechatProvider(activity);
            case "kscoin":
                return new KscoinProvider(activity);
            case "union_pay":
                return new UnionPayProvider(activity);
            default:
                return null;
        }
    }

    public static AuthProvider createAccountProvider(BaseActivity activity, String provider) {
        // Unlike createPayProvider, an unknown name throws IllegalArgumentException here instead
        // of returning null.
        switch (provider) {
            case "wechat":
                return new WechatAuthProvider(activity);
            case "alipay":
                return new AlipayAuthProvider(activity);
            default:
                throw new IllegalArgumentException("no such provider");
        }
    }

    /**
     * Wraps a push container into an outgoing packet for the account. Only a NullPointerException
     * is caught, and it turns into null. That covers a null account, a null target or a null
     * serializer input.
     */
    public static PushPacket buildPacket(PushAccount account, PushContainer pushMsg) {
        try {
            PushPacket msg = new PushPacket();
            msg.setChannel(5);
            msg.setUserId(account.accountId);
            PushMetaInfo extra = pushMsg.metaInfo;
            String miid = null;
            if (extra != null) {
                Map metaInfo = extra.extra;
                if (metaInfo != null) {
                    // The traffic source comes from the meta extra key ext_traffic_source_pkg.
                    // When that is missing or empty, the container's package name is used.
                    miid = (String) metaInfo.get("ext_traffic_source_pkg");
                }
            }
            if (TextUtils.isEmpty(miid)) {
                miid = pushMsg.packageName;
            }

            msg.trafficSource = miid;
            msg.setCommand("SECMSG", "message");
            String targetPackage = account.accountId;
            // The account id has the form user@domain/resource, as built in registerAccount. For
            // "123@d/r1" the target gets user "123" and resource "r1". An id without '@' throws
            // StringIndexOutOfBoundsException, which is not caught here.
            pushMsg.target.userId = targetPackage.substring(0, targetPackage.indexOf("@"));
            pushMsg.target.resource = targetPackage.substring(targetPackage.indexOf("/") + 1);
            // The container is serialized and handed to setPayload together with the account's
            // security value.
            msg.setPayload(ThriftSerializer.serialize((PushMessage) pushMsg), account.security);
            msg.priority = 1;
            PushLog.info("try send mi push message. packagename:" + pushMsg.packageName + " action:" + pushMsg.action);
            return msg;
        } catch (NullPointerException e) {
            PushLog.error(e);
        }
        return null;
    }

    public static PushAccount loadAccount(Context context) {
        // All reads and writes of the cached account happen under the class lock, which
        // registerAccount also takes. The preferences are read only while no account is cached.
        synchronized (ShareHelper.class) {
            if (account == null) {
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences("mipush_account", 0);
                String userId = sharedPreferences.getString("uuid", null);
                String token = sharedPreferences.getString("token", null);
                String security = sharedPreferences.getString("security", null);
                String appId = sharedPreferences.getString("app_id", null);
                String appToken = sharedPreferences.getString("app_token", null);
                String packageName = sharedPreferences.getString("package_name", null);
                String transDeviceId = sharedPreferences.getString("device_id", null);
                int envType = sharedPreferences.getInt("env_type", 1);
                String deviceId = transDeviceId;
                // A stored device id in the legacy format is replaced by the current one and
                // committed at once, before the account is built.
                if (!TextUtils.isEmpty(transDeviceId) && PushDeviceInfo.isLegacyDeviceId(transDeviceId)) {
                    deviceId = PushDeviceInfo.getDeviceId(context);
                    sharedPreferences.edit().putString("device_id", deviceId).commit();
                }
                // An account is built only when uuid, token and security are all present.
                // Otherwise null is returned and the cache stays empty, so the next call reads
                // preferences again.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)
                        && !TextUtils.isEmpty(security)) {
                    String currentDeviceId = PushDeviceInfo.getDeviceId(context);
                    // A device id that differs from the current one is only logged, and the stored
                    // account is still used.
                    if (!"com.xiaomi.xmsf".equals(context.getPackageName())
                            && !TextUtils.isEmpty(currentDeviceId) && !TextUtils.isEmpty(deviceId)
                            && !deviceId.equals(currentDeviceId)) {
                        PushLog.info("read_phone_state permission changes.");
                    }
                    account = new PushAccount(
                            userId, token, security, appId, appToken, packageName, envType);
                    return account;
                }
            }
            return account;
        }
    }

    public static PushAccount registerAccount(Context context,
                                              String packageName, String appId, String appToken) throws JSONException {
        // Holds the class lock for the whole network call, so concurrent registrations and
        // loadAccount calls wait for each other.
        synchronized (ShareHelper.class) {
            // A TreeMap keeps the form parameters sorted by key.
            TreeMap<String, String> params = new TreeMap<>();
            String deviceId = PushDeviceInfo.getRegisterDeviceId(context, false);
            PushLog.info("account register:" + deviceId
                    + " mim:" + MimHelper.getInstance(context).getStatus());
            params.put("devid", deviceId);
            String userId = null;
            // When an account is cached, its id is sent as uuid and the part after its last '/' is
            // kept as the resource. For "123@d/r1" that is "r1", and the new account reuses it.
            if (account != null && !TextUtils.isEmpty(account.accountId)) {
                params.put("uuid", account.accountId);

                int index = account.accountId.lastIndexOf("/");
                if (index != -1) {
                    userId = account.accountId.substring(index + 1);
                }
            }

            MimHelper.getInstance(context).fillParams(params);

            String oaid = PushDeviceInfo.getVirtualDeviceId(context);
            if (!TextUtils.isEmpty(oaid)) {
                params.put("vdevid", oaid);
            }

            String aakid = PushDeviceInfo.getAdvertisingId(context);
            if (!TextUtils.isEmpty(aakid)) {
                params.put("gaid", aakid);
            }

            // When the running package is the push service package itself, fixed app id, token and
            // package name replace the arguments.
            if (context.getPackageName().equals("com.xiaomi.xmsf")) {
                appId = "YOUR_XMSF_APP_ID";
            }

            if (context.getPackageName().equals("com.xiaomi.xmsf")) {
                appToken = "YOUR_XMSF_APP_TOKEN";
            }

            if (context.getPackageName().equals("com.xiaomi.xmsf")) {
                packageName = "com.xiaomi.xmsf";
            }

            params.put("appid", appId);
            params.put("apptoken", appToken);

            PackageInfo info = null;
            try {
                info = context.getPackageManager()
                        .getPackageInfo(packageName, 16384);
            } catch (Exception e) {
                PushLog.error(e);
            }

            // The version stays "0" when the package lookup fails or returns nothing.
            String version = "0";
            if (info != null) {
                version = String.valueOf(info.versionCode);
            }
            params.put("appversion", version);
            params.put("sdkversion",
                    Integer.toString(30709));
            params.put("packagename", packageName);
            params.put("model", Build.MODEL);
            params.put("board", Build.BOARD);

            // Hardware identifiers are sent only outside privacy mode. The second identifier is
            // appended after a comma only when the first produced a hash, and the key is omitted
            // when both are empty.
            if (!BuildSettings.isPrivacyMode()) {
                String imeiMd5 = "";
                String imei1 = PushDeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(imei1)) {
                    imeiMd5 = imeiMd5 + PushUtils.md5(imei1);
                }
                String imei2 = PushDeviceInfo.getMeid(context);
                if (!TextUtils.isEmpty(imeiMd5) && !TextUtils.isEmpty(imei2)) {
                    imeiMd5 = imeiMd5 + "," + imei2;
                }

                if (!TextUtils.isEmpty(imeiMd5)) {
                    params.put("imei_md5", imeiMd5);
                }
            }
            params.put("os", Build.VERSION.RELEASE + "-"
                    + Build.VERSION.INCREMENTAL);
            int spaceId = PushDeviceInfo.getSpaceId();
            // A negative space id means none, and the parameter is left out.
            if (spaceId >= 0) {
                params.put("space_id", Integer.toString(spaceId));
            }
            params.put("brand", Build.BRAND + "");
            params.put("ram", PushDeviceInfo.getRamSize());
            params.put("rom", PushDeviceInfo.getRomSize());

            String content = HttpHelper.post(context, getRegisterUrl(context), params).body;
            // An empty response body returns null without touching the cached account.
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            JSONObject json2 = new JSONObject(content);
            // On code 0 the server's userId becomes the part before '@'. The resource is the kept
            // suffix, or "an" plus six random characters when no account existed. The account is
            // saved, which triggers the refresh callback, and only then cached.
            if (json2.getInt("code") == 0) {
                JSONObject payload = json2.getJSONObject("data");
                String security = payload.getString("ssecurity");
                String token = payload.getString("token");
                String authId = payload.getString("userId");

                if (TextUtils.isEmpty(userId)) {
                    userId = "an" + PushUtils.randomString(6);
                }
                String miid = authId + "@xiaomi.com/" + userId;
                PushAccount newAccount = new PushAccount(miid, token, security, appId,
                        appToken, packageName, PushEnv.envType);
                saveAccount(context, newAccount);

                // optString gives an empty string when vdevid is absent, and that value is still
                // saved.
                String vdevid = payload.optString("vdevid");
                PushDeviceInfo.saveVirtualDeviceId(context, vdevid);
                account = newAccount;
                return newAccount;
            }

            // Any non-zero code is reported with its description and returns null. A body that
            // isn't valid JSON, or lacks "code", throws JSONException to the caller.
            PushErrorReporter.reportRegisterError(context, json2.getInt("code"),
                    json2.optString("description"));
            PushLog.info(content);
            return null;
        }
    }

    public static String getRegisterUrl(Context context) {
        String region = RegionProvider.getInstance(context).getRegion();
        // Environment 3 returns a complete fixed endpoint and skips the region lookup.
        boolean isSandBox = PushEnv.envType == 3;
        if (isSandBox) {
            return "http://10.237.14.141:9085/pass/v2/register";
        }
        String host;
        // Region codes a to e each select their own host. Any other region falls back to a host
        // chosen by environment 2 or the default. The shared path is then appended.
        if ("a".equals(region)) {
            host = "https://cn.register.xmpush.xiaomi.com";
        } else if ("b".equals(region)) {
            host = "https://register.xmpush.global.xiaomi.com";
        } else if ("c".equals(region)) {
            host = "https://fr.register.xmpush.global.xiaomi.com";
        } else if ("d".equals(region)) {
            host = "https://ru.register.xmpush.global.xiaomi.com";
        } else if ("e".equals(region)) {
            host = "https://idmb.register.xmpush.global.xiaomi.com";
        } else {
            host = "https://" + (PushEnv.envType == 2 ? "sandbox.xmpush.xiaomi.com"
                    : "register.xmpush.xiaomi.com");
        }
        return host + "/pass/v2/register";
    }

    /**
     * Builds an unregistration notice for an uninstalled package, with a fresh id and no ack
     * requested. buildMessage wraps it with the encrypted flag set.
     */
    public static PushContainer buildPushMessage(String appId,
                                                 String packageName) {
        PushUnregistration pkg = new PushUnregistration();
        pkg.setPackageName(packageName);
        pkg.setReason("package uninstalled");
        pkg.setId(IdGenerator.next());
        pkg.setRequireAck(false);
        return buildMessage(appId, packageName, (PushMessage) pkg, PushActionType.UNREGISTRATION);
    }

    public static <T extends PushMessage<T, ?>> PushContainer buildMessage(String appId,
            String packageName, T container, PushActionType action) {
        return buildMessageWithFlag(appId, packageName, container, action, true);
    }

    public static <T extends PushMessage<T, ?>> PushContainer buildMessageWithFlag(String appId,
                                                                                 String packageName, T container,
                                                                                 PushActionType flag, boolean isToken) {
        // The message is serialized first, and its bytes become the container payload.
        byte[] raw = ThriftSerializer.serialize(container);
        PushContainer msg = new PushContainer();
        PushTarget realPkg = new PushTarget();
        realPkg.channelId = 5L;
        // The target starts with a fixed user id. buildPacket overwrites the user id and resource
        // from the account before anything is sent.
        realPkg.userId = "fakeid";
        msg.setTarget(realPkg);
        msg.setPayload(ByteBuffer.wrap(raw));
        msg.setAction(flag);
        msg.setEncrypted(isToken);
        msg.setAppId(appId);
        msg.setRequireAck(false);
        msg.setPackageName(packageName);
        return msg;
    }

    public static CommonParams buildPayRequest() {
        // Shared by reportPayEvent, reportTaskEvent and reportUserOperation, so every pay log
        // carries the same SDK name and is marked realtime.
        CommonParams.Builder request = CommonParams.builder();
        request.sdkName("gatewaypay");
        request.realtime(true);
        return request.build();
    }

    public static String describeFlags(final int flags) {
        StringBuilder flagString = new StringBuilder();

        // Zero gives "NONE". Any other value lists the known bits in a fixed order, each followed
        // by a space. 5 gives "LAUNCH LIVE_PULL ", and 16 gives an empty string because no known
        // bit is set.
        if (!isNonZero(flags)) {
            flagString.append("NONE");
        } else {
            if (hasFlag(flags, 1)) {
                flagString.append("LAUNCH ");
            }

            if (hasFlag(flags, 4)) {
                flagString.append("LIVE_PULL ");
            }

            if (hasFlag(flags, 2)) {
                flagString.append("LIVE_PUSH ");
            }

            if (hasFlag(flags, 8)) {
                flagString.append("PLAY_VIDEO ");
            }
        }

        return flagString.toString();
    }

    public static String formatAmount(long pay) {
        // Converts an amount in cents to two decimals. Locale.US keeps the separator a dot
        // whatever the device locale is, so 12345 gives "123.45" and -5 gives "-0.05".
        return String.format(Locale.US, "%.2f", pay / 100d);
    }

    /**
     * Builds a log string of bracketed tags from the video context. It is stored as the encode
     * request's editor info. The result always ends with the EditorVer tag, followed only by the
     * beauty type, filter and theme tags when those are present.
     */
    public static String buildEditorInfo(Workspace.Type type, Workspace.Source source, VideoContext videoContext) {
        String version = videoContext.getDescription();
        // Without a description from the context, a default built from the current user id starts
        // the string.
        if (version == null) version = EditorInfoUtils.buildDefault(QCurrentUser.me().getId());
        if (type == Workspace.Type.PHOTO_MOVIE || type == Workspace.Type.SINGLE_PICTURE) {
            version += "[Photo:" + videoContext.getPhotoInfo() + "]";
        } else if (type == Workspace.Type.VIDEO &&
                (source == Workspace.Source.FOLLOW_SHOOT || source == Workspace.Source.CAPTURE)) {
            String camera = null;
            try {
                if (videoContext.extraInfo.has("Camera")) {
                    camera = videoContext.extraInfo.getString("Camera");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                camera = null;
            }
            version += "[Camera:" + camera + "]";

            double realFps;
            try {
                if (videoContext.extraInfo.has("real_fps")) {
                    realFps = videoContext.extraInfo.getDouble("real_fps");
                } else {
                    realFps = 0.0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                realFps = 0.0;
            }
            // A rate of 0, whether missing or unreadable, is omitted. String.format here uses the
            // default locale, so 29.97 gives "[RealFps:30.0]" with that locale's decimal
            // separator.
            if (realFps > 0) {
                version += "[RealFps:" + String.format("%.1f", realFps) + "]";
            }

            version += "[DaenerysVersion:" + Daenerys.nativeGetVersion() + "]";
        }

        // optDouble falls back to 0, so a missing or non-numeric value adds no Beauty tag.
        float beauty = (float) videoContext.extraInfo.optDouble("BeautyValue", 0.0);
        if (beauty > 0) {
            version += "[Beauty:" + (float) videoContext.extraInfo.optDouble("BeautyValue", 0.0) + "]";
        }

        if (!TextUtil.isEmpty(videoContext.extraInfo.optString("encode_type"))) {
            version += "[Encode:" + videoContext.extraInfo.optString("encode_type") + "]";
        }

        if (!TextUtil.isEmpty(videoContext.extraInfo.optString("recorder_name"))) {
            version += "[Recorder:" + videoContext.extraInfo.optString("recorder_name") + "]";
        }

        // The origin tags appear only when an origin file path exists. optInt writes 0 for any
        // missing size or length.
        if (!TextUtil.isEmpty(videoContext.getOriginFilePath())) {
            File file = new File(videoContext.getOriginFilePath());
            version += "[file:" + file.getName() + "]";
            version += "[odur:" + videoContext.getOriginDuration() + "]";
            version += "[ow:" + videoContext.extraInfo.optInt("origin_width") + "]";
            version += "[oh:" + videoContext.extraInfo.optInt("origin_height") + "]";
            version += "[olen:" + videoContext.extraInfo.optInt("origin_length") + "]";
        }
        String editorVersion;
        // A missing or unreadable editor version is written as "unknown".
        try {
            if (videoContext.extraInfo.has("editorVersion")) {
                editorVersion = videoContext.extraInfo.getString("editorVersion");
            } else {
                editorVersion = "unknown";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            editorVersion = "unknown";
        }
        version += "[EditorVer:" + editorVersion + "]";
        if (!TextUtil.isEmpty(videoContext.extraInfo.optString("BeautyType"))) {
            version += "[BeautyType:" + videoContext.extraInfo.optString("BeautyType") + "]";
        }
        // Any non-null filter name adds its tag, and the value defaults to 0.0 when absent or
        // unreadable.
        if (videoContext.getFilterName() != null) {
            float filterValue = 0.0F;
            try {
                if (videoContext.extraInfo.has("FilterValue")) {
                    filterValue = (float) videoContext.extraInfo.getDouble("FilterValue");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                filterValue = 0.0F;
            }
            version += "[" + videoContext.getFilterName() + ":" + filterValue + "]";
        }

        if (!TextUtil.isEmpty(videoContext.getTheme())) {
            version += "[theme:" + videoContext.getTheme() + "]";
        }
        return version;
    }

    public static String buildHostUrl(String host) {
        // Appends the push receive permission suffix to the given package name, so "a.b" gives
        // "a.b.permission.MIPUSH_RECEIVE".
        return host + ".permission.MIPUSH_RECEIVE";
    }

    public static String buildShareUrl(String contentTag, BaseFeed feed) {
        return buildShareUrlWithParams(ShareUrls.BASE_URL, contentTag, feed);
    }

    public static String buildShareUrlWithParams(String shareUrl, String sourceTag, @NonNull BaseFeed feed) {
        // Share parameters from the feed's CommonMeta win. Without them a userId/photoId pair is
        // built from the feed.
        Object commonMeta = ((ModelContainer) feed).get(CommonMeta.class);
        String shareParams = commonMeta == null ? null : ((CommonMeta) commonMeta).mShareInfo;
        if (TextUtil.isEmpty(shareParams)) {
            shareParams =
                    String.format("userId=%s&photoId=%s", FeedUtils.getUserId(feed), feed.getId());
        }
        shareUrl = TextUtil.appendUrlParams(shareUrl, (CharSequence) shareParams);
        // A null forward-stats map becomes an empty map. Null keys and values are then turned into
        // empty strings before the map is built.
        Map<String, String> forwardParamsMap = (Map<String, String>)
                Optional.fromNullable(FeedUtils.getCommonMeta(feed).mForwardStatsParams)
                        .or(Collections.EMPTY_MAP);
        Map<String, String> extraParamsMap = new HashMap<>();
        for (Map.Entry<String, String> entry :
                forwardParamsMap.entrySet()) {
            String entryKey = entry.getKey() == null ? "" : entry.getKey();
            String entryValue = entry.getValue() == null ? "" : entry.getValue();
            extraParamsMap.put(entryKey, entryValue);
        }

        // Guava's ImmutableMap build throws IllegalArgumentException on duplicate keys. A
        // forward-stats key named "cc" or "timestamp" would therefore fail here. The expected size
        // only presizes the builder.
        Map<String, String> paramsMap =
                ImmutableMap.<String, String>builderWithExpectedSize(4)
                        .put("cc", sourceTag)
                        .put("timestamp", String.valueOf(System.currentTimeMillis()))
                        .putAll(extraParamsMap)
                        .build();

        return TextUtil.appendUrlMap(shareUrl, paramsMap);
    }

    public static String buildProfileShareUrl(String sourceTag, String shareMethod, User user) {
        StringBuilder shareUrl = new StringBuilder();
        // Looks up a template stored per share method. A stored empty string falls back to the
        // general config value, which may itself be empty.
        String templateUrl = DefaultPrefs.get().getString("profileShareUrl" + shareMethod,
                "http://www.share.example/fw/user/");
        if (TextUtil.isEmpty(templateUrl)) {
            templateUrl = ShareConfig.PREFERENCES.getString("profileShareUrl", "");
        }
        shareUrl.append(templateUrl);
        // A slash is added only when the template doesn't already end with one, so the user id is
        // always its own path segment.
        if (!templateUrl.endsWith("/")) {
            shareUrl.append("/");
        }
        shareUrl.append(user.getId());
        // A null source tag is sent as an empty cc value.
        return TextUtil.appendUrlParams(shareUrl.toString(), (CharSequence) String
                .format("fid=%s&cc=%s&timestamp=%s", QCurrentUser.me()
                        .getId(), SafeUtils.emptyIfNull(sourceTag),
                        System.currentTimeMillis()));
    }

    /**
     * Each segment is joined with a single '/' and nothing is trimmed, so appendPath("a/", "b")
     * gives "a//b". No segments returns the base unchanged.
     */
    public static String appendPath(String baseUrl, String... paths) {
        StringBuilder url = new StringBuilder(baseUrl);
        for (String path : paths) {
            url.append("/").append(path);
        }
        return url.toString();
    }

    /**
     * Entry point of the share chain. It must be called on the UI thread, and returns an
     * Observable that emits the finished content builder. The caller subscribes, and any error in
     * the chain first runs onDraftSaveError2, which deletes temporary drafts.
     */
    @UiThread
    public static Observable<ShareAssetRequest.Builder> prepareShareEncode(GifshowActivity activity,
            WorkspaceDraft draft, ShareAssetRequest.Builder contentPackage,
            EditorSdk2.VideoEditorProject videoEditorProject, String tarMaterialVersion) {
        final long start = System.currentTimeMillis();
        KLog.d("EditCost", "\u51c6\u5907\u5f00\u59cb\u7f16\u7801");
        Workspace workspace = (Workspace) draft.getMessage();
        // A draft without a workspace message fails at once, and no work is scheduled.
        if (workspace == null) {
            return Observable
                    .error(new DraftEditException("Workspace data error."));
        }
        Workspace.Type type = draft.getType();
        File previewDir = DraftFileManager.INSTANCE.getCoverFile(draft);
        String prefixPath = draft.getName();

        KwaiMvParam mvParam = null;
        String kmvJson = contentPackage.mvParamJson;
        // Bad MV JSON is logged and ignored, and encoding goes on without an MV parameter.
        if (!TextUtil.isEmpty(kmvJson)) {
            try {
                mvParam = GsonHolder.INSTANCE.fromJson(kmvJson,
                        KwaiMvParam.class);
            } catch (JsonSyntaxException e) {
                KLog.log(KLog.Level.ERROR, "ReviewWorkspaceHelper",
                        "initCorePresenters: ", e);
            }
        }

        // The order matters: postEncodeTask reads projectInfo and the sizes set while building the
        // request, buildEncodeRequest freezes the builder, and finishEncodeSetup queues work for
        // that frozen request. cloneProject is true on this path.
        return createEncodeRequest(draft, videoEditorProject, true, prefixPath, mvParam)
                .<EncodeRequest.Builder>flatMap(encodeRequest -> postEncodeTask(type, workspace, activity,
                        contentPackage, draft, videoEditorProject, previewDir, encodeRequest))
                .map(encodeRequest -> buildEncodeRequest(contentPackage, workspace, previewDir,
                        prefixPath, tarMaterialVersion, encodeRequest))
                .map(encodeRequest -> finishEncodeSetup(type, draft, workspace, contentPackage, start,
                        encodeRequest))
                .doOnError(error -> onDraftSaveError2(draft, error));
    }

    @UiThread
    public static Observable<List<VoteInfo>> loadVoteList(WorkspaceDraft draft, int width,
                                                           int height, float ratio) {
        // The presenter is injected by hand with the draft as its caller context, so its voteDraft
        // field is filled before it is read below.
        VotePresenter action = new VotePresenter(width, height);
        PresenterInner inner = ((BasePresenter) (Object) action).inner;
        CallerContext callerContext = inner.createCallerContext(new Object[]{draft});
        inner.injector.inject(inner.target, callerContext);
        // The vote items are read now, on the calling thread. Only the mapping through
        // VoteInfoMapper, which gets the aspect ratio, runs on the async scheduler.
        return Observable.just(((DraftWrapper) action.voteDraft).getItems())
                .observeOn(AppSchedulers.ASYNC)
                .map(new VoteInfoMapper(action, ratio));
    }

    @UiThread
    public static Observable<EncodeRequest.Builder> createEncodeRequest(WorkspaceDraft draft,
            EditorSdk2.VideoEditorProject videoEditorProject, final boolean cloneProject,
            String asset, final KwaiMvParam mvParam) {
        Workspace workspace = (Workspace) draft.getMessage();
        // Fails through the Observable, not by throwing, so the caller's error handling still
        // runs.
        if (workspace == null) {
            return Observable.error(new DraftEditException("createEncodeRequest: workspace is null"));
        }

        Workspace.Type type = draft.getType();
        Workspace.Source source = draft.getSource();
        VideoContext videoContext = draft.videoContext;
        final EncodeRequest.Builder encodeRequest = EncodeRequest.newBuilder();

        encodeRequest.workspace = workspace;
        encodeRequest.sessionTag = draft.sessionTag;
        encodeRequest.mvParam = mvParam;
        encodeRequest.draftName = asset;

        // Video-type workspaces load the editor project on the async scheduler. They return to the
        // main scheduler before buildEncodeRequestStream fills in the builder.
        if (!isSingleAssetType(type)) {
            EventTracker.onEvent("Prepare encode request for video workspace");
            File previewDir = DraftFileManager.INSTANCE.getPreviewDir(workspace);
            // The project directory is the parent of the preview directory. loadProject creates it
            // when it is missing.
            File projectDir = previewDir.getParentFile();
            return Observable
                    .fromCallable(() -> loadProject(projectDir, videoEditorProject, draft))
                    .subscribeOn(AppSchedulers.ASYNC).observeOn(AppSchedulers.MAIN)
                    .<EncodeRequest.Builder>flatMap(project -> buildEncodeRequestStream(workspace, encodeRequest,
                            previewDir, type, source, videoContext, draft, cloneProject, project));
        }

        // Picture workspaces skip encoding. The preview directory becomes the output, and
        // needEncode is false.
        EventTracker.onEvent("Prepare encode request for atlas/long_pic workspace");

        File previewDir = DraftFileManager.INSTANCE.getPreviewDir(workspace);
        encodeRequest.outputPath = previewDir.getAbsolutePath();
        encodeRequest.needEncode = false;
        // A single picture takes its width and height from the first atlas image. When the video
        // info has no images, the sizes are left as the builder's defaults.
        if (type == Workspace.Type.SINGLE_PICTURE) {
            PhotoVideoInfo.VideoInfo videoInfo = draft.videoContext.photoInfo.videoInfo;
            if (videoInfo != null) {
                PhotoVideoInfo.Atlas atlas = videoInfo.atlas;
                if (atlas != null) {
                    PhotoVideoInfo.Atlas.Size[] images = atlas.sizes;
                    if (images != null && images.length > 0) {
                        PhotoVideoInfo.Atlas.Size image = images[0];
                        encodeRequest.width = image.width;
                        encodeRequest.height = image.height;
                    }
                }
            }
            return Observable.just(encodeRequest);
        } else {
            // The directory is created on the async scheduler only when it is missing. Otherwise
            // the builder is emitted at once.
            if (previewDir.exists()) {
                return Observable.just(encodeRequest);
            } else {
                return Observable
                        .fromCallable(() -> ensureDirectory(previewDir, encodeRequest))
                        .subscribeOn(AppSchedulers.ASYNC).observeOn(AppSchedulers.MAIN);
            }
        }
    }

    /**
     * Fills the content package with what the share screen needs, then emits the encode builder
     * again. For video and single-picture workspaces the builder is emitted only after the vote
     * list has loaded.
     */
    public static ObservableSource<EncodeRequest.Builder> postEncodeTask(Workspace.Type type,
                                                  Workspace workspace, GifshowActivity activity,
                                                  ShareAssetRequest.Builder contentPackage, WorkspaceDraft draft,
                                                  EditorSdk2.VideoEditorProject videoEditorProject, File previewDir,
                                                  EncodeRequest.Builder encodeRequest) throws Exception {
        if (!isSingleAssetType(type)) {
            KLog.i("ReviewWorkspaceHelper", "Share video workspace");

            File previewWorkspaceDir = DraftFileManager.INSTANCE.getPreviewDir(workspace);

            encodeRequest.intent = ((Activity) activity).getIntent();
            KtvInfo ktvReviewInfo = encodeRequest.ktvInfo;
            // ktvInfo is set earlier in buildEncodeRequestStream only for KTV types, so other
            // types leave the JSON unset.
            if (ktvReviewInfo != null) {
                contentPackage.ktvInfoJson = ktvReviewInfo.toFullJson();
            }
            // Photo movies and KTV songs take their id from the current movie. Every other video
            // type takes it from the current photo. The id is written both to the video context
            // and to the package.
            long thirdPartyPhotoId =
                    type == Workspace.Type.PHOTO_MOVIE || type == Workspace.Type.KTV_SONG ?
                            ((PhotoIdHolder) PostUtils.getCurrentMovie()).getId() :
                            PostUtils.getCurrentPhoto().getId();
            draft.videoContext.setPhotoId(thirdPartyPhotoId);
            contentPackage.photoId = thirdPartyPhotoId;
            contentPackage.workspaceDir = previewWorkspaceDir;
            // The display duration is in seconds and is truncated to milliseconds, so 12.3456 s
            // becomes 12345 ms. projectInfo must already have been set by
            // buildEncodeRequestStream.
            contentPackage.durationMs = (long) (EditorSdk2Utils
                    .getDisplayDuration(encodeRequest.projectInfo.mProject) * 1000.0);
            float ratio = AssetUtils.getRatioDiff(draft, videoEditorProject);
            // Vote positions are scaled by the project's display size and the draft-to-project
            // ratio from AssetUtils.
            return loadVoteList(draft, ProjectUtils.getDisplayWidth(videoEditorProject),
                    ProjectUtils.getDisplayHeight(videoEditorProject), ratio)
                    .observeOn(AppSchedulers.MAIN)
                    .map(photos -> applyFirstItem(contentPackage, encodeRequest, photos));

        } else {
            KLog.i("ReviewWorkspaceHelper", "Share atlas workspace");
            // A null preview directory leaves any workspace directory already on the package in
            // place.
            if (previewDir != null) {
                contentPackage.workspaceDir = previewDir;
            }
            if (type == Workspace.Type.SINGLE_PICTURE) {
                // For a single picture, votes use the size copied from the first atlas image in
                // createEncodeRequest, with ratio 1.
                return loadVoteList(draft,
                        encodeRequest.width,
                        encodeRequest.height, 1.0F)
                        .observeOn(AppSchedulers.MAIN)
                        .map(photos -> applyFirstItem(contentPackage, encodeRequest, photos));
            } else {
                return Observable
                        .just(encodeRequest);
            }
        }
    }

    public static ObservableSource buildEncodeRequestStream(Workspace workspace, EncodeRequest.Builder encodeRequest,
            File previewDir, Workspace.Type type, Workspace.Source source, VideoContext videoContext,
            WorkspaceDraft draft, boolean cloneProject, EditorSdk2.VideoEditorProject videoEditorProject)
            throws Exception {
        List<Asset> assets = workspace.getAssetsList();
        if (assets != null) {
            // Collects one encode profile key per asset, in asset order.
            List<String> encodeProfiles = new ArrayList<>(assets.size());
            for (Asset asset : assets) {
                encodeProfiles.add(asset.getEncodeInfo().getParamsKey());
            }
            encodeRequest.encodeProfiles = encodeProfiles;
        } else {
            EditLog.warn("PreviewEncodeUtil", "read EncodeProfiles with empty assets");
        }
        encodeRequest.outputPath = previewDir.getAbsolutePath();
        encodeRequest.editorInfo = buildEditorInfo(type, source, videoContext);
        // No drop map is passed, so no asset is marked as in the safe area.
        encodeRequest.projectInfo = prepareDraftForShare(draft, videoEditorProject,
                null);

        encodeRequest.width = ProjectUtils.getWidth(videoEditorProject);
        encodeRequest.height = ProjectUtils.getHeight(videoEditorProject);
        encodeRequest.needEncode = true;
        encodeRequest.keepSourceFile = false;
        encodeRequest.isMovieType = type == Workspace.Type.PHOTO_MOVIE || type == Workspace.Type.KTV_SONG;
        // Imported covers several import sources and the share source, plus album-movie and AI-cut
        // workspaces whatever their source.
        encodeRequest.isImported = source == Workspace.Source.IMPORT
                || source == Workspace.Source.IMPORT_MIXED
                || source == Workspace.Source.IMPORT_CLIP
                || source == Workspace.Source.SHARE
                || workspace.getType() == Workspace.Type.ALBUM_MOVIE
                || workspace.getType() == Workspace.Type.AI_CUT;
        // The expression is true only when cloneProject is true and isIntownOrSingleSource accepts
        // the workspace. prepareShareEncode passes cloneProject true, so there the workspace check
        // alone decides.
        encodeRequest.useEditedProject = !cloneProject ||
                !ShareHelper.isIntownOrSingleSource(workspace) ? false : true;

        if ((type == Workspace.Type.KTV_MV
                || type == Workspace.Type.KTV_SONG)) {
            KtvInfo ktvReviewInfo =
                    PluginManager.get(KtvDraftHelperPlugin.class)
                            .draftToKtvInfo(draft);
            encodeRequest.ktvInfo = ktvReviewInfo;
            // Only KTV_SONG needs temp audio and video output paths. Those file deletes run on the
            // async scheduler, while KTV_MV goes on at once.
            if (type == Workspace.Type.KTV_SONG) {
                return Observable.fromCallable(
                        () -> setOutputPaths(encodeRequest, ktvReviewInfo))
                        .subscribeOn(AppSchedulers.ASYNC)
                        .observeOn(AppSchedulers.MAIN);
            }
        }
        return Observable.just(encodeRequest);
    }

    public static ObservableSource saveDraftFile(WorkspaceDraft draft) throws Exception {
        // The draft is prepared before it is saved, and the returned source completes when the
        // save is done.
        DraftPreparer.prepare(draft);
        return DraftFileManager.INSTANCE.save(draft);
    }

    public static ObservableSource buildAtlasDraft(WorkspaceDraft assetPublishDraft, ShareAssetRequest request,
            WorkspaceDraft draft) throws Exception {
        KLog.i("ShareDraftUtil", "buildAtlasDraft build asset draft");
        // Both the asset wrapper and, when music is used, the music wrapper must exist. A missing
        // one throws IllegalStateException.
        DraftWrapper assetDraft = assetPublishDraft.getAssetDraft();
        if (assetDraft == null) {
            throw new IllegalStateException("AssetDraft is null");
        }
        assetDraft.startEdit();
        // Adds one picture asset per path, in request order. The path also becomes the album id.
        // An empty path throws in the middle of the edit, before commitEdit runs.
        for (String photoPath : request.photoPaths) {
            if (!TextUtil.isEmpty(photoPath)) {
                ((Asset.Builder) assetDraft.addBuilder()).setType(Asset.Type.PICTURE)
                        .setFile(assetDraft.resolveFile(photoPath))
                        .setAlbumId(photoPath);
            } else {
                throw new IllegalArgumentException("build atlas photo file is null");
            }
        }
        assetDraft.commitEdit();

        // Music is written into the draft only when its file exists on disk. Otherwise the atlas
        // is saved without music.
        if (FileUtils.isFileExists(MusicFileUtils.getMusicFile(request.music))) {
            KLog.i("ShareDraftUtil", "buildAtlasDraft build music draft");
            MusicDraft musicPublishDraft = assetPublishDraft.getMusicDraft();
            if (musicPublishDraft == null) {
                throw new IllegalStateException("MusicDraft is null");
            }
            ((DraftWrapper) musicPublishDraft).startEdit();
            MusicDraftUtils.fillMusicDraft(request.music,
                    (com.kuaishou.edit.draft.Music.Builder) ((DraftWrapper) musicPublishDraft).getBuilder(),
                    musicPublishDraft, null, null,
                    null, null, null, null,
                    null, 1016);
            ((DraftWrapper) musicPublishDraft).commitEdit();
        }

        // Saves the draft passed as the third argument, which is not necessarily the one whose
        // assets were edited above.
        return DraftFileManager.INSTANCE.saveDraft(draft, false);
    }

    public static void reportRedPointSideMenu(int notifications, Integer integer) throws Exception {
        SideMenuRedPoint redPoint = new SideMenuRedPoint();
        redPoint.source = 2;
        // Unboxing the count throws NullPointerException when the Integer is null.
        int invite_order_to_deliver = integer;
        NoticeManager redPointItem = NoticeManager.INSTANCE;

        List<RedPointItem> redPointItems = new ArrayList<>();

        RedPointItem followItem = new RedPointItem();
        followItem.type = 4;
        followItem.count = redPointItem.getCount(NoticeType.NEW_FOLLOWER);
        // The follower item is added when there are new followers. With none, it is added only
        // when the stored preference asks for it, and the count is then 0.
        if (followItem.count > 0) {
            redPointItems.add(followItem);
        } else {
            followItem.show = SidebarPrefs.PREFERENCES.getBoolean(
                    "remindNewFriendsJoinedSlideBar", false);
            if (followItem.show) {
                redPointItems.add(followItem);
            }
        }

        RedPointItem notificationItem = new RedPointItem();
        notificationItem.type = 6;
        // Items are added in a fixed order, and each only when its count is positive or its show
        // flag is true. The report can therefore carry an empty item list.
        notificationItem.count = redPointItem.getCount(NoticeType.NEW_NOTICE);
        if (notificationItem.count > 0) {
            redPointItems.add(notificationItem);
        }

        RedPointItem orderItem = new RedPointItem();
        orderItem.type = 7;
        orderItem.count = invite_order_to_deliver;
        if (orderItem.count > 0) {
            redPointItems.add(orderItem);
        }

        RedPointItem walletItem = new RedPointItem();
        walletItem.type = 9;
        walletItem.show = PostUtils.hasRedDot(1002);
        if (walletItem.show) {
            redPointItems.add(walletItem);
        }

        RedPointItem aboutItem = new RedPointItem();
        aboutItem.type = 10;
        aboutItem.show = redPointItem.hasRedDot(RedDotEntry.Type.SETTING) || PostUtils
                .hasRedDot(1103);
        if (aboutItem.show) {
            redPointItems.add(aboutItem);
        }

        RedPointItem signInItem = new RedPointItem();
        signInItem.type = 16;
        signInItem.show = SignInConfig.isEnabled() && PostUtils.hasRedDot
                (1018);
        if (signInItem.show) {
            redPointItems.add(signInItem);
        }

        RedPointItem vipItem = new RedPointItem();
        vipItem.type = 13;
        vipItem.show = PostUtils.hasRedDot(1019);
        if (vipItem.show) {
            redPointItems.add(vipItem);
        }

        RedPointItem bookmarkItem = new RedPointItem();
        bookmarkItem.type = 0;
        bookmarkItem.show = PostUtils.hasRedDot(1020);
        if (bookmarkItem.show) {
            redPointItems.add(bookmarkItem);
        }
        redPoint.items = redPointItems.toArray(new RedPointItem[0]);
        redPoint.timestamp = System.currentTimeMillis();
        // A non-numeric user id is printed and leaves userId at its default, and the report is
        // still sent.
        try {
            redPoint.userId =
                    (Long.parseLong(QCurrentUser.me().getId()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        redPoint.notificationCount = notifications;
        // The side-menu proto is serialized into a custom event payload under a fixed type name,
        // then logged with the realtime flag.
        ClientStat.CustomProtoEvent customProtoEvent = new ClientStat.CustomProtoEvent();
        customProtoEvent.type = "biz_custom_red_point_side_menu";
        customProtoEvent.payload = MessageNano.toByteArray(redPoint);
        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        statPackage.customProtoEvent = customProtoEvent;
        LogManager.logStat(statPackage, true);
    }

    public static void logPrecheckResult(int accountType, boolean needPreCheck, @Nullable Throwable precheckError) {
        // With an error, the log holds its error code when it is the Retrofit-layer exception
        // type, and otherwise its message. Without an error, 1 is logged.
        if (precheckError != null) {
            KLog.i("[Social][Account]",
                    getThirdPartyName(accountType) + (needPreCheck ? "执行precheck" : "不执行precheck:") + " error =  " + (precheckError instanceof KwaiException ? ((KwaiException) precheckError).errorCode : precheckError.getMessage()));
            return;
        }
        KLog.i("[Social][Account]",
                getThirdPartyName(accountType) + (needPreCheck ? "执行precheck" : "不执行precheck:") + " error =  " + 1);
    }

    @RequiresApi(api = 21)
    public static void setTransparentStatusBar(@NonNull Activity activity) {
        // Adds two window flags and makes the status bar color fully transparent. This needs API
        // 21, as the annotation states.
        activity.getWindow().addFlags(Integer.MIN_VALUE);
        activity.getWindow().addFlags(67108864);
        activity.getWindow().setStatusBarColor(0);
        // On Android N and later, a private DecorView field is set to 0 by reflection. Any failure
        // there is swallowed, and the public settings above still apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Field declaredField = Class.forName("com.android.internal.policy.DecorView")
                        .getDeclaredField("mSemiTransparentStatusBarColor");
                declaredField.setAccessible(true);
                declaredField.setInt(activity.getWindow().getDecorView(), 0);
            } catch (Exception e) {
                return;
            }
        }
    }

    public static void showSslErrorDialog(Context context, SslErrorHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(2131696017);
        builder.setMessage(2131696016);
        // The dialog can't be dismissed without a choice. The positive button lets the SSL handler
        // proceed, and the negative one cancels the load.
        builder.setCancelable(false);
        DialogInterface.OnClickListener yesClick = (dialog, which) -> handler.proceed();
        builder.setPositiveButton(2131696015, yesClick);
        DialogInterface.OnClickListener cancelClick = (dialog, which) -> handler.cancel();
        builder.setNegativeButton(2131696014, cancelClick);
        ((Dialog) builder.create()).show();
    }

    public static void saveAccount(Context context, PushAccount account) {
        // Mode 0 opens the preferences file as private. The keys match those loadAccount reads.
        SharedPreferences.Editor editor = context.getSharedPreferences("mipush_account", 0).edit();
        editor.putString("uuid", account.accountId);
        editor.putString("security", account.security);
        editor.putString("token", account.token);
        editor.putString("app_id", account.appId);
        editor.putString("package_name", account.packageName);
        editor.putString("app_token", account.appToken);
        // The current device id is stored, not one taken from the account, so a later loadAccount
        // won't see it as legacy.
        editor.putString("device_id", PushDeviceInfo.getDeviceId(context));
        editor.putInt("env_type", account.envType);
        // commit writes synchronously before the refresh callback is scheduled. The static account
        // field is not changed here, because registerAccount sets it after this returns.
        editor.commit();

        AccountCallback callback = ShareHelper.callback;
        if (callback != null) {
            AccountRefreshCallback refreshCallback = (AccountRefreshCallback) callback;
            refreshCallback.scheduler.schedule(refreshCallback.job, 0L);
        }
    }

    public static void clearRedPointTag(@NonNull View view) {
        // Removes the saved red point info. The next showRedPoint treats the view as new and needs
        // a positive count to show.
        view.setTag(2131310640, null);
    }

    public static void addDrawListener(final View view, final View layoutView, final float ratio,
            final boolean isWidth, final int paddingLeftRight) {
        // The ratio listener is added on every call. Calling this twice on one view registers two
        // listeners.
        view.getViewTreeObserver().addOnPreDrawListener(
                new RatioPreDrawListener(view, ratio, paddingLeftRight, layoutView, isWidth));
    }

    public static void loadUrlSafely(WebView webView, String urlString) {
        // From KitKat on, the string runs through evaluateJavascript posted to the UI thread. On
        // older versions it goes to loadUrl on the calling thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemUtil.runOnUiThread(() -> evaluateJs(webView, urlString));
            return;
        }
        webView.loadUrl(urlString);
    }

    public static void sendMessage(XMPushService xpushService, PushContainer message) {
        // The send is recorded with length -1 before the connection check, so a failed send is
        // still counted.
        PushUtils.recordSend(message.getPackageName(), ((Service) xpushService).getApplicationContext(), message, -1);
        PushConnection connection = xpushService.j;

        // A null connection throws the push exception. A packet that buildPacket rejects is
        // dropped without a report.
        if (connection != null) {
            PushAccount account = loadAccount(xpushService);
            PushPacket msg = buildPacket(account, message);
            if (msg != null) {
                connection.send(msg);
            }
        } else {
            throw new ft("try send msg while connection is null.");
        }
    }

    public static void sendRawMessage(XMPushService xpushService, String packageName,
                                      byte[] rawMessage) {
        Context context = ((Service) xpushService).getApplicationContext();
        // Statistics are recorded only for a non-empty message and an available context. Parse
        // failures in this step are only logged.
        if (context != null && rawMessage != null && rawMessage.length > 0) {
            PushContainer container = new PushContainer();
            try {
                ThriftSerializer.deserialize((PushMessage) container, rawMessage);
                PushUtils.recordSend(packageName, context, container, rawMessage.length);
            } catch (is e) {
                PushLog.info("fail to convert bytes to container");
            }
        }
        PushConnection connection = xpushService.j;

        // The bytes are parsed again into a new container for sending. An unparseable message, or
        // one that buildPacket rejects, is reported as a send failure with a fixed code, not
        // thrown.
        if (connection != null) {
            PushContainer container = new PushContainer();
            PushPacket msg = null;
            try {
                ThriftSerializer.deserialize((PushMessage) container, rawMessage);
                PushAccount account = loadAccount(xpushService);
                msg = buildPacket(account, container);
            } catch (is e) {
                PushLog.error(e);
            }

            if (msg != null) {
                connection.send(msg);
            } else {
                PushErrorReporter.reportSendFailure(xpushService, packageName, rawMessage,
                        70000003, "not a valid message");
            }
        } else {
            throw new ft("try send msg while connection is null.");
        }
    }

    public static void callJavascript(PayWebViewActivity payWebViewActivity, String callback, Object argument) {
        String jsString;
        PayWebView targetWebView;

        // Strings and numbers are passed as one JSON-quoted string, so 5 arrives as callback("5").
        // Other objects become JSON and are quoted again, so the page receives a JSON string. Null
        // calls the function with no arguments.
        if (argument instanceof CharSequence || argument instanceof Number) {
            targetWebView = payWebViewActivity.mWebView;
            jsString = "javascript:" + callback + "(" + JSONObject.quote(String.valueOf(argument)) + ")";
        } else if (argument != null) {
            targetWebView = payWebViewActivity.mWebView;
            // After quoting, every escaped "\n" pair is turned back into a real newline in the
            // script text.
            jsString = ("javascript:" + callback + "(" + JSONObject.quote(PayJson.INSTANCE.toJson(argument)) + ")")
                    .replace("\\n", "\n");
        } else {
            targetWebView = payWebViewActivity.mWebView;
            jsString = "javascript:" + callback + "()";
        }

        loadUrlSafely(targetWebView, jsString);
    }

    @MainThread
    public static void showRedPoint(@NonNull GifshowActivity activity, @Nullable View view,
            @NonNull String showId, @IntRange(from = 0L) int type,
            boolean defaultDot, boolean forceShow,
            @IntRange(from = -1L) int count, @Size(min = 1L) int... pages) {
        // Nothing is shown or logged for a missing or non-visible view.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }

        boolean isPageMatch = false;
        // The red point counts only while the activity is resuming and its page is one of the
        // allowed pages. With page 0, the page of the top PageFragment in that container is used.
        if (activity.isResuming() && pages.length > 0) {
            int page = activity.getPage();
            if (page == 0) {
                Fragment topFragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(16908290);
                page = topFragment instanceof PageFragment ? ((PageFragment) topFragment).getPage() : 0;
            }
            if (page != 0) {
                for (int allowPageId : pages) {
                    if (page == allowPageId) {
                        isPageMatch = true;
                        break;
                    }
                }
            }
        }
        if (!isPageMatch) {
            return;
        }

        // A count of -1 is replaced by the number in the view's text, so a TextView showing "3"
        // gives 3.
        count = resolveCount(count, view);
        String name;
        try {
            // Only a numeric show id is looked up in the red dot service. An id like
            // "menu_notifications" gets a null name, which the info records as having no name.
            int id = Integer.parseInt(showId);
            name = LogUtils.getRedDotName(Singleton.get(RedDotService.class).getRedDot(id));
        } catch (Throwable ignored) {
            name = null;
        }

        RedDotInfo current = new RedDotInfo(showId, type, count, defaultDot, !TextUtil.isEmpty(name), name);
        Object tag = view.getTag(2131310640);
        RedDotInfo saved = tag instanceof RedDotInfo ? (RedDotInfo) tag : null;
        // Showing the same red point again is skipped unless forceShow is set, so a show event is
        // logged once per change.
        if (!forceShow && BizUtils.isSameRedDot(current, saved)) {
            return;
        }

        // A first show needs a positive count. Later shows reuse the saved info object and keep
        // its old count when the new count doesn't resolve. When neither count is positive,
        // nothing is shown or logged.
        if (saved == null) {
            if (count <= 0) {
                return;
            }
            current.mShowNum = count;
        } else {
            int resolve = count;
            if (resolve <= 0) {
                resolve = resolveCount(saved.mShowNum, view);
                if (resolve <= 0) {
                    return;
                }
            }
            saved.mShowNum = resolve;
            current = saved;
        }
        // The tag is written before logging, so logRedPointClick can find it and a repeated call
        // can detect the duplicate.
        view.setTag(2131310640, current);
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.elementPackage = new ClientEvent.ElementPackage();
        showEvent.elementPackage.action2 = "REDPOINT";
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = 46;
        urlPackage.category = 1;
        showEvent.elementPackage.params = current.toString();
        LogManager.logShow(urlPackage, showEvent);
    }

    public static void showMessageRedPoint(@NonNull GifshowActivity activity, @Nullable View view, boolean forceShow) {
        // Message dot with count 1 and a single allowed page, so the first show is always logged.
        showRedPoint(activity, view, String.valueOf(1001), 1, true, forceShow, 1, 46);
    }

    public static void showMessageRedPointText(@NonNull GifshowActivity activity, @Nullable TextView view, boolean forceShow) {
        // Count -1 makes showRedPoint read the number from the TextView's text.
        showRedPoint(activity, view, String.valueOf(1001), 1, false, forceShow, -1, 46);
    }

    public static void showNotificationRedPoint(@NonNull GifshowActivity activity, @NonNull IconifyTextView titleBarTextView, boolean forceShow) {
        // A non-numeric show id, so no red dot name is looked up.
        showRedPoint(activity, titleBarTextView, "menu_notifications", 1, false, forceShow, -1, 46);
    }

    public static void prepareDraftForShareEncode(WorkspaceDraft draft,
                                                  ShareAssetRequest shareAssetRequest,
                                                  GifshowActivity activity, ShareAssetRequest.Builder contentPackage) throws Exception {
        // Guava's checkArgument throws IllegalArgumentException when a publish session is already
        // running, before any new session starts.
        com.google.common.base.Preconditions.checkArgument(!PublishSession.isRunning());
        PublishSession publishSession = new PublishSession();
        // The session is attached to the draft and started before the share activity is launched.
        publishSession.attach(draft);
        publishSession.start();
        Intent intent =
                PluginManager.get(PublishPlugin.class).buildShareIntent(shareAssetRequest, false);
        // No activity starts when the plugin builds no intent.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void onDraftSaveError(WorkspaceDraft draft, Throwable throwable) throws Exception {
        KLog.e("ShareDraftUtil", "prepareDraft error", throwable);
        // The draft is discarded after logging, so the caller must not use it again.
        draft.discard();
    }

    public static void setVideoAsset(AssetDraft videoDraft, ShareAssetRequest request, Asset.Builder builder) {
        // The asset becomes a video whose file and album id are both the request's video path. The
        // false flag is passed through to addFile unchanged.
        builder.setType(Asset.Type.VIDEO)
                .setFile(videoDraft.addFile(request.videoFile.getAbsolutePath(), false))
                .setAlbumId(request.videoFile.getAbsolutePath());
    }

    public static void buildPreviewDraft(ShareAssetRequest request, WorkspaceDraft draft) throws Exception {
        KLog.i("ShareDraftUtil", "buildShareIntentWidthDraft project outputWidth: " + request.outputWidth
                + ", outputHeight: " + request.outputHeight);
        // The preview size is written only when both sides are non-zero. The blurred padding area
        // is enabled together with it.
        if (request.outputWidth != 0 && request.outputHeight != 0) {
            DraftWrapper previewDraft = draft.getPreviewDraft();
            previewDraft.startEdit();
            ((Preview.Builder) previewDraft.getBuilder()).setWidth(request.outputWidth)
                    .setHeight(request.outputHeight)
                    .setBlurPaddingArea(true);
            previewDraft.commitEdit();
        }
        AssetDraft videoDraft = draft.getAssetDraft();
        // Needs a writable draft with an asset draft. Every existing asset builder is rewritten to
        // the request's video. Otherwise IllegalStateException is thrown before any asset edit.
        if (!draft.isReadOnly() && videoDraft != null) {
            videoDraft.startEdit();
            videoDraft.forEachBuilder(
                    (BuilderConsumer) builder -> setVideoAsset(videoDraft, request, (Asset.Builder) builder));
            videoDraft.commitEdit();

            if (!TextUtil.isEmpty(request.coverText)) {
                DraftWrapper coverDraft = draft.getCoverDraft();
                // A cover text needs a cover draft. The cover gets a single time point at 0, the
                // text and the original frame from the cover path.
                if (draft.isReadOnly() || coverDraft == null) {
                    throw new IllegalArgumentException("cover draft is null, please check");
                }
                coverDraft.startEdit();
                ((Cover.Builder) coverDraft.getBuilder())
                        .setVideoCoverParam(
                                VideoCoverParam.newBuilder()
                                        .addTimePoints(0.0))
                        .addTexts(Text.newBuilder().setText(request.coverText).build())
                        .setOriginalFrameFile(coverDraft.resolveFile(request.coverPath));
                coverDraft.commitEdit();
            }

            // A caption needs a publish draft and is stored as immutable text. These checks run
            // after the asset commit, so a throw here leaves the asset edit applied.
            if (!TextUtil.isEmpty(request.caption)) {
                DraftWrapper publishDraft = draft.getPublishDraft();
                if (draft.isReadOnly() || publishDraft == null) {
                    throw new IllegalArgumentException("cover draft is null, please check");
                }
                publishDraft.startEdit();
                ((Publish.Builder) publishDraft.getBuilder())
                        .setImmutableText(request.caption)
                        .build();
                publishDraft.commitEdit();
            }
        } else {
            throw new IllegalStateException("workspace first item is null");
        }
    }

    public static void onSaveComplete(ShareAssetRequest request, WorkspaceDraft draft, GifshowActivity activity) throws Exception {
        KLog.i("ShareDraftUtil", "doOnComplete save file complete");
        ShareAssetRequest.Builder contentPackage = new ShareAssetRequest.Builder(request);
        // fromDraft marks the package as coming from a saved draft. The share activity is
        // preloaded before encoding starts.
        contentPackage.fromDraft = true;
        PluginManager.get(PublishPlugin.class)
                .preloadShareActivity(request.activity, request);
        // A null project makes loadProject load it from the draft. The cover path is passed where
        // buildEncodeRequest may use it as the preview path. Success starts the publish session,
        // and failure is only logged.
        ShareHelper.prepareShareEncode((GifshowActivity) request.activity, draft, contentPackage, null, request.coverPath)
                .subscribe(builder -> prepareDraftForShareEncode(draft, request, activity, builder),
                        ShareHelper::logPostAtlasError);
    }

    public static void startEncode(EncodeRequest.Builder encodeRequest, ObservableEmitter emitter) throws Exception {
        // Encode notifications are turned off for this request.
        encodeRequest.enableNotify = false;
        EncodeRequest request = encodeRequest.build();
        EncodeManagerImpl encodeManager = (EncodeManagerImpl) PluginManager.get(PostPlugin.class)
                .getPostWorkManager().getEncodeManager();
        int taskId = encodeManager.submit(request);
        EncodeListener listener = new EncodeListener(emitter, encodeManager, taskId);
        // The listener that forwards progress to the emitter is registered before the task starts,
        // so it can't miss early events.
        encodeManager.listeners.add(listener);
        encodeManager.startTask(encodeManager.getTask(taskId));
        // Disposing the subscriber cancels the encode task through setWorkState.
        emitter.setCancellable(() -> setWorkState(encodeManager, taskId));
    }

    public static void setWorkState(EncodeManager encodeManager, int taskId) throws Exception {
        ((EncodeManagerImpl) encodeManager).cancel(taskId, 17);
    }

    public static void logAuthResult(LoginPlatform shareType, int flag) {
        if (flag == 1) {
            KLog.i("[Social][Account]", shareType.getName() + "三方授权成功");
            return;
        }
        if (flag == 1) {
            KLog.i("[Social][Account]", shareType.getName() + "三方授权取消");
            return;
        }
        if (flag == 1) {
            KLog.i("[Social][Account]", shareType.getName() + "三方授权失败");
            return;
        }
        if (flag == 0) {
            KLog.i("[Social][Account]", shareType.getName() + "三方授权开始");
        }
    }

    public static void logDebug(String message) {
        // Logs only when the pay SDK has its logger enabled or runs in debug mode.
        if (PayManager.getInstance().isEnableLogger() || PayManager.getInstance().isDebug()) {
            KLog.i("KwaiPaySdk", message);
        }
    }

    public static void reportElementAction(String elementName, int eventType, int action) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.name = elementName;
        // The element is logged with type 1 and status 0, and with an order package built from a
        // null value.
        elementPackage.type = 1;
        elementPackage.status = 0;
        elementPackage.action = action;
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.ksOrderInfoPackage = LogUtils.buildOrderPackage((String) null);
        LogManager.logElement(eventType, elementPackage, contentPackage);
    }

    public static void reportPayEvent(@io.reactivex.annotations.NonNull String eventName,
            @io.reactivex.annotations.Nullable String statusExt,
            @io.reactivex.annotations.Nullable String extra) {
        EventLogger eventQueue = LoggerCenter.Holder.INSTANCE.getLogger();
        CustomEvent.Builder eventBuilder = CustomEvent.builder();
        eventBuilder.commonParams(buildPayRequest());
        eventBuilder.key(eventName);
        // Null status and extra become empty strings, so the event always carries both fields.
        String status = TextUtil.nullToEmpty(statusExt);
        CustomEventImpl.Builder eventImpl = (CustomEventImpl.Builder) eventBuilder;
        eventImpl.status = status;
        eventImpl.extra = TextUtil.nullToEmpty(extra);
        eventQueue.addCustomEvent(((CustomEvent.Builder) eventImpl).build());
    }

    public static void reportTaskEvent(@io.reactivex.annotations.NonNull String eventName, String eventType,
            @io.reactivex.annotations.Nullable String userId,
            @io.reactivex.annotations.Nullable String botTaskId) {
        EventLogger eventQueue = LoggerCenter.Holder.INSTANCE.getLogger();
        TaskEvent.Builder eventBuilder = TaskEvent.builder();
        eventBuilder.commonParams(buildPayRequest());
        eventBuilder.action(eventName);
        // The userId argument is stored as the status and botTaskId as the extra, with fixed type
        // and operation values.
        String status = TextUtil.nullToEmpty(userId);
        TaskEventImpl.Builder eventImpl = (TaskEventImpl.Builder) eventBuilder;
        eventImpl.status = status;
        eventImpl.extra = TextUtil.nullToEmpty(botTaskId);
        eventImpl.type = "BACKGROUND_TASK_EVENT";
        eventImpl.operation = "UNKNOWN_OPERATION";
        eventImpl.eventType = eventType;
        eventQueue.addTaskEvent(((TaskEvent.Builder) eventImpl).build());
    }

    public static void logPostAtlasError(Throwable throwable) throws Exception {
        KLog.e("ShareDraftUtil", "startPostAtlas build intent error: ", throwable);
    }

    public static void logVerifyCodeResult(boolean isLogin, int code) {
        KLog.i("[Social][Account]", (isLogin ? "验证码登录" : "验证码注册") + " error =  " + code);
    }

    public static void logOneKeyLogin(boolean success, String provider, int code) {
        String tips = success ? "一键登录成功" : "一键登录失败";
        KLog.i("[Social][Account]", tips + "运营商类型:" + provider + " error =  " + code);
    }

    public static void logSwitchAccount(boolean success, String originUid, String targetUid, int code) {
        // The ternary covers the whole concatenation, so a success logs only the short message,
        // and only a failure logs the uids and code.
        String tips = success ? "切换账号成功" : "切换账号失败切换账号源uid :" + originUid + "切换账号切往uid :" + targetUid + " error =  " + code;
        KLog.i("[Social][Account]", tips);
    }

    public static boolean hasFlag(int bits, int flag) {
        // Tests for any shared bit. hasFlag(6, 2) is true because 6 & 2 = 2. A flag whose only bit
        // is the sign bit never passes, because the masked value is negative.
        return (bits & flag) > 0;
    }

    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        try {
            // Flag 0 asks only whether the package exists. A missing package returns false instead
            // of throwing.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException notFoundException) {
            return false;
        }
    }

    public static boolean isSingleAssetType(Workspace.Type workspaceType) {
        // These three picture types skip video encoding throughout the share chain.
        return workspaceType == Workspace.Type.ATLAS
                || workspaceType == Workspace.Type.LONG_PICTURE
                || workspaceType == Workspace.Type.SINGLE_PICTURE;
    }

    public static boolean isIntownOrSingleSource(Workspace workspace) {
        Workspace.Type type = workspace.getType();
        // Picture types, and INTOWN or SHOP sources, give false. A KTV song gives true only with
        // more than one asset. Every other video workspace gives true, and the result decides
        // useEditedProject.
        if (type == Workspace.Type.ATLAS || type == Workspace.Type.LONG_PICTURE) {
            return false;
        }

        if (type == Workspace.Type.SINGLE_PICTURE) {
            return false;
        }

        Workspace.Source source = workspace.getSource();
        if (source == Workspace.Source.INTOWN) {
            return false;
        }
        if (source == Workspace.Source.SHOP) {
            return false;
        }

        if (type == Workspace.Type.KTV_SONG) {
            return workspace.getAssetsCount() > 1;
        }

        return true;
    }

    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        return map == null || map.isEmpty();
    }

    @MainThread
    public static boolean logRedPointClick(boolean isDot, @Nullable View view) {
        // Logs a click only when the view is visible and its saved red point matches the dot style
        // asked for. It returns true exactly when a click was logged.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            Object tag = view.getTag(2131310640);
            RedDotInfo saved = tag instanceof RedDotInfo ? (RedDotInfo) tag : null;
            if (saved != null && saved.isDot() == isDot) {
                ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
                clickEvent.elementPackage = new ClientEvent.ElementPackage();
                clickEvent.elementPackage.action2 = "REDPOINT";
                ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
                urlPackage.page = 46;
                urlPackage.category = 1;
                clickEvent.elementPackage.params = saved.toString();
                LogManager.logClick(urlPackage, clickEvent);
                return true;
            }
        }
        return false;
    }

    public static byte[] hmacSha256(byte[] key, byte[] data) {
        // Failures of the Mac lookup, init and final step are wrapped in a RuntimeException
        // together with the cause.
        SecretKeySpec spec = new SecretKeySpec(key, "HmacSHA256");
        try {
            Mac mac = Mac.getInstance(spec.getAlgorithm());
            mac.init(spec);
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException("Fail to generate the signature", e);
        }
    }

    @Nullable
    public static Intent buildKscoinIntent(Context context) {
        String targetPackage = "com.smile.gifmaker";
        // Returns null unless the target package is installed and one of its activities handles
        // the deep link.
        if (!isPackageInstalled(context, targetPackage)) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://kscoinpay"));
        List<ResolveInfo> infoList = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (infoList != null && !infoList.isEmpty()) {
            // The intent is pinned to the first matching activity of the target package. Handlers
            // from other packages are ignored.
            for (ResolveInfo info : infoList) {
                if (targetPackage.equals(info.activityInfo.packageName)) {
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    break;
                }
            }
        } else {
            return null;
        }

        // No pinned component means only other packages handle the link, so null is returned.
        if (intent.getComponent() == null) {
            return null;
        }

        return intent;
    }

    public static String buildLiveShareUrl(String userId, String contentTag, @Nullable BaseFeed feed) {
        // The user id is appended as a path segment to the configured live share base.
        String shareUrl = appendPath(ShareConfig.PREFERENCES.getString("LiveShareUrl",
                "http://www.share.example/fw/live"), new String[]{userId});
        // The experiment tag parameter is added only with a feed. String.format writes a null tag
        // as "null".
        if (feed != null) {
            StringBuilder expTagBuilder = new StringBuilder();
            expTagBuilder.append("et=").append(FeedUtils.getCommonMeta(feed)
                    .mExpTag);
            shareUrl = TextUtil.appendUrlParams(shareUrl, (CharSequence) expTagBuilder.toString());
        }
        return TextUtil.appendUrlParams(shareUrl, (CharSequence) String
                .format("userId=%s&fid=%s&cc=%s", userId, QCurrentUser.me()
                        .getId(), contentTag));
    }

    public static String encodeProviderParams(@io.reactivex.annotations.NonNull String provider,
            @io.reactivex.annotations.NonNull String providerConfig,
            @io.reactivex.annotations.Nullable String method) {
        HashMap<String, String> providerMap = new HashMap<>();
        providerMap.put("provider", provider);
        providerMap.put("provider_config", providerConfig);
        // method is left out when it is empty. HashMap gives no fixed key order in the JSON.
        if (!TextUtil.isEmpty(method)) {
            providerMap.put("method", method);
        }

        return PayJson.INSTANCE.toJson(providerMap);
    }

    public static String buildCookie(String key, String value, String domain, String expires) {
        try {
            // Only the value is URL-encoded as UTF-8, so buildCookie("did", "a b", "x.y", "D")
            // gives "did=a+b; Domain=x.y; Path=/; expires=D; secure; HttpOnly". A null value
            // becomes empty, which syncPayCookies uses to erase cookies.
            return SafeUtils.format("%s=%s; Domain=%s; Path=/; expires=%s; secure; HttpOnly",
                    new Object[]{TextUtil.nullToEmpty(key), URLEncoder.encode(TextUtil.nullToEmpty(value), "UTF-8"),
                            domain, expires});
        } catch (Throwable thrown) {
            // Any failure is rethrown unchanged, without being wrapped and without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    public static List<ActivityInfo> getActivityList() {
        return ActivityListProvider.getActivities();
    }

    public static Observable checkDraftReady(WorkspaceDraft draft) throws Exception {
        // Always emits true at once. No draft check runs.
        return Observable.just(true);
    }

    public static void evaluateJs(WebView webView, String type) {
        // A null WebView is ignored. The script result is not collected.
        if (webView != null) {
            webView.evaluateJavascript(type, null);
        }
    }

    public static void showSettingRedPoint(@NonNull GifshowActivity activity, @NonNull View view, boolean forceShow) {
        // Setting red point with count 1, on the same single page as the message red point.
        showRedPoint(activity, view, String.valueOf(1103), 1, true, forceShow, 1, 46);
    }

    public static void onDraftSaveError2(WorkspaceDraft draft, Throwable throwable) throws Exception {
        // Only temporary drafts are deleted, and delete errors are printed. The chain's own error
        // still goes on to the subscriber.
        if (draft.isTemporary()) {
            DraftFileManager.INSTANCE.delete(draft)
                    .subscribe(Functions.emptyConsumer(), Throwable::printStackTrace);
        }
    }

    public static void syncPayCookies(String url) {
        if (cookieDate == null) {
            DateFormat df = new SimpleDateFormat("d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            // 设置为当前时间之前，实现erase效果
            cookieDate = df.format(new Date(System.currentTimeMillis() - 10 * 1000));
        }

        // Each cookie is set again with an empty value and the past date, so the WebView drops it.
        // This covers the service id, most of the fixed names and every extra parameter key.
        CookieManager cookieManager = CookieManager.getInstance();

        // 先清掉老的 cookie
        cookieManager.setCookie(url, buildCookie(PayManager.getInstance().getServiceId(), null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("userId", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("did", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("sys", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("c", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("mod", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("country_code", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("appver", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("lat", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("lon", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("language", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("net", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("Kspay-Client-SDK", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("os", null, url, cookieDate));
        cookieManager.setCookie(url, buildCookie("kspay_encode", null, url, cookieDate));

        Map extraParamMap = PayManager.getInstance().getExtraUrlParams();
        if (!SafeUtils.isMapEmpty(extraParamMap)) {
            for (String key : (Set<String>) extraParamMap.keySet()) {
                CookieManager.getInstance().setCookie(url, buildCookie(key, null, url, cookieDate));
            }
        }
    }

    public static void reportUserOperation(@io.reactivex.annotations.NonNull String eventName,
            @io.reactivex.annotations.Nullable String userId) {
        EventLogger eventQueue = LoggerCenter.Holder.INSTANCE.getLogger();
        TaskEvent.Builder eventBuilder = TaskEvent.builder();
        eventBuilder.commonParams(buildPayRequest());
        eventBuilder.action(eventName);
        String status = TextUtil.nullToEmpty(userId);
        TaskEventImpl.Builder eventImpl = (TaskEventImpl.Builder) eventBuilder;
        eventImpl.status = status;
        eventImpl.extra = TextUtil.nullToEmpty(null);
        eventImpl.type = "USER_OPERATION";
        eventImpl.operation = "CLICK";
        eventQueue.addTaskEvent(((TaskEvent.Builder) eventImpl).build());
    }

    public static void logThirdPartyAuth(boolean success, int account_type) {
        String tips = success ? "三方授权成功" : "取消三方授权";
        KLog.i("[Social][Account]", getThirdPartyName(account_type) + tips);
    }

    public static boolean isNonZero(int bit) {
        return bit != 0;
    }

    public static boolean isAtlasLike(Workspace workspace) {
        // Decides whether the share cover is a picture. The checks run in order and the first
        // match wins: picture types and single-asset KTV songs are settled first, then reverse
        // effects, cuts from the start, vote stickers and a KTV clip not starting at 0 return
        // true.
        Workspace.Type type = workspace.getType();
        if (type == Workspace.Type.ATLAS) return true;
        if (workspace.getType() == Workspace.Type.LONG_PICTURE) return true;

        if (workspace.getType() == Workspace.Type.SINGLE_PICTURE) return false;

        if (workspace.getType() == Workspace.Type.KTV_SONG && workspace.getAssetsCount() == 1) {
            return false;
        }

        for (TimeEffect effect : workspace.getTimeEffectsList()) {
            if (effect.getType() == TimeEffect.Type.REVERSE) return true;
        }

        for (DeletedRange deleted : workspace.getDeletedRangesList()) {
            if (deleted.hasRange() && deleted.getRange().getStart() == 0.0) return true;
        }

        for (Sticker sticker : workspace.getStickersList()) {
            if (sticker.getParameterCase() == Sticker.ParameterCase.VOTE_STICKER_PARAM) return true;
        }

        if (workspace.getType() == Workspace.Type.KTV_MV &&
                workspace.getKaraoke().getClip().getSelectedRange().getStart() != 0.0) {
            return true;
        }

        // With no cover, the answer is false. Otherwise the first cover decides: any time point
        // after 0, a ratio, text or sticker makes it true. For example, a plain video whose cover
        // sits at 1.5 s gives true.
        if (workspace.getCoversCount() == 0) return false;
        Cover cover = workspace.getCovers(0);

        VideoCoverParam coverParam = cover.getVideoCoverParam();
        for (Double start : coverParam.getTimePointsList()) {
            if (start > 0.0) return true;
        }
        if (!TextUtil.isEmpty(coverParam.getVideoCoverRatio())) return true;
        return cover.getTextsCount() > 0 || cover.getStickersCount() > 0;
    }

    public static EncodeDeviceConfig getDeviceInfo() {
        // Without a lock, concurrent first calls can each build a config. The volatile write
        // publishes whichever finishes last.
        EncodeDeviceConfig deviceInfo = ShareHelper.deviceInfo;
        if (deviceInfo != null) {
            return deviceInfo;
        }
        EncodeDeviceConfig config = new EncodeDeviceConfig();
        config.model = ChipInfo.getModel();
        config.vendor = ChipInfo.getVendor();
        config.memory = SystemInfo.getMemory();
        config.memorySize = SystemInfo.getMemory();
        config.storage = SystemInfo.getStorage();
        config.coreCount = SystemInfo.getCoreCount();
        ShareHelper.deviceInfo = config;
        return config;
    }

    public static String joinPath(String directory, String fileName) {
        if (fileName == null) {
            throw new IllegalStateException("can't generate real path, the file name is null");
        }
        if (directory == null) {
            throw new IllegalStateException("can't generate real path, the directory is null");
        }
        // Joins with the platform separator and no trimming, so ("/a", "b") gives "/a/b" and
        // ("/a/", "b") gives "/a//b". A null file name is checked before a null directory.
        return String.format(Locale.ENGLISH, "%s%s%s", directory, File.separator, fileName);
    }

    public static String buildPhotoShareUrl(String sourceTag, String shareMethod, @NonNull BaseFeed feed) {
        // Live feeds take the live URL builder, and shareMethod is ignored for them.
        if (feed instanceof LiveStreamFeed) {
            return buildLiveShareUrl(FeedUtils.getUserId(feed), sourceTag, feed);
        }

        boolean isCopyLinkAction = "copylink".equals(shareMethod);
        String globalConfigShareUrl = "http://www.share.example/fw/photo";
        // Copy-link uses its own configured base. A per-method preference then overrides either
        // base, and a stored empty string falls back to that base.
        if (isCopyLinkAction) {
            globalConfigShareUrl = ShareConfig.PREFERENCES.getString("ShareUrlCopy", "http://www.share.example/fw/photo");
        }
        String shareUrl = DefaultPrefs.get().getString("ShareUrl" + shareMethod,
                globalConfigShareUrl);
        if (TextUtil.isEmpty(shareUrl)) {
            shareUrl = globalConfigShareUrl;
        }
        // The feed id becomes a path segment before the share and stats parameters are appended.
        return buildShareUrlWithParams(appendPath(shareUrl, new String[]{feed.getId()}), sourceTag, feed);
    }

    public static ObservableSource checkDraftReadyAsync(WorkspaceDraft draft) throws Exception {
        // Always emits true at once, like checkDraftReady.
        return Observable.just(true);
    }

    public static void logPasswordLogin(int code) {
        KLog.i("[Social][Account]", "密码登录 error =  " + code);
    }

    public static void onBuildAtlasError(WorkspaceDraft draft, Throwable throwable) throws Exception {
        KLog.e("ShareDraftUtil", "build atlas draft error:", throwable);
        // The draft is discarded and the preloaded share view is cleared, so neither can be reused
        // after this.
        draft.discard();
        PluginManager.get(PublishPlugin.class).clearPreloadView();
    }

    public static void setCookieDomain(String url) {
        // Cookies are erased on two fixed domains first. If erasing fails, the method returns
        // before writing anything.
        try {
            syncPayCookies(".pay.example");
            syncPayCookies("www.pay.example");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // New cookies are written to each extra domain from the pay manager, then to the main
            // domain.
            List extraCookieList = PayManager.getInstance().getExtraCookieList();
            if (extraCookieList != null && !extraCookieList.isEmpty()) {
                for (String domain : (List<String>) extraCookieList) {
                    setPayCookies(domain);
                }
            }
            setPayCookies("www.pay.example");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An empty URL or host returns before the flush, so in that case the writes above are
            // not flushed here.
            if (TextUtil.isEmpty(url)) {
                return;
            }
            String host = BizUtils.getHost(url);
            if (TextUtil.isEmpty(host)) {
                return;
            }
            // The request's own host gets the cookies only when the pay manager recognizes the
            // URL.
            if (PayManager.getInstance().isKwaiUrl(url)) {
                setPayCookies(host);
            }
            // Before Lollipop, CookieSyncManager syncs the cookies. From Lollipop on,
            // CookieManager.flush writes them to storage.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
                return;
            }
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int mapErrorCode(int errorCode) {
        // Fixed table: 0 gives 3, 1 gives -3, 2 and 4 give -2, 3 gives -1, 5 gives 1, and any
        // other code gives 0.
        switch (errorCode) {
            case 0:
                return 3;
            case 1:
                return -3;
            case 2:
                return -2;
            case 3:
                return -1;
            case 4:
                return -2;
            case 5:
                return 1;
            default:
                return 0;
        }
    }

    public static Object getLaunchTracker() {
        return Singleton.get(LaunchTracker.class).getCurrentLaunch();
    }

    public static void setPayCookies(String url) {
        // The one-year expiry is computed in GMT on the first call only, using Locale.US month
        // names.
        if (cookieExpiry == null) {
            DateFormat df = new SimpleDateFormat("d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            Calendar expirationTime = Calendar.getInstance();
            expirationTime.add(Calendar.YEAR, 1);
            cookieExpiry = df.format(new Date(expirationTime.getTimeInMillis()));
        }

        InitCommonParams initCommonParams = PayManager.getInstance().getInitCommonParams();
        CookieManager cookieManager = CookieManager.getInstance();

        // The service-id cookie carries the service token. The user id comes from the init params
        // cast to KwaiInitParams.
        cookieManager.setCookie(url, buildCookie(PayManager.getInstance().getServiceId(),
                initCommonParams.getServiceToken(), url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("userId", ((KwaiInitParams)
                initCommonParams).getUserId(), url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("did", AppEnv.DEVICE_ID, url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("sys", AppEnv.SYSTEM, url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("c", AppEnv.CHANNEL, url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("mod", AppEnv.MODEL, url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("country_code", LocaleConfig.getCountryCode(), url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("appver", AppEnv.VERSION, url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("lat", PayManager.getInstance().getLatitude(), url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("lon", PayManager.getInstance().getLongitude(), url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("kpn", "KUAISHOU", url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("kpf", "ANDROID_PHONE", url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("language", SystemUtil.getLanguage(), url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("net", BizUtils.getNetworkType(AppEnv.CONTEXT), url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("Kspay-Client-SDK", "2.4.6", url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("os", "android", url, cookieExpiry));
        cookieManager.setCookie(url, buildCookie("kspay_encode", "true", url, cookieExpiry));

        // Each extra URL parameter is also written as a cookie, with its map value as the cookie
        // value.
        Map extraParamMap = PayManager.getInstance().getExtraUrlParams();
        if (!SafeUtils.isMapEmpty(extraParamMap)) {
            for (String key : (Set<String>) extraParamMap.keySet()) {
                CookieManager.getInstance().setCookie(url, buildCookie(key, (String) extraParamMap.get(key),
                        url, cookieExpiry));
            }
        }
    }

    public static String getThirdPartyName(int accountType) {
        // Types 5 and 6 have their own labels. Every other value, including unknown ones, gets the
        // third label.
        if (accountType == 5) {
            return "三方登录-微信";
        } else if (accountType == 6) {
            return "三方登录-QQ";
        } else {
            return "三方登录-微博";
        }
    }

    public static void logLoginState() {
        // The uid is logged only when a user is logged in. Otherwise a cancel message is logged.
        String tips = QCurrentUser.me().isLogined() ? "登录成功，uid=" + QCurrentUser.me().getId() : "取消登录";
        KLog.i("[Social][Account]", tips);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site. The cast is erased at run time, so
        // checked exceptions pass through unwrapped.
        throw (T) thrown;
    }

    /** A tap on a view with a red point: the red point goes (when asked) and the tap is logged. */
    public static void reportRedPointClick(boolean clearRedPoint, android.view.View view) {
        // Deactivating the view is how its red point is removed here. The saved red point tag is
        // left in place.
        if (clearRedPoint) {
            view.setActivated(false);
        }
        // Only the view's id is logged, not the saved red point info.
        app.core.utility.Logger.info("RedPoint", "clicked " + view.getId());
    }
}
