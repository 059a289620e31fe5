/*
 * Collects unrelated static helpers for the app. These include Intent extra reads that log and
 * fall back when unparcelling fails, toast and popup-dialog builders, and share-model
 * construction. Others cover map-marker geometry, media export sizing, server-side media
 * processing built from RxJava chains, Kotlin runtime shims for random ranges and coroutines,
 * Guava-style iterable and predicate helpers, and rich-text span assembly. Most methods combine
 * their arguments with services fetched from SingletonRegistry, Singleton or PluginManager and
 * keep nothing between calls. The two static fields are the shared state: appContext must be
 * assigned before any DvaPlugin path helper runs, and appTag caches the process name that
 * getProcessName resolves. Several toast helpers end in buildTextWithIcon, which shows the toast,
 * so calling them has a visible effect.
 */
package app.util;

import com.smile.gifmaker.R;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.edit.draft.Cover;
import com.kuaishou.gifshow.kuaishan.KSException;
import com.kwai.framework.model.user.RichTextMeta;
import com.kwai.kscnnrenderlib.KSRenderObj;
import com.kwai.kscnnrenderlib.YCNNModelInfo;
import com.kwai.video.clipkit.mv.ClipMvUtils;
import com.yxcorp.gifshow.edit.draft.model.DraftFileManager;
import com.yxcorp.gifshow.exception.ServerException;
import com.yxcorp.gifshow.model.SharePlatformData;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.widget.adv.VideoSDKPlayerView;
import com.yxcorp.plugin.search.history.BubbleLayoutManager;
import com.yxcorp.retrofit.model.KwaiException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;
import app.post.ResourceHelper;
import com.video.app.platform.share.BitmapUtils;
import app.post.resource.EffectResources;
import app.post.resource.EffectResourceManager;
import app.edit.draft.core.DraftHolder;
import app.edit.draft.base.EditDraft;
import app.share.ShareOption;
import app.home.permission.ViewInflater;
import app.core.utility.Logger;
import app.live.widget.LiveCoverWidgetType;
import app.live.model.OrderedItem;
import app.search.live.LiveSearchItem;
import kuaishan.template.MediaItem;
import kuaishan.template.MediaResult;
import app.feed.util.FeedHelper;
import biz.util.FileUtil;
import app.popup.BasePopup;
import app.helper.CommonHelper;
import java.nio.ByteBuffer;
import java.util.List;
import javax.annotation.Nonnull;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;
import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import androidx.annotation.StringRes;
import com.baidu.mapapi.map.Overlay;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.edit.draft.VideoCoverParam;
import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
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
import app.edit.draft.CoverEditDraft;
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
import app.image.ImageUtils;
import app.live.player.LivePlayerContext;
import app.location.LocationInfo;
import app.media.MediaSize;
import app.net.retrofit.ResponseFunction;
import app.page.tab.BaseFragment;
import j.a.p.location.MapMarkerInfo;
import app.percent.PercentResult;
import app.progress.PercentSource;
import app.page.PresenterViewHolder;
import app.search.photo.scroll.SearchPhotoPresenter;
import app.share.PageShareFactory;
import app.share.PayCoursePhotoShareFactory;
import app.share.PhotoShareFactory;
import app.share.ProfileShareFactory;
import app.share.QrProfileShareFactory;
import app.edit.cover.CoverCropHelper;
import app.search.live.SearchLivePlayer;
import app.share.ShareModel;
import app.share.ShareTarget;
import app.share.api.FtPublicApi;
import app.share.channel.ShareChannel;
import app.share.response.ShareInfoResponse;
import app.share.util.ShareParamsUtil;
import app.singleton.SingletonRegistry;
import app.view.util.AppUtils;
import app.post.ResourceUtils;
import app.widget.popup.PopupBuilder;
import app.widget.popup.handler.EnterAnimationHandler;
import app.widget.popup.handler.ExitAnimationHandler;
import app.core.main.popup.toast.ToastStyle;
import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import kotlin.jvm.JvmOverloads;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.common.annotations.GwtCompatible;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.yxcorp.bugly.Bugly;
import app.base.main.util.CommonUtil;
import app.base.utility.HashUtil;
import app.base.utility.TextUtil;
import app.business.creation.template.api.PrepareMediaTask;
import app.business.creation.template.response.PrepareResult;
import app.business.creation.template.response.PrepareTokenResponse;
import app.business.creation.template.response.RenderIdResponse;
import app.business.creation.upload.UploadProgress;
import app.business.live.audience.core.feature.panel.detail.model.LiveUserModel;
import app.scene.SearchSceneSource;
import app.model.sync.FeedModelCache;
import app.platform.alias.core.service.AliasService;
import app.runtime.AppConfig;
import app.serial.FeedGsonConfig;
import app.platform.library.widget.popup.toast.PopupToast;
import app.platform.library.widget.popup.toast.ToastConfig;
import app.platform.library.widget.popup.toast.compat.ToastCompat;
import app.platform.message.data.reminder.Reminder;
import app.platform.message.data.reminder.ReminderItem;
import app.platform.message.model.ChatMessage;
import app.platform.richtext.widget.span.RichTextClickSpan;
import app.util.debug.DebugSwitch;
import app.util.event.AutoReportEvent;
import app.util.event.ReportEvent;
import app.pagelog.PageInfo;
import j.w.b.c.FieldSetter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import javax.annotation.CheckReturnValue;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.SpannableStringBuilder;
import android.view.animation.DecelerateInterpolator;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.common.collect.FluentIterable;
import com.kuaishou.live.core.show.gift.GiftPanelItem;
import com.kwai.plugin.dva.entity.Plugin;
import com.kwai.plugin.dva.repository.model.BroadcastReceiverInfo;
import app.connection.ConnectionConfig;
import app.frames.FrameCountConsumer;
import app.frames.FrameFetchCleanup;
import app.frames.FrameFetchFunction;
import app.frames.FrameFileUtils;
import app.frames.FrameProgressMapper;
import app.gift.model.Gift;
import app.live.audience.comments.CommentFeedListener;
import app.live.core.client.base.context.LiveContext;
import app.live.gift.GiftMessage;
import app.live.gift.GiftSlotStyles;
import app.live.gift.GiftStore;
import app.live.gift.panel.GiftItemMapper;
import app.live.model.EventBuilder;
import app.percent.PercentCounter;
import app.stats.DurationLogger;
import app.ui.LoggingClickListener;
import app.user.alias.UserAliasService;
import app.utility.Mapper;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.utility.TimeUtils;
import kuaishan.template.CachePaths;
import flash.template.ServerEffectTask;
import flash.template.api.ServerEffectApi;
import flash.template.api.ServerEndPoint;
import flash.template.api.ServerTokenInfo;
import app.common.core.prefs.store.PreferenceHolder;
import flash.template.service.TemplateApiService;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.observables.ConnectableObservable;
import kotlin.collections.EmptySet;
import net.jaldazo.ThreadPools;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import android.app.Application;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.widget.ImageView;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;
import com.kuaishou.android.feed.helper.ArticleUtil;
import com.kuaishou.android.live.model.LiveStreamModel;
import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.android.model.mix.ImageMeta;
import com.kuaishou.android.model.mix.ImageMetaExt;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.music.Music;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.kwai.component.imageextension.util.ImageMetaImagePrefetchUtil;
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
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;
import com.yxcorp.gifshow.record.util.KtvFeedUtils;
import com.yxcorp.gifshow.widget.EmojiTextView;
import com.yxcorp.patch.tinker.MainProcessResultService;
import app.base.config.ConfigKey;
import app.base.feature.emoji.text.EmojiTextDisplayHandler;
import app.base.feature.widget.helper.CoverWidgetImageListener;
import app.platform.plugin.search.util.TextViewUtils;
import app.core.search.result.data.kbox.feed.AladdinInfo;
import app.core.search.result.data.kbox.feed.TextInfo;
import app.base.main.dialog.ProgressFragment;
import app.core.main.location.util.CityUtils;
import app.log.ClientLogger;
import app.log.MagicEventLogger;
import app.base.main.message.span.MessageUrlSpan;
import app.base.main.music.MusicSource;
import app.post.GestureDetectorFactory;
import app.post.ViewPaddingUtils;
import app.availability.PluginManager;
import app.common.kuaishan.core.export.EmitterExportListener;
import kuaishan.template.TemplateTaskResult;
import app.common.kuaishan.storage.CacheDirManager;
import app.common.proto.video.edit.KuaishanInfo;
import app.feed.image.FeedImageHelper;
import app.framework.im.message.KwaiMessage;
import app.framework.im.model.reminder.At;
import app.dialog.PopupDialog;
import io.reactivex.ObservableEmitter;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import com.facebook.litho.ComponentTree;
import com.facebook.litho.LayoutComponent;
import com.facebook.litho.LayoutContext;
import com.facebook.litho.LayoutProps;
import com.facebook.litho.MeasuredSize;
import com.facebook.litho.WrapperComponent;
import com.kwai.framework.model.user.UserInfo;
import com.kwai.video.westeros.mmuplugin.MmuPlugin;
import com.kwai.video.westeros.models.MmuFace;
import com.kwai.video.westeros.models.MmuPoint;
import com.kwai.video.westeros.models.MmuRect;
import com.kwai.video.westeros.models.MmuResourceConfig;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.plugin.impl.tag.TagPlugin;
import app.account.bind.BindCallback;
import app.kwai.framework.config.DebugConfig;
import app.base.RedDotListener;
import app.core.utility.singleton.Singleton;
import app.bind.model.PhoneBindParams;
import app.detail.slide.SlideMediaType;
import app.detail.slide.SlidePageListManager;
import app.detail.slide.SlidePlayIdGenerator;
import app.dialog.BindProgressDialog;
import app.login.bind.OneKeyBindLauncher;
import app.login.bind.PhoneBindLauncher;
import app.login.bind.phone.PhoneBindDialogFragment;
import app.login.onekey.dialog.OneKeyBindDialogFragment;
import app.percent.ProgressResult;
import app.post.BitmapUtil;
import app.post.ParamsBuilder;
import app.search.helper.SearchSlidePageList;
import search.util.SearchTypoLogger;
import app.search.model.item.base.SearchFeedItem;
import app.search.model.item.tag.SearchTagItem;
import app.search.pagelist.SearchPhotoPageList;
import app.search.util.SearchPhotoHelper;
import app.reco.tag.follow.FollowEvent.FollowSource;
import kuaishan.dialog.ServerProcessingTip;
import kuaishan.engine.KSEngineConfig;
import kuaishan.template.ServerProcessResponse;
import live.audience.gift.MagicFaceGiftHelper;
import app.live.core.basic.feature.tab.item.callback.LiveViewController;
import live.audience.model.profile.card.params.LiveProfileParams;
import live.audience.profile.LiveProfileLogger;
import live.audience.util.LiveProfileHelper;
import live.core.card.ProfileCardSource;
import app.model.user.UserRelationState;
import com.google.common.collect.Multimap;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import android.app.ActivityManager;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Predicate;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.kuaishou.android.live.model.Horse;
import com.kuaishou.android.live.model.Race;
import com.kuaishou.android.live.model.Round;
import com.yxcorp.gifshow.model.config.ActivityInfo;
import app.base.main.config.startup.activity.ActivityInfoStore;
import app.base.main.edit.draft.model.CoverDraft;
import app.base.main.edit.draft.model.api.VideoDraft;
import app.page.PageFragment;
import app.base.main.wallet.WalletState;
import app.log.LogUtils;
import app.framework.common.comment.CommentSwitch;
import app.framework.common.prefs.PreferenceStore;
import app.framework.common.view.model.UserViewModel;
import app.framework.common.view.model.convert.UserConverter;
import app.popup.Popup;
import widget.popup.builder.PopupDialogBuilder;
import app.framework.ui.kit.widget.popup.item.DefaultPrimaryItem;
import app.framework.ui.kit.widget.popup.item.DefaultSecondaryItem;
import app.kit.base.access.ListHelper;
import app.live.core.api.model.StreamFlags;
import app.live.flags.BitFlags;
import app.live.flags.FlagSource;
import app.share.helper.ShareHelper;
import com.google.common.collect.Iterators;
import io.reactivex.exceptions.Exceptions;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.concurrent.LinkedBlockingQueue;
import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import retrofit2.HttpException;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.BlockingIgnoringReceiver;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;
import android.os.Build;
import androidx.annotation.ColorInt;
import app.core.main.account.AccountConverter;
import app.core.main.account.AccountStore;
import app.report.ReportConstants;
import app.core.map.animation.MarkerAnimationFactory;
import app.core.map.listener.MarkerDeleteListener;
import j.a.p.location.MarkerType;
import app.config.RemoteConfig;
import app.framework.common.prefs.LocalPreferences;
import app.framework.common.privacy.PrivacySwitch;
import app.framework.common.profile.UserSettingOption;
import app.biz.BizUtil;
import app.framework.relation.config.FeatureChecker;
import app.follow.FollowStateChecker;
import app.framework.widget.common.DialogStyles;
import app.framework.widget.dialog.decorator.FooterContentDecorator;
import app.framework.widget.dialog.decorator.FooterDecorator;
import app.framework.widget.dialog.decorator.HeaderContentDecorator;
import app.framework.widget.dialog.decorator.HeaderDecorator;
import app.text.StringConcat;
import com.baidu.mapapi.animation.Animation;
import com.google.common.annotations.Beta;
import com.google.gson.Gson;
import com.kuaishou.gifshow.rxrickon.RxRickonException;
import com.kwai.plugin.dva.repository.model.DvaPluginConfig;
import com.yxcorp.retrofit.model.RetrofitException;
import com.google.common.base.Optional;
import java.io.InputStream;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.RandomAccess;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import com.google.common.collect.Lists;
import com.trello.rxlifecycle3.LifecycleTransformer;
import kotlin.text.Regex;
import com.trello.rxlifecycle3.RxLifecycle;

/**
 * Holds only static members and is final, so callers use it without instances; its mutable state
 * is the two public static fields below.
 */
public final class CommonUtils {
    /**
     * Read by getDvaPluginDir and so by every plugin path helper; nothing in this class assigns
     * it, so it must be set before any of those run or they fail with a NullPointerException.
     */
    public static Context appContext;
    /**
     * Cache for getProcessName: once it holds a non-empty name, that name is returned without
     * asking ActivityManager or reading /proc again.
     */
    public static String appTag;
    /**
     * Accepts i when i2 <= i < i3, so i3 is exclusive: (2, 0, 3) returns 2 while (3, 0, 3) throws.
     * The exception carries no message.
     */
    public static int checkIndexInRange(int i, int i2, int i3) {
        if (i < i2 || i >= i3) {
            throw new IndexOutOfBoundsException();
        }
        return i;
    }

    /**
     * Compares explicitly instead of subtracting, so extreme inputs keep the right sign;
     * compareLongs(Long.MIN_VALUE, 1) is -1, where a subtraction cast to int could wrap.
     */
    public static int compareLongs(long first, long second) {
        if (first < second) {
            return -1;
        }
        if (first > second) {
            return 1;
        }
        return 0;
    }

    public static int getAvailableWidth(Context context) {
        // Five dimension resources are subtracted from the screen width and the result is capped
        // by a sixth, so the width is at most that cap; there is no lower bound, so a narrow
        // screen can yield a small or negative width.
        return Math.min(FileUtil.getScreenWidth(context) - ResourceHelper.getDimensionPixelSize(2131166853) - ResourceHelper.getDimensionPixelSize(2131166854) - ResourceHelper.getDimensionPixelSize(2131166855) - ResourceHelper.getDimensionPixelSize(2131166852) - ResourceHelper.getDimensionPixelSize(2131166856), ResourceHelper.getDimensionPixelSize(2131166838));
    }

    public static Animator createFadeOutAnimator(View view) {
        // Builds but does not start a 200 ms fade from fully opaque to fully transparent; the view
        // keeps alpha 0 after the animation ends unless the caller resets it.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f);
        ofFloat.setDuration(200L);
        return ofFloat;
    }

    public static Bitmap generateCoverFrame(EditDraft draft, VideoSDKPlayerView videoSDKPlayerView) {
        Bitmap bitmap;
        double d;
        // The draft must be a DraftHolder, or the cast throws ClassCastException; a null model
        // skips straight to time 0 with no original frame.
        Cover cover = (Cover) ((DraftHolder) draft).getModel();
        if (cover != null) {
            // The original frame is decoded only when the cover names a file; the elapsed-time log
            // measures just that decode.
            if (!TextUtils.isEmpty(cover.getOriginalFrameFile())) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                bitmap = DraftFileManager.INSTANCE.loadBitmap(cover.getOriginalFrameFile(), (DraftHolder) draft);
                StringBuilder c = CommonHelper.newBuilderFromString("Decode原画帧文件耗时 ");
                c.append(SystemClock.elapsedRealtime() - elapsedRealtime);
                Logger.debug("EditCost", c.toString());
            } else {
                bitmap = null;
            }
            // Only the first stored time point is used; a cover parameter with no time points
            // falls back to the start of the video, 0.0.
            d = cover.getVideoCoverParam().getTimePointsCount() > 0 ? cover.getVideoCoverParam().getTimePoints(0) : 0.0d;
        } else {
            bitmap = null;
            d = 0.0d;
        }
        StringBuilder c2 = new StringBuilder();
        c2.append("generateCover at ");
        c2.append(d);
        c2.append(", originalFrame ");
        c2.append(bitmap);
        Logger.info("VideoCoverUtils", c2.toString());
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        // Asks the player for the frame at time d with all effects applied, passing the 0.001
        // value and the decoded original frame, which is null when the cover has no frame file.
        Bitmap frameAtTimeWithAllEffects = videoSDKPlayerView.getFrameAtTimeWithAllEffects(d, true, 0.001d, bitmap);
        StringBuilder c3 = CommonHelper.newBuilderFromString("getFrameAtTime耗时 ");
        c3.append(SystemClock.elapsedRealtime() - elapsedRealtime2);
        Logger.debug("EditCost", c3.toString());
        // A missing frame is only logged with its time and original frame; the method still
        // returns null, so callers must handle it.
        if (frameAtTimeWithAllEffects == null) {
            StringBuilder c4 = new StringBuilder();
            c4.append("Failed to getFrameAtTime at ");
            c4.append(d);
            c4.append(", originalFrame ");
            c4.append(bitmap);
            Logger.error("VideoCoverUtils", c4.toString());
        }
        return frameAtTimeWithAllEffects;
    }

    public static Bitmap loadBitmapFromPath(String str, int i, int i2, String str2) throws Exception {
        // Delegates to BitmapUtils.decodeBitmap with the path and the two size bounds i and i2,
        // passing false as its last flag.
        return BitmapUtils.decodeBitmap(str, i, i2, false);
    }

    @Nullable
    public static Rect getMarkerScreenBounds(@NonNull Marker marker, @NonNull TextureMapView textureMapView) {
        // The projection is null until the map is ready; in that case no bounds can be computed
        // and null is returned.
        if (textureMapView.getMap().getProjection() == null) {
            return null;
        }
        // The icon's pixel size is multiplied by the marker's scale, then the anchor fractions
        // shift the box so the anchor point sits on the projected position.
        Bitmap bitmap = marker.getIcon().getBitmap();
        int scaleX = (int) (((float) bitmap.getWidth()) * marker.getScaleX());
        int scaleY = (int) (((float) bitmap.getHeight()) * marker.getScaleY());
        Point screenLocation = textureMapView.getMap().getProjection().toScreenLocation(marker.getPosition());
        float anchorX = marker.getAnchorX();
        float anchorY = marker.getAnchorY();
        // Example: a 40x60 icon at scale 1 with anchor (0.5, 1.0) projected to (200, 300) gives
        // left 200 - 20 = 180 and top 300 - 60 = 240, so the rectangle is (180, 240, 220, 300).
        int i = (int) (((float) screenLocation.y) - (((float) scaleY) * anchorY));
        int i2 = (int) (((float) screenLocation.x) - (((float) scaleX) * anchorX));
        return new Rect(i2, i, scaleX + i2, scaleY + i);
    }

    public static float getMapZoom(TextureMapView textureMapView) {
        // Falls back to zoom 7.0 while the map or its status is not yet available;
        // moveMapToLocation uses the same fallback value.
        if (textureMapView.getMap() == null || textureMapView.getMap().getMapStatus() == null) {
            return 7.0f;
        }
        return textureMapView.getMap().getMapStatus().zoom;
    }

    public static int getIntExtraSafe(@NonNull Intent intent, String str, int i) {
        // Reading an extra can throw a RuntimeException when the Intent's extras fail to unparcel;
        // the catch logs the extras bundle and the key and returns the caller's default instead of
        // crashing.
        try {
            return intent.getIntExtra(str, i);
        } catch (RuntimeException e) {
            e.printStackTrace();
            StringBuilder b = new StringBuilder();
            b.append("throw exception when getIntExtra，with intent.getExtras() = ");
            b.append(intent.getExtras());
            b.append(" ,name: ");
            b.append(str);
            Logger.error("IntentUtils", b.toString(), e);
            return i;
        }
    }

    public static long getLongExtraSafe(@NonNull Intent intent, String str, long j) {
        // Same guard as getIntExtraSafe: any RuntimeException from the read is logged together
        // with the extras and the key, and j, the caller's default, is returned.
        try {
            return intent.getLongExtra(str, j);
        } catch (RuntimeException e) {
            e.printStackTrace();
            StringBuilder b = new StringBuilder();
            b.append("throw exception when getLongExtra，with intent.getExtras() = ");
            b.append(intent.getExtras());
            b.append(" ,name: ");
            b.append(str);
            Logger.error("IntentUtils", b.toString(), e);
            return j;
        }
    }

    @Nullable
    public static <T extends Parcelable> T getParcelableExtraSafe(@NonNull Intent intent, String str) {
        // The result is cast unchecked to T, so a stored Parcelable of another type surfaces only
        // where the caller uses it; a failed read logs and returns null.
        try {
            return (T) intent.getParcelableExtra(str);
        } catch (RuntimeException e) {
            e.printStackTrace();
            StringBuilder b = new StringBuilder();
            b.append("throw exception when getParcelableExtra，with intent.getExtras() = ");
            b.append(intent.getExtras());
            b.append(" ,name: ");
            b.append(str);
            Logger.error("IntentUtils", b.toString(), e);
            return null;
        }
    }

    public static Pair<Double, Double> computeRectangleOffsets(ClipMvUtils.RectanglePos rectanglePos) {
        double d;
        // A box whose left edge is past 70 is pulled back by 70 - left, and one whose right edge
        // is below 30 is pushed forward by 30 - right; left 80 gives -10, right 20 gives 10,
        // otherwise 0.
        if (rectanglePos.getLeftPos() > 70.0d) {
            d = 70.0d - rectanglePos.getLeftPos();
        } else if (rectanglePos.getRightPos() < 30.0d) {
            d = 30.0d - rectanglePos.getRightPos();
        } else {
            d = 0.0d;
        }
        // The same offset fills both halves of the pair.
        return new Pair<>(Double.valueOf(d), Double.valueOf(d));
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        // Each supported layout manager is asked in its own way; an unsupported manager, or none,
        // yields 0.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] findLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            // Starts from the first span's value and keeps the largest, so spans ending at 7, 9
            // and 8 give 9; a span with nothing laid out reports a negative value that never wins
            // over a real position.
            int i = findLastVisibleItemPositions[0];
            for (int i2 : findLastVisibleItemPositions) {
                if (i2 > i) {
                    i = i2;
                }
            }
            return i;
        } else if (recyclerView.getLayoutManager() instanceof ChipsLayoutManager) {
            return ((ChipsLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
            if (!(recyclerView.getLayoutManager() instanceof BubbleLayoutManager)) {
                return 0;
            }
            BubbleLayoutManager bubbleLayoutManager = (BubbleLayoutManager) recyclerView.getLayoutManager();
            // The laid-out count minus one, floored at 0: five laid-out items give 4, while 0 or 1
            // give 0.
            return bubbleLayoutManager.getLaidOutItemCount() - 1 > 0 ? bubbleLayoutManager.getLaidOutItemCount() - 1 : 0;
        }
    }

    // Maps the first cover widget's type of the feed to a cover view type.
    public static int getLiveCoverType(@Nullable LiveStreamFeed liveStreamFeed, boolean z, int i, boolean z2) {
        // i2 is the widget type; 0 means no mapped widget and ends as cover type 1 at the bottom.
        int i2 = 0;
        // Feed-wide cases are checked first and return at once: a null feed gives 1, a cover of
        // type two gives 10, a square sidebar notice when i is 1 gives 11, and the
        // recently-watched tag when z2 is set gives 8.
        if (liveStreamFeed == null) {
            return 1;
        }
        if (FeedHelper.isLiveCoverTypeTwo(liveStreamFeed)) {
            return 10;
        }
        if (i == 1 && liveStreamFeed.mLiveSquareSideBarNoticeModel != null) {
            return 11;
        }
        // The recently-watched check reads mLiveCoverIconInfo directly once the stream model is
        // present.
        if (z2 && liveStreamFeed.mLiveStreamModel != null && liveStreamFeed.mLiveStreamModel.mLiveCoverIconInfo.mEnableShowRecentlyWatchTag) {
            return 8;
        }
        // When z is set and square cover widgets exist, the first square widget's type is used.
        if (z && liveStreamFeed.mLiveStreamModel != null && !isEmptyCollection(liveStreamFeed.mLiveStreamModel.mLiveSquareCoverWidgets)) {
            i2 = liveStreamFeed.mLiveStreamModel.mLiveSquareCoverWidgets.get(0).mType;
        }
        // Otherwise the first regular cover widget decides: type 1 leaves i2 at 0, and a widget
        // carrying image URLs also maps to 0, so only image-less widgets of other types keep their
        // own type.
        if (!z || liveStreamFeed.mLiveStreamModel == null || isEmptyCollection(liveStreamFeed.mLiveStreamModel.mLiveSquareCoverWidgets)) {
            if (liveStreamFeed.mLiveStreamModel != null && !isEmptyCollection(liveStreamFeed.mLiveStreamModel.mCoverWidgets)) {
                LiveCoverWidgetModel liveCoverWidgetModel = liveStreamFeed.mLiveStreamModel.mCoverWidgets.get(0);
                LiveCoverWidgetType customType = LiveCoverWidgetType.CUSTOM;
                // Example: a first widget of type 5 with no image URLs leaves i2 = 5, which maps
                // to cover type 6 below; the same widget with image URLs gives i2 = 0 and cover
                // type 1.
                if (liveCoverWidgetModel.mType != 1) {
                    List list = liveCoverWidgetModel.mImageUrls;
                    i2 = (list == null || list.size() <= 0) ? liveCoverWidgetModel.mType : 0;
                } else {
                    LiveCoverWidgetType normalType = LiveCoverWidgetType.NORMAL;
                }
            }
        }
        // Widget types map to cover types as 2 to 2, 3 to 3, 5 to 6, 6 to 5, 7 to 4, 9 to 7, 13 to
        // 9, 4 to 13 and 10 to 12; any other value gives 1.
        LiveCoverWidgetType redPackType = LiveCoverWidgetType.RED_PACK;
        if (i2 == 2) {
            return 2;
        }
        LiveCoverWidgetType shopType = LiveCoverWidgetType.SHOP;
        if (i2 == 3) {
            return 3;
        }
        LiveCoverWidgetType fansTopType = LiveCoverWidgetType.FANS_TOP;
        if (i2 == 5) {
            return 6;
        }
        LiveCoverWidgetType voicePartyType = LiveCoverWidgetType.VOICE_PARTY;
        if (i2 == 6) {
            return 5;
        }
        LiveCoverWidgetType voicePartyKtvType = LiveCoverWidgetType.VOICE_PARTY_KTV;
        if (i2 == 7) {
            return 4;
        }
        LiveCoverWidgetType redPackType2 = LiveCoverWidgetType.RED_PACK;
        if (i2 == 2) {
            return 2;
        }
        LiveCoverWidgetType pkType = LiveCoverWidgetType.PK;
        if (i2 == 9) {
            return 7;
        }
        LiveCoverWidgetType gameType = LiveCoverWidgetType.GAME;
        if (i2 == 13) {
            return 9;
        }
        LiveCoverWidgetType courseType = LiveCoverWidgetType.COURSE;
        if (i2 == 4) {
            return 13;
        }
        LiveCoverWidgetType paidShowType = LiveCoverWidgetType.PAID_SHOW;
        return i2 == 10 ? 12 : 1;
    }

    public static int compareRichTextKeyIndex(RichTextMeta richTextMeta, RichTextMeta.Param param, RichTextMeta.Param param2) {
        // Orders two params by where their key first appears in the raw text; a key missing from
        // the text gives indexOf -1 and sorts before every key that is present.
        return richTextMeta.mRawText.indexOf(param.mKeyName) - richTextMeta.mRawText.indexOf(param2.mKeyName);
    }

    @SinceKotlin(version = "1.3")
    public static final int nextIntInRange(@NotNull Random random, @NotNull IntRange range) {
        Intrinsics.checkNotNullParameter(random, "$this$nextInt");
        Intrinsics.checkNotNullParameter(range, "range");
        // An empty range, such as 5..4, skips the drawing branches and reaches the exception
        // below.
        if (!range.isEmpty()) {
            // Adding 1 to range.getLast() can only overflow when range.getLast() is Integer.MAX_VALUE, so this
            // branch is taken only below it and passes an exclusive upper bound of range.getLast() + 1.
            if (range.getLast() < Integer.MAX_VALUE) {
                return random.nextInt(range.getFirst(), range.getLast() + 1);
            }
            // The full Int range has no exclusive upper bound that fits in an int, so the
            // unbounded nextInt already covers it exactly.
            if (range.getFirst() <= Integer.MIN_VALUE) {
                return random.nextInt();
            }
            // Here range.getLast() is Integer.MAX_VALUE and range.getFirst() is above MIN_VALUE, so range.getFirst() - 1
            // cannot underflow; drawing from [range.getFirst() - 1, range.getLast()) and adding 1 shifts the result
            // back into [range.getFirst(), range.getLast()].
            return random.nextInt(range.getFirst() - 1, range.getLast()) + 1;
        }
        // The message carries the range's own text, for example "Cannot get random in empty range:
        // 5..4".
        StringBuilder builder = new StringBuilder();
        builder.append("Cannot get random in empty range: ");
        builder.append(range);
        throw new IllegalArgumentException(builder.toString());
    }

    public static int compareItemOffsets(OrderedItem first, OrderedItem second) {
        // Ascending by order: an item with order 2 sorts before one with order 5, since 2 - 5 is
        // negative.
        return first.order - second.order;
    }

    @SinceKotlin(version = "1.3")
    public static final long nextLongInRange(@NotNull Random random, @NotNull LongRange range) {
        Intrinsics.checkNotNullParameter(random, "$this$nextLong");
        Intrinsics.checkNotNullParameter(range, "range");
        // Mirrors nextIntInRange for longs: an empty range throws, a bound below Long.MAX_VALUE is
        // made exclusive by adding 1, and the full range uses the unbounded nextLong.
        if (!range.isEmpty()) {
            // range.getLast() + 1 cannot overflow here because the last value is below
            // Long.MAX_VALUE.
            if (range.getLast() < Long.MAX_VALUE) {
                return random.nextLong(range.getFirst(), range.getLast() + 1L);
            }
            // Only the complete Long range reaches this branch, and an unbounded draw covers it.
            if (range.getFirst() <= Long.MIN_VALUE) {
                return random.nextLong();
            }
            // range.getFirst() - 1 cannot underflow here because range.getFirst() is above Long.MIN_VALUE; the +1
            // undoes the shift.
            return random.nextLong(range.getFirst() - 1L, range.getLast()) + 1L;
        }
        // Same message format as the Int version, built from the range's text.
        StringBuilder builder = new StringBuilder();
        builder.append("Cannot get random in empty range: ");
        builder.append(range);
        throw new IllegalArgumentException(builder.toString());
    }

    public static Pair combinePair(MediaItem mediaItem, MediaResult mediaResult) throws Exception {
        // Pairs the media item's key with the result's value in an android.util.Pair.
        return new Pair(mediaItem.getKey(), mediaResult.value);
    }

    public static View inflateLayout(BasePopup eventParam, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates a fixed layout resource into viewGroup's layout parameters without attaching it
        // (the false flag), so the caller adds the returned view itself.
        return ViewInflater.inflate(layoutInflater, 2131493436, viewGroup, false);
    }

    @Nonnull
    @WorkerThread
    public static YCNNModelInfo.KSFaceDetectOut detectFaces(@NonNull Bitmap bitmap) {
        StringBuilder c = CommonHelper.newBuilderFromString("getFaceDetect() called with: bmp w= [");
        c.append(bitmap.getWidth());
        c.append(" h=");
        c.append(bitmap.getHeight());
        c.append("]");
        Logger.debug("KSUtil", c.toString());
        // copyPixelsToBuffer writes the bitmap's raw pixels, so the heap buffer is sized by
        // getByteCount; its backing array is later handed to the model along with the bitmap's
        // width and height.
        ByteBuffer allocate = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(allocate);
        String modelDir = EffectResourceManager.getResourcePath(EffectResources.LANDMARK.mResource);
        // The landmark model folder must exist before any renderer is built; when it is missing
        // the method ends with a KSException carrying code -3 and the folder path.
        if (CommonHelper.fileExists(modelDir)) {
            YCNNModelInfo.YCNNModelConfig modelConfig = new YCNNModelInfo.YCNNModelConfig();
            modelConfig.model_type = 5;
            KSRenderObj createRender = KSRenderObj.createRender(modelConfig);
            StringBuilder o = new StringBuilder();
            o.append(modelDir);
            o.append("/");
            createRender.YCNNGetConfig2Model(o.toString());
            // Order matters for the renderer: the model configuration is read from the folder,
            // then the CPU model is created, and only then are landmark parameters set and the
            // image run.
            createRender.createCPUModel();
            YCNNModelInfo.KSLandmarksParam landmarksParam = new YCNNModelInfo.KSLandmarksParam();
            landmarksParam.detectMode = 2;
            landmarksParam.useRobust3D = 1;
            createRender.setLandmarksParam(landmarksParam);
            YCNNModelInfo.YCNNModelIn modelIn = new YCNNModelInfo.YCNNModelIn();
            modelIn.colorType = 1;
            modelIn.width = bitmap.getWidth();
            modelIn.height = bitmap.getHeight();
            modelIn.data_0 = allocate.array();
            modelIn.single_image = true;
            // The image is marked as a single frame and run once; the landmarks are then copied
            // into a fresh output object before the renderer is released.
            createRender.runModelBuffer(modelIn);
            YCNNModelInfo.KSFaceDetectOut faceDetectOut = new YCNNModelInfo.KSFaceDetectOut();
            createRender.getLandmarks(faceDetectOut);
            createRender.release();
            return faceDetectOut;
        }
        // blendFace raises the same -3 code, with the same message, when it checks this folder
        // itself.
        throw new KSException(-3, CommonHelper.concatTwo("cant find landmark file=", modelDir));
    }

    public static ServerException toServerException(Throwable th) {
        // A KwaiException keeps its error code and message and gets sub-code 0.
        if (th instanceof KwaiException) {
            return new ServerException(((KwaiException) th).getErrorCode(), 0, th.getMessage());
        }
        // Any other throwable is cast to ServerException, so the argument must be one of the two
        // types; getErrorCode2 only calls this after isServerError confirms that.
        ServerException serverException = (ServerException) th;
        return new ServerException(serverException.errorCode, serverException.subCode, serverException.errorMessage);
    }

    @NotNull
    public static final SharePlatformData.Options buildSharePlatformData(@NotNull ShareOption shareOption, @NotNull Function1<? super SharePlatformData.Options, Unit> block) {
        Intrinsics.checkNotNullParameter(shareOption, "forward");
        Intrinsics.checkNotNullParameter(block, "block");
        SharePlatformData.Options options = new SharePlatformData.Options();
        // The caller's block runs before mH5MaxTitleLength is filled from the platform id, so the
        // block cannot override that limit.
        block.invoke(options);
        options.mH5MaxTitleLength = SharePlatformData.getH5MaxTitleLength(shareOption.getPlatformId());
        return options;
    }

    @NotNull
    public static final SharePlatformData createSharePlatformData(@NotNull Function1<? super SharePlatformData, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // A fresh SharePlatformData is created, filled entirely by the block, and returned.
        SharePlatformData sharePlatformData = new SharePlatformData();
        block.invoke(sharePlatformData);
        return sharePlatformData;
    }

    public static LiveAudienceParam buildLiveAudienceParam(SearchParams searchParams, LiveSearchItem item, int i) {
        // Carries the search item's stream id and exp tag, the search parameters, and i as the
        // source type.
        LiveAudienceParam.Builder builder = new LiveAudienceParam.Builder();
        builder.mLiveStreamId = item.mLiveStreamId;
        builder.mSearchParams = searchParams;
        builder.mExpTag = item.mExptag;
        builder.mSourceType = i;
        return builder.build();
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> Continuation<T> interceptContinuation(@NotNull Continuation<? super T> continuation) {
        Continuation intercepted;
        Intrinsics.checkNotNullParameter(continuation, "$this$intercepted");
        // Only a ContinuationImpl can be intercepted; any other continuation is returned
        // unchanged.
        Continuation candidate = !(continuation instanceof ContinuationImpl) ? null : continuation;
        ContinuationImpl continuationImpl = (ContinuationImpl) candidate;
        Continuation result = continuation;
        // If intercepted() returns null, the original continuation is kept, so the result is never
        // null for a non-null argument.
        if (continuationImpl != null && (intercepted = continuationImpl.intercepted()) != null) {
            result = intercepted;
        }
        return result;
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <R, T> Continuation<Unit> createCoroutineUnintercepted(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R r, @NotNull Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(block, "$this$createCoroutineUnintercepted");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A suspend lambda compiled as BaseContinuationImpl can build its own fresh coroutine
        // through create(r, completion), which starts no execution.
        if (block instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) block).create(r, completion);
        }
        // The completion's context is read before choosing how the standard library wraps the
        // block.
        CoroutineContext context = completion.getContext();
        // Otherwise the standard library wraps the block; its wrapper depends on whether the
        // completion's context is EmptyCoroutineContext.
        if (context == EmptyCoroutineContext.INSTANCE) {
            return IntrinsicsKt.createCoroutineUnintercepted((Function2) block, r, (Continuation) completion);
        }
        return IntrinsicsKt.createCoroutineUnintercepted((Function2) block, r, (Continuation) completion);
    }


    @Nullable
    public static CoverCropHelper.CropInfo buildCoverCrop(EditDraft draft, MediaSize size) {
        // The draft must be a CoverEditDraft; a missing cover or cover parameter returns null
        // instead of a crop.
        Cover cover = (Cover) ((CoverEditDraft) draft).getContent();
        if (cover == null) {
            return null;
        }
        VideoCoverParam videoCoverParam = cover.getVideoCoverParam();
        if (videoCoverParam == null) {
            return null;
        }
        // The crop width and height are in pixels, while the transform position is used as the
        // rectangle's left and top unchanged.
        int width = videoCoverParam.getCropOptions().getWidth();
        int height = videoCoverParam.getCropOptions().getHeight();
        double positionX = videoCoverParam.getCropOptions().getTransform().getPositionX();
        double positionY = videoCoverParam.getCropOptions().getTransform().getPositionY();
        float left = (float) positionX;
        float top = (float) positionY;
        // Right and bottom add the crop size divided by the media size, giving a normalized
        // rectangle: a 540-pixel crop on 1080-pixel media at position 0.25 spans 0.25 to 0.75.
        return new CoverCropHelper.CropInfo("", new RectF(left, top, ((float) width / size.width) + left, ((float) height / size.height) + top), 0.0f, size, 0, null);
    }

    // Fills in the defaults for every argument whose bit is set in mask
    public static ShareModel createPhotoShareModel$default(BaseFeed feed, int source, Observable shareInfoObservable, boolean shareEnabled, boolean showGuide, String guidePlatform, int mask) {
        // Bit 2 resets source to 0; bit 1, the feed, has no default.
        if ((mask & 2) != 0) {
            source = 0;
        }
        // Bit 4 replaces the observable with a fresh share-info request for the feed; a null exp
        // tag is sent as an empty string, and ResponseFunction maps the response.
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
            // The request is only built here, so nothing is fetched until the observable is
            // subscribed.
            shareInfoObservable = observable.map(new ResponseFunction<>());
        }
        // Bits 8, 16 and 32 give shareEnabled true, showGuide false and an empty guidePlatform;
        // for example mask 56 sets all three and keeps the caller's source and observable.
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
        // Unlike the six-argument overload, this model gets no share URL, observable, IM data or
        // share factory; only its type, photo, tag item and source are set.
        ShareModel.Builder builder = new ShareModel.Builder();
        builder.setType(ShareModel.Type.PHOTO);
        builder.photo = feed;
        builder.tagDetailItem = tagDetailItem;
        builder.source = source;
        return builder.build();
    }

    /** A photo's share model (as createPhotoShareModel makes it) in a share builder of the activity shown. */
    public static app.share.builder.ShareBuilder<?> createShareModel(BaseFeed feed, int source, Observable<ShareInfoResponse> shareInfoObservable) {
        // Uses whichever activity ActivityContext reports as current at call time; the builder is
        // keyed as "PHOTO" with the feed's id.
        return new app.share.builder.ShareBuilder.Default(com.kwai.framework.activitycontext.ActivityContext.instance.getCurrentActivity(),
                "PHOTO", FeedInfo.getId(feed), createPhotoShareModel(feed, source, shareInfoObservable));
    }

    @kotlin.Deprecated(message = "create model in ft module")
    @JvmOverloads
    @NotNull
    public static final ShareModel createPhotoShareModel(@NotNull BaseFeed feed, int source,
            @org.jetbrains.annotations.Nullable Observable<ShareInfoResponse> shareInfoObservable) {
        // Mask 56 sets bits 8, 16 and 32, so shareEnabled becomes true, showGuide false and
        // guidePlatform empty, while source and the observable pass through even when the
        // observable is null.
        return createPhotoShareModel$default(feed, source, shareInfoObservable, false, false, null, 56);
    }

    @kotlin.Deprecated(message = "create model in ft module")
    @JvmOverloads
    @NotNull
    public static final ShareModel createPhotoShareModel(@NotNull BaseFeed feed, int source, @org.jetbrains.annotations.Nullable Observable<ShareInfoResponse> shareInfoObservable, boolean shareEnabled, boolean showGuide, @NotNull String guidePlatform) {
        Intrinsics.checkNotNullParameter(feed, "photo");
        Intrinsics.checkNotNullParameter(guidePlatform, "guidePlatform");
        ShareModel.Builder builder = new ShareModel.Builder();
        builder.setType(ShareModel.Type.PHOTO);
        builder.photo = feed;
        builder.source = source;
        Intrinsics.checkNotNullParameter(feed, "photo");
        User user = FeedExt.getUser(feed);
        if (user != null) {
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
        // A paid-course video gets IM data of info type 4 with the parameter action and the
        // pay-course share factory; every other feed gets plain IM data and PhotoShareFactory.
        BaseFeed videoCandidate = feed instanceof VideoFeed ? feed : null;
        VideoFeed videoFeed = (VideoFeed) videoCandidate;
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
        ShareModel.Builder builder = new ShareModel.Builder();
        builder.setType(ShareModel.Type.QR_CODE_PROFILE);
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
        // The QR factory receives only the user.
        builder.shareObjectFactory = (kotlin.jvm.functions.Function1) new QrProfileShareFactory(user);
        return builder.build();
    }

    @NotNull
    public static final ShareModel createProfileShareModel(@NotNull User user, @org.jetbrains.annotations.Nullable String extra) {
        // Builds the same profile link as the QR variant but also attaches IM data holding the
        // user and passes extra on to ProfileShareFactory.
        Intrinsics.checkNotNullParameter(user, "user");
        ShareModel.Builder builder = new ShareModel.Builder();
        builder.setType(ShareModel.Type.PROFILE);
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
        // When a signed-in user with a non-empty id exists, an fid parameter with that id is
        // appended to the page URL; if appendUrlParam returns null the URL stays as given.
        QCurrentUser currentUser = QCurrentUser.ME;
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

        ShareModel.Builder builder = new ShareModel.Builder();
        builder.setType(ShareModel.Type.PAGE);
        builder.shareInfoObservable = shareInfoObservable;
        builder.file = file;
        IMShareData imShareData = new IMShareData();
        imShareData.mPlatformData2InfoType = 3;
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.mTitle = title;
        linkInfo.mDesc = desc;
        linkInfo.mIconUrl = iconUrl;
        ShareChannel.Companion companion = ShareChannel.Companion;
        if (companion != null) {
            // The link shown in IM additionally carries the share channel code as cc, while
            // PageShareFactory below receives the URL with fid but without cc.
            linkInfo.mUrl = StringUtils2.appendUrlParam(url, "cc", ShareChannel.Companion.config.getChannelCode());
            linkInfo.mName = name;
            imShareData.mLinkInfo = linkInfo;
            // The list names which friend entries to show: both "imfriend" and "imfriend_list"
            // give 3, only "imfriend" gives 1, only "imfriend_list" gives 2, and neither leaves
            // the field unset.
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
            if (Intrinsics.areEqual(inFriend, true) && Intrinsics.areEqual(inFriendList, true)) {
                imShareData.mShowFriendList = 3;
            } else if (Intrinsics.areEqual(inFriend, true)) {
                imShareData.mShowFriendList = 1;
            } else if (Intrinsics.areEqual(inFriendList, true)) {
                imShareData.mShowFriendList = 2;
            }
            builder.imShareData = imShareData;
            // The factory receives every page field plus the list and the optional urlProvider, so
            // per-target URLs are resolved there.
            builder.shareObjectFactory = (kotlin.jvm.functions.Function1) new PageShareFactory(shareInfoObservable, file, title, desc, iconUrl, url, name, list, urlProvider);
            return builder.build();
        }
        throw null;
    }

    public static ExportTask buildExportTask(ExportItem exportItem) throws Exception {
        QMedia qMedia = exportItem.media;
        ExportAsset asset = exportItem.asset;
        int assetWidth = asset.assetWidth;
        int assetHeight = asset.assetHeight;
        long clipStart = qMedia.mClipStart;
        EditorSdk2.TimeRange range = TimeRangeUtils.toTimeRange(asset.timeRange);
        // The clip duration is the asset range's duration times 1000, or 0 without a range; a
        // duration of 2.5 becomes 2500.
        long clipDuration = (long) ((range == null ? 0.0d : range.duration) * 1000.0d);
        EditorSdk2.WesterosFaceMagicParam westerosFaceMagicParam = exportItem.asset.faceMagicParam;
        Logger.info("RxExportApi", "buildExportTask: ");
        MediaSize mediaSize = new MediaSize(qMedia.mWidth, qMedia.mHeight);
        // Videos always re-read their size from the file; images do so only when width or height
        // is 0, decoding the image size instead.
        if (qMedia.isVideo()) {
            mediaSize = VideoUtils.getVideoSize(qMedia.path);
        } else if (qMedia.mWidth == 0 || qMedia.mHeight == 0) {
            CommonHelper.appendAndLog(CommonHelper.newBuilder("buildTasks: no media.mWidth or media.mHeight "), qMedia.path, "RxExportApi");
            Dimension imageSize = ImageUtils.getImageSize(qMedia.path);
            mediaSize.width = imageSize.width;
            mediaSize.height = imageSize.height;
        }
        // The resolved size is written back onto the media, so later readers of qMedia see the
        // corrected dimensions.
        qMedia.mWidth = mediaSize.width;
        qMedia.mHeight = mediaSize.height;

        // Positions close to the center snap to it
        if (Math.abs(0.5f - qMedia.mExportPositionX) < 0.01f) {
            qMedia.mExportPositionX = 0.5f;
        }
        if (Math.abs(0.5f - qMedia.mExportPositionY) < 0.01f) {
            qMedia.mExportPositionY = 0.5f;
        }

        // A clip is normalized only when it starts at 0 and both export positions sit at the
        // center after snapping.
        boolean normalize = clipStart == 0L && qMedia.mExportPositionX == 0.5f && qMedia.mExportPositionY == 0.5f;
        int mediaWidth = qMedia.mWidth;
        int mediaHeight = qMedia.mHeight;
        boolean isVideo = qMedia.isVideo();
        // Both ratios are width over height; a zero asset or media height makes the float division
        // infinite or NaN.
        float assetRatio = assetWidth * 1.0f / assetHeight;
        float mediaRatio = ((float) mediaWidth) * 1.0f / ((float) mediaHeight);
        int exportHeight = 720;
        int exportWidth;
        // Images fix their short side at 720: a 1920x1080 image becomes 1280x720 and a 1080x1920
        // image becomes 720x1280.
        if (!isVideo) {
            if (mediaWidth > mediaHeight) {
                exportWidth = (int) (720 * mediaRatio);
            } else {
                exportWidth = 720;
                exportHeight = (int) (exportWidth / mediaRatio);
            }
        } else {
            // A video's export width never exceeds the asset's or the media's width.
            exportWidth = Math.min(assetWidth, mediaWidth);
            if (!normalize) {
                exportHeight = (int) (exportWidth / assetRatio);
                // A non-normalized video follows the asset's ratio and, if that height exceeds the
                // media, is refitted to the media height; a 720x1280 asset over 1080x1920 media
                // exports at 720x1280.
                if (exportHeight > mediaHeight) {
                    exportWidth = (int) (((float) mediaHeight) * assetRatio);
                    exportHeight = mediaHeight;
                }
            } else {
                // A normalized video is exported between 540 and 720 wide
                if (exportWidth < 540) {
                    // A normalized width is set to 540 or 720 only: a source 400 wide becomes 540
                    // and one 600 wide becomes 720, and the height then follows the media's own
                    // ratio.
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
        // The media is updated with the computed clip duration, so callers reading qMedia after
        // this see the asset's range.
        qMedia.mClipDuration = clipDuration;
        qMedia.mClipStart = clipStart;
        // The task starts from position 0 with scale bounds 0.0 and 1.0, using the encoder's x264
        // parameters and the optional face-magic parameter from the asset.
        return new ExportTask(qMedia.path, EncodeConfigProvider.getConfig().getX264Params(), mediaSize.width, mediaSize.height, qMedia.duration, clipStart, clipDuration, qMedia.mExportPositionX, qMedia.mExportPositionY, exportSize.width, exportSize.height, 0.0f, 1.0f, 0L, westerosFaceMagicParam);
    }

    public static CardStyle resolveCardStyle(int cardType, int displayMode, CardSize cardSize) {
        // Display mode -3 overrides every card type; otherwise a small card of type 1 becomes
        // text-style, type 1 strong, type 2 weak, and anything else falls back to strong.
        if (displayMode == -3) {
            return CardStyle.B_EXPANSION;
        }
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
        // Pairs a fresh view created under parent with a new SearchPhotoPresenter.
        return new PresenterViewHolder(AppUtils.createView(parent), new SearchPhotoPresenter());
    }

    public static SearchLivePlayer.Params advanceProgressDetail(QPhoto qPhoto, SearchItem searchItem, SearchParams searchParams, View view, BaseFragment baseFragment) {
        SearchLivePlayer.Params params = new SearchLivePlayer.Params();
        params.photo = qPhoto;
        params.searchItem = searchItem;
        params.liveStreamId = qPhoto.getLiveStreamId();
        params.searchParams = searchParams;
        params.anchorView = view;
        // The anchor's size is captured at call time, so a view not yet measured yields 0 by 0.
        params.viewWidth = view.getMeasuredWidth();
        params.viewHeight = view.getMeasuredHeight();
        params.fragment = baseFragment;
        return params;
    }

    @Nullable
    public static MapMarkerInfo getPoiFromMarker(Marker marker) {
        // Reads the value setMarkerPoi stores under "key_poi"; a marker without extra info gives
        // null.
        if (marker == null || ((Overlay) marker).getExtraInfo() == null) {
            return null;
        }
        return (MapMarkerInfo) ((Overlay) marker).getExtraInfo().getSerializable("key_poi");
    }

    public static LivePlayerContext getPlayerFromActivity(Activity activity) {
        // Only the detail screen and the live play screen hold a live player context; any other
        // activity gives null.
        if (activity instanceof PhotoDetailActivity) {
            return (LivePlayerContext) (Object) ((PhotoDetailFragment) ((PhotoDetailActivity) activity).detailFragment).livePlayerContext;
        }
        if (activity instanceof LivePlayActivity) {
            return ((LivePlayActivity) activity).playModule.playerContext;
        }
        return null;
    }

    public static PercentResult advanceProgress(List list, PercentResult percentResult, ExportItem exportItem) throws Exception {
        // Each item adds an equal integer share of 100, so three items add 33 each and end at 99,
        // and an empty list throws ArithmeticException.
        percentResult.setPercent(percentResult.mPercent + (100 / list.size()));
        return percentResult;
    }

    public static PercentResult advanceProgress(List list, PercentResult percentResult, String item) throws Exception {
        percentResult.setPercent(percentResult.mPercent + (100 / list.size()));
        return percentResult;
    }

    public static PercentResult accumulateProgress(Map map, PercentResult percentResult, Pair pair) throws Exception {
        // Records the latest value for pair.first, then sets the percent to the integer average of
        // all stored values: {a: 100, b: 50} gives 75.
        map.put(pair.first, pair.second);
        int total = 0;
        for (Integer num : (Collection<Integer>) map.values()) {
            total += num.intValue();
        }
        percentResult.setPercent(total / map.values().size());
        return percentResult;
    }

    /**
     * Writes computeProgress(0, 5) of the step's result into the overall state; the state must be
     * a PercentResult or the cast fails.
     */
    public static ProgressState applyStepResult(ProgressState state, PercentResult percentResult) throws Exception {
        ((PercentResult) state).setPercent(percentResult.computeProgress(0, 5));
        return state;
    }

    /**
     * The same as the overload above but with bounds 5 and 47, so the two steps use bands that
     * meet at 5.
     */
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
        // A null location, or one with neither city nor province, falls back to the default title
        // bar.
        if (location == null) {
            return getDefaultTitleBar();
        }
        String city = location.mCity;
        // The literal text "NULL" counts as a missing city, and the province is used instead.
        if (StringUtils2.isEmpty((CharSequence) city) || "NULL".equals(city)) {
            city = location.mProvince;
        }
        if (StringUtils2.isEmpty((CharSequence) city)) {
            return getDefaultTitleBar();
        }
        String cityName = city;
        // A name ending in the character tested here has that ending removed through
        // CommonHelper.substringFromEnd before it is stored.
        if (city.endsWith("\u5e02")) {
            cityName = CommonHelper.substringFromEnd(city, -1, 0);
        }
        FeedInfo feedInfo = new FeedInfo();
        feedInfo.mCityName = cityName;
        feedInfo.mLatitude = location.getLatitude();
        feedInfo.mLongitude = location.getLongitude();
        return feedInfo;
    }

    /**
     * Each call appends another enter and exit animation handler, so applying the style twice to
     * one builder registers both handlers twice.
     */
    @NonNull
    public static <T extends PopupBuilder> T applyDefaultStyle(@NonNull T builder) {
        ((List) builder.interceptors).add(new EnterAnimationHandler());
        ((List) builder.interceptors).add(new ExitAnimationHandler());
        builder.leftMarginRes = 2131165602;
        builder.rightMarginRes = 2131165602;
        builder.topMargin = 0;
        builder.bottomMargin = 0;
        builder.contentViewFactory = new Popup.LayoutViewFactory(2131493430);
        return builder;
    }

    @NonNull
    /** The activity a page's helpers act on. */
    public static android.app.Activity wrapActivity(android.app.Activity activity) {
        // Returns the same instance; no wrapper is created.
        return activity;
    }

    public static PopupToast fromStringRes(@StringRes int resId) {
        // Looks up the resource text and shows it through fromText with its flag set to true.
        return fromText(ResourceUtils.getText(resId), true);
    }

    @NonNull
    public static PopupToast fromStringRes(@StringRes int resId, boolean flag) {
        // Passes the flag on to buildTextModel, which stores it as removeTopSpacing.
        return buildTextModel(ResourceUtils.getText(resId), flag);
    }

    @NonNull
    public static PopupToast fromFormattedRes(@StringRes int resId, Object... args) {
        // The text is formatted from the resource with args before it is shown.
        return fromText(ResourceUtils.formatText(resId, args), true);
    }

    @NonNull
    public static PopupToast fromText(@NonNull CharSequence text) {
        // The same as fromText with the flag set to true.
        return fromText(text, true);
    }

    @NonNull
    public static PopupToast fromTextWithStyle(@NonNull CharSequence text, int duration) {
        ToastStyle style = new ToastStyle();
        style.duration = duration;
        return fromTextWithConfig(text, style);
    }

    @NonNull
    public static PopupToast fromTextWithIcon(@NonNull CharSequence text, @Nullable Drawable icon) {
        return buildTextWithIcon(text, icon, null);
    }

    @NonNull
    public static PopupToast buildTextWithIcon(@NonNull CharSequence text, @Nullable Drawable icon, @Nullable ToastStyle style) {
        // The subtitle is cleared, so only text and icon reach the toast.
        PopupToast.Builder builder = PopupToast.newBuilder();
        builder.text = text;
        builder.subText = null;
        builder.icon = icon;
        // Style fields are copied only when a style is given; with null the builder keeps its own
        // defaults for duration, animations and colors.
        if (style != null) {
            builder.duration = style.duration;
            builder.enterAnim = style.enterAnim;
            builder.exitAnim = style.exitAnim;
            builder.textColor = style.textColor;
            builder.backgroundColor = style.backgroundColor;
        }
        // PopupToast.show displays the toast, so every helper that ends here shows a toast as a
        // side effect.
        return PopupToast.show(builder);
    }

    @NonNull
    public static PopupToast fromTextWithConfig(@NonNull CharSequence text, @Nullable ToastStyle style) {
        // Uses a fixed drawable resource as the toast icon for every call.
        return buildTextWithIcon(text, ResourceUtils.getDrawable(2131238270), style);
    }


    @NonNull
    public static PopupToast buildTextModel(@NonNull CharSequence text, boolean removeTopSpacing) {
        // The flag travels in a ToastConfig into fromTextWithConfig.
        ToastConfig config = new ToastConfig();
        config.removeTopSpacing = removeTopSpacing;
        return fromTextWithConfig(text, config);
    }

    @NonNull
    public static PopupToast buildTextModelWithStyle(
            @NonNull CharSequence text, boolean removeTopSpacing, int style) {
        // With the flag set the toast is text-only and single-line, with no top or bottom spacing,
        // and it is built through fromBuilder; style reaches the toast only on this branch.
        if (removeTopSpacing) {
            PopupToast.Builder builder = PopupToast.newBuilder();
            builder.text = text;
            builder.icon = null;
            builder.iconDrawable = null;
            builder.style = style;
            builder.textOnly = true;
            builder.singleLine = true;
            builder.showTopSpacing = false;
            builder.showBottomSpacing = false;
            return PopupToast.fromBuilder(builder);
        }
        // Without the flag the text is shown with no icon and no style through buildTextWithIcon.
        return buildTextWithIcon(text, null, null);
    }

    public static ToastCompat showToastResource(@NonNull Context context, @StringRes int messageResourceId, int duration) {
        // The toast is shown before the wrapper is returned.
        ToastCompat commonToast = ToastCompat.makeText(context, messageResourceId, duration);
        commonToast.toast.show();
        return commonToast;
    }

    public static ToastCompat showToastText(@NonNull Context context, @NonNull CharSequence text, int duration) {
        ToastCompat commonToast = ToastCompat.makeText(context, text, duration);
        commonToast.toast.show();
        return commonToast;
    }

    public static ToastCompat showToast(@NonNull Context context, @NonNull CharSequence text, int duration) {
        return showToastText(context, text, duration);
    }

    @CheckReturnValue
    @Nullable
    public static InteractionParams putLogParams(LogParamParser parser, @Nullable String logTag,
            @Nullable InteractionParams interActionParams, @Nullable LogAttribute logAttribute) {
        // No params means nothing to fill, so null is returned.
        if (interActionParams == null) {
            return null;
        }
        // A missing log tag clears the params through the parser and returns null, so the caller
        // must not keep using the object it passed in.
        if (logTag == null) {
            parser.clear(interActionParams);
            return null;
        }
        // log_tag is written before the parsed attributes, so an attribute also named log_tag
        // would replace it.
        interActionParams.put("log_tag", logTag);
        if (logAttribute == null) {
            return interActionParams;
        }
        Map<String, String> logParams = parser.parse(logAttribute);
        if (logParams == null) {
            return interActionParams;
        }
        // Each parsed entry is copied in, replacing any existing value with the same key.
        for (Map.Entry<String, String> entry : logParams.entrySet()) {
            interActionParams.put(entry.getKey(), entry.getValue());
        }
        return interActionParams;
    }

    @CheckReturnValue
    @Nullable
    public static InteractionParams putLogParamsFromRequest(
            BaseFeedRequest baseFeedRequest, LogParamParser parser, @Nullable InteractionParams interActionParams) {
        // Reads both the log tag and the log attribute from the request and hands them to
        // putLogParams.
        return putLogParams(parser, baseFeedRequest.getLogTag(), interActionParams,
                baseFeedRequest.getLogAttribute());
    }

    public static ReportEvent.Builder putSonarParams(ReportEvent.Builder builder, @Nullable Map<String, Object> params,
            PageInfo pageInfo, DataInfoPair<DataInfo> sonarDataInfoPair) {
        // Debug sections and the previous and next data info are added only when the debug switch
        // is on; the builder must be an AutoReportEvent.Builder or the casts fail.
        if (DebugSwitch.isEnabled()) {
            ((AutoReportEvent.Builder) builder).putDebugInfo("SONAR_SECTIONS_DEBUG_INFO", pageInfo.getSectionsDebugInfo());
            ((AutoReportEvent.Builder) builder).putDebugInfo("SCS_DATA_INFO_PREV", sonarDataInfoPair.prev);
            ((AutoReportEvent.Builder) builder).putDebugInfo("SCS_DATA_INFO_NEXT", sonarDataInfoPair.next);
        }
        // A null params map adds nothing; otherwise every entry is added as a report parameter.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                ((AutoReportEvent.Builder) builder).putParam(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    @CheckReturnValue
    @Nonnull
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(@Nonnull Observable<R> lifecycle, @Nonnull R event) {
        // Both arguments are checked for null before RxLifecycle is called.
        FeedModelCache.checkNotNull(lifecycle, "lifecycle == null");
        FeedModelCache.checkNotNull(event, "event == null");
        return RxLifecycle.bindUntilEvent(lifecycle, event);
    }

    @CheckReturnValue
    @Nonnull
    public static <T, R> LifecycleTransformer<T> bindUntilCorrespondingEvent(@Nonnull Observable<R> lifecycle, @Nonnull Function<R, R> correspondingEvents) {
        FeedModelCache.checkNotNull(lifecycle, "lifecycle == null");
        FeedModelCache.checkNotNull(correspondingEvents, "correspondingEvents == null");
        // The lifecycle is multicast with share() before being handed to RxLifecycle, so its
        // subscribers receive events from one upstream subscription.
        Observable<R> sharedLifecycle = lifecycle.share();

        return RxLifecycle.bind(sharedLifecycle, correspondingEvents);
    }

    @GwtCompatible(serializable = true)
    public static <T> Predicate<T> alwaysTrue() {
        // Returns Guava's shared always-true predicate.
        return com.google.common.base.Predicates.alwaysTrue();
    }

    public static <A, B> Predicate<A> predicateForFunction(Predicate<B> predicate, com.google.common.base.Function<A, ? extends B> function) {
        // Tests predicate against function's output: a length function composed with a "greater
        // than 3" predicate accepts "hello".
        return com.google.common.base.Predicates.compose(predicate, function);
    }

    public static <T> Predicate<T> andPredicates(Predicate<? super T> one, Predicate<? super T> two) {
        // Both predicates must be non-null or a NullPointerException is thrown; Guava's and
        // evaluates one before two and stops at the first false.
        if (one != null) {
            if (two != null) {
                List<Predicate<? super T>> components = Arrays.asList(one, two);
                return com.google.common.base.Predicates.and(components);
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    public static <T> Predicate<T> predicateInCollection(Collection<? extends T> target) {
        // Accepts an element when target contains it, so the cost of each test follows target's
        // contains.
        return com.google.common.base.Predicates.in((Collection) target);
    }

    public static <T> FieldSetter<T> declaredFieldRef(Class<T> klass, String fieldName) {
        // getDeclaredField sees only fields declared on klass itself, not inherited ones; a
        // missing field is treated as a programming error and becomes an AssertionError.
        try {
            return new FieldSetter(klass.getDeclaredField(fieldName), null);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    public static File getApkFile(String fileKey, int version) {
        // The file sits in the plugin's version folder: key "feed" with version 3 gives
        // DvaPlugin/feed/3/feed_3.apk.
        return new File(getCacheFile(fileKey, version), String.format("%s_%d.apk", fileKey, version));
    }

    public static CharSequence formatHighlightedResource(Context context, @StringRes int resId, String text, int textColor) {
        String formatString = context.getString(resId);
        // The placeholder's position is taken from the unformatted string; without "%1$s" the raw
        // string is returned with no color.
        int spanStart = formatString.indexOf("%1$s");
        if (spanStart < 0) {
            return formatString;
        }
        // The span starts at the placeholder's old index, so it lines up only while nothing before
        // the placeholder changes length when formatted: "Hi %1$s!" with "Ann" colors characters 3
        // to 6. The flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        SpannableString resolvedString = new SpannableString(context.getString(resId, text));
        CommonHelper.setSpanWithLength(text, spanStart, resolvedString, new ForegroundColorSpan(textColor), spanStart, 33);
        return resolvedString;
    }

    public static CharSequence createClickableSpan(String text, String url,
            RichTextMeta.Param richTextParam, com.google.common.base.Function<RichTextMeta.Param, Void> callback) {

        // Without a link the text is returned plain, with null turned into an empty string.
        if (TextUtil.isEmpty((CharSequence) url)) {
            text = text == null ? "" : text;
            return text;
        }

        text = text == null ? "" : text;
        SpannableString spannableString = new SpannableString(text);

        RichTextClickSpan richTextSpan = new RichTextClickSpan(url, callback, richTextParam);
        // The click span covers the whole text; flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(richTextSpan, 0, spannableString.length(), 17);
        return spannableString;
    }

    public static Integer handleDownloadProgress(PrepareMediaTask instance, Pair progress) throws Exception {
        // progress pairs a percentage with a file path; at 100 the path is stored as the generated
        // file, and the percentage is returned either way.
        if (((Integer) progress.first).intValue() == 100) {
            instance.mGenerationFilePath = (String) progress.second;
            CommonHelper.appendAndLog(
                    CommonHelper.newBuilder("serverProcessing: download over mGenerationFilePath="),
                    instance.mGenerationFilePath, "KSPrepareMediaAPI");
        }
        return (Integer) progress.first;
    }
    
    public static Integer checkRenderId(PrepareMediaTask instance, RenderIdResponse response) throws Exception {
        // An empty render id fails with KSException code -7; otherwise the id is stored and 100
        // signals the step done.
        if (!TextUtils.isEmpty((CharSequence) response.mRenderId)) {
            instance.mRenderId = response.mRenderId;
            return Integer.valueOf(100);
        }
        throw new KSException(-7, "no render id");
    }
    
    public static Integer checkProcessingStatus(PrepareMediaTask instance, PrepareResult result) throws Exception {
        final StringBuilder sb = new StringBuilder();
        sb.append("serverProcessing: loop check ");
        sb.append(result);
        Logger.log("KSPrepareMediaAPI", sb.toString());
        int i = 0;
        // Status 1 marks rendering finished and reports 100.
        final boolean finished = result.mStatus == 1;
        if (finished) {
            instance.mRenderFinished = true;
            return 100;
        }
        // Status 2 means the server is still working: the retry count is incremented and returned
        // as ten points per retry, so the third retry reports 30 and an eleventh would report 110.
        final boolean retry = result.mStatus == 2;
        if (retry) {
            i = 1;
        }
        if (i != 0) {
            CommonHelper.appendIntAndLog(
                    CommonHelper.newBuilder("serverProcessing: loop check retry time="),
                    instance.mRetryCount, "KSPrepareMediaAPI");
            instance.mRetryCount += 1;
            return instance.mRetryCount * 100 / 10;
        }
        // Any other status fails with KSException code -8 carrying the server's error message;
        // buildNetworkErrorResult sets status 3 and so lands here.
        throw new KSException(-8, result.errorMessage);
    }
    
    public static Integer handlePrepareResponse(PrepareMediaTask instance, PrepareTokenResponse response) throws Exception {
        final StringBuilder sb = new StringBuilder();
        sb.append("serverProcessing: get prepare response ");
        sb.append(response);
        Logger.log("KSPrepareMediaAPI", sb.toString());
        // The response is stored before the token check, so it stays on the task even when the
        // empty token throws KSException -7.
        instance.mPrepareResponse = response;
        if (!TextUtils.isEmpty((CharSequence) response.mToken)) {
            return 100;
        }
        throw new KSException(-7, "no file key");
    }
    
    public static Integer checkUploadStatus(PrepareMediaTask instance, UploadProgress uploadProgress) throws Exception {
        // Only the final 100 report must carry a file key, which is then stored; intermediate
        // reports pass through unchecked.
        final boolean finished = uploadProgress.progress == 100;
        if (finished) {
            if (!TextUtils.isEmpty((CharSequence) uploadProgress.fileKey)) {
                instance.mFileKey = uploadProgress.fileKey;
            }
            else {
                throw new KSException(-7, "no file key");
            }
        }
        return uploadProgress.progress;
    }
    
    public static Integer clampProgress(Integer progress) throws Exception {
        // Maps a 0 to 100 percentage into 0 to 20 through getPercentIn: 50 gives 10; values
        // outside 0 to 100 throw instead of being clamped.
        return getPercentIn(progress.intValue(), 0, 20);
    }

    public static <F, T> Iterable<T> transform(Iterable<F> fromIterable, com.google.common.base.Function<? super F, ? extends T> function) {
        if (fromIterable != null) {
            if (function != null) {
                // Guava's transform returns a lazy view, so function runs again on every iteration
                // and sees later changes to fromIterable.
                return com.google.common.collect.Iterables.transform(fromIterable, (com.google.common.base.Function) function);
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    public static <T> T newProxyInstance(Class<T> interfaceType, InvocationHandler handler) {
        if (handler != null) {
            // A class that is not an interface fails with an IllegalArgumentException naming it;
            // the proxy is defined in the interface's own class loader.
            com.google.common.base.Preconditions.checkArgument(interfaceType.isInterface(), "%s is not an interface", interfaceType);
            Object object = Proxy.newProxyInstance(
                    interfaceType.getClassLoader(), new Class<?>[] {interfaceType}, handler);
            return interfaceType.cast(object);
        }
        throw new NullPointerException();
    }

    public static <T> T lastElement(Iterable<T> iterable) {
        // Lists are answered from their end directly, and an empty list throws
        // NoSuchElementException.
        if (iterable instanceof List) {
            List<T> list = (List<T>) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return (T) CommonHelper.getFromEndList(list, -1);
        }

        // Other iterables are walked to the end; an empty one throws NoSuchElementException from
        // the first next().
        Iterator<T> iterator = iterable.iterator();
        T result;
        do {
            result = iterator.next();
        } while (iterator.hasNext());
        return result;
    }

    @NullableDecl
    public static <T> T firstMatchOrDefault(Iterable<? extends T> iterable, Predicate<? super T> predicate, @NullableDecl T defaultValue) {
        // iterable must be non-null (its iterator() is called first) and predicate must be
        // non-null.
        Iterator<? extends T> iterator = iterable.iterator();
        Object result;
        if (iterator == null) {
            throw new NullPointerException();
        }
        if (predicate == null) {
            throw new NullPointerException();
        }
        // Returns the first element that satisfies the predicate, or defaultValue when none does
        // or the iterable is empty.
        do {
            if (!iterator.hasNext()) {
                return defaultValue;
            }
            result = iterator.next();
        } while (!predicate.apply((T) result));
        return (T) result;
    }

    @NullableDecl
    public static <T> T firstOrDefault(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
        // Returns the first element without testing it, or defaultValue when the iterable is
        // empty.
        return com.google.common.collect.Iterators.getNext(iterable.iterator(), defaultValue);
    }

    @Nullable
    public static <T> T getOrNull(List<T> list, int index) {
        // A null list or an index at or past the end gives null; a negative index still reaches
        // list.get and throws.
        return list != null && list.size() > index ? list.get(index) : null;
    }

    public static String ellipsizeText(@StringRes int formatId, String string, TextView textView, float size) {
        Context context = textView.getContext();
        if (context == null) {
            return string;
        }
        String fmt = context.getString(formatId, string);
        float textSize = textView.getPaint().measureText(fmt);
        // If the formatted text already fits, the original string is returned untouched.
        if (textSize < size) {
            return string;
        }
        int length = string.length();
        String result = string;
        // Each pass builds a candidate from the first length characters plus "..." and measures it
        // formatted, one character shorter each time; "abcdef" tries "abcdef...", then "abcde...",
        // and stops at "a..." at the shortest. The result is the unformatted candidate.
        while (textSize > size && length > 0) {
            String newString = CommonHelper.appendSubstring(string, 0, length, new StringBuilder(), "...");
            textSize = textView.getPaint().measureText(context.getString(formatId, newString));
            --length;
            result = newString;
        }
        return result;
    }

    public static String getPendantId(@Nonnull LiveStreamMessages.SCLiveActivityPendant pendant) {
        // A missing pendant id becomes an empty string.
        return TextUtil.emptyIfNull(pendant.pendantId);
    }

    public static String getParamDisplayText(@NonNull RichTextMeta.Param param) {
        int textType = param.mTextType;
        // Type 1 shows its sanitized text value; types other than 1 and 2 show nothing.
        if (textType == 1) {
            return TextUtil.sanitizeText(param.mTextValue);
        }
        String result = "";
        // Type 2 is a user: the alias, looked up only when enabled, wins, then the third-party
        // name, then the text value, so an empty alias and name fall back to mTextValue.
        if (textType == 2) {
            String alias = "";
            if (param.mEnableAlias) {
                alias = SingletonRegistry.get(AliasService.class).getAlias(String.valueOf(param.mUserId));
            }
            String name = alias;
            if (TextUtil.isEmpty((CharSequence) alias)) {
                name = TextUtil.emptyIfNull(param.mThirdPartyName);
            }
            result = name;
            if (TextUtil.isEmpty((CharSequence) name)) {
                result = TextUtil.emptyIfNull(param.mTextValue);
            }
        }
        return result;
    }

    public static String getCutRawText(RichTextMeta meta) {
        // A meta that already holds a cut text returns it, so the replacement runs once per meta.
        if (meta == null) {
            return null;
        }
        // No raw text or no params means nothing can be cut, and null is returned.
        if (!TextUtil.isEmpty((CharSequence) meta.mCutRawText)) {
            return meta.mCutRawText;
        }
        if (TextUtil.isEmpty((CharSequence) meta.mRawText)) {
            return null;
        }
        if (isEmptyCollection((Collection) meta.mParamList)) {
            return null;
        }
        String rawText = meta.mRawText;
        boolean truncated = false;
        // Every key in the raw text is replaced by its display name, so the cut text also resolves
        // keys whose names were short enough.
        for (RichTextMeta.Param param : (List<RichTextMeta.Param>) (List) meta.mParamList) {
            String showName = getParamDisplayText(param);
            // Names longer than the threshold are cut and end with an ellipsis.
            if (param.mTextType == 2
                    && param.mTruncationThreshold > 0
                    && !TextUtil.isEmpty((CharSequence) getParamDisplayText(param))
                    && param.mTruncationThreshold < getParamDisplayText(param).length()
                    && !TextUtil.isEmpty((CharSequence) param.mKeyName)) {
                truncated = true;
                showName = CommonHelper.appendSubstring(showName, 0, param.mTruncationThreshold,
                        new StringBuilder(), "\u2026");
            }
            // Written for each param in turn, so afterwards mRealShowName holds the last param's
            // shown name.
            meta.mRealShowName = showName;
            rawText = rawText.replace(param.mKeyName, showName);
        }
        // Null means no name needed cutting, so callers use the uncut text; with a threshold of 4,
        // "Alexander" is shown as its first four letters plus the ellipsis.
        if (!truncated) {
            return null;
        }
        meta.mCutRawText = rawText;
        return rawText;
    }

    @NonNull
    public static String getClipResizeFileName2(@NonNull QMedia media) {
        CommonHelper.appendTwoAndLog(
                CommonHelper.newBuilder("getClipResizeFileName() called with: media = ["),
                media.path, "]", "KSUtil");

        // An empty path cannot be named and throws IllegalArgumentException.
        if (TextUtil.isEmpty((CharSequence) media.path)) {
            throw new IllegalArgumentException("media.path is empty");
        } else if (media.isImage()) {
            StringBuilder fileNameBuilder = new StringBuilder();
            StringBuilder md5Builder = new StringBuilder();
            // Images are named by hashing a key built from the path and the 1280 size, so the same
            // image at that size always maps to the same .jpg name.
            CommonHelper.appendStrStrIntStr(md5Builder, media.path, "_", 1280, "_");
            md5Builder.append(1280);
            fileNameBuilder.append(HashUtil.hash(md5Builder.toString()));
            fileNameBuilder.append(".jpg");
            return fileNameBuilder.toString();
        } else if (media.isVideo()) {
            StringBuilder fileNameBuilder = new StringBuilder();
            fileNameBuilder.append(HashUtil.hash(media.path));
            String extension = media.path;
            int lastIndex = extension.lastIndexOf(".");
            // Videos hash only the path and keep its extension from the last dot, or use ".mp4"
            // when the path has none.
            fileNameBuilder.append(lastIndex == -1 ? ".mp4" : extension.substring(lastIndex));
            return fileNameBuilder.toString();
        } else {
            // Media that is neither image nor video gets the fixed name "unknow".
            return "unknow";
        }
    }

    @Nullable
    public static String getNameText(@Nullable LiveUserModel userModel) {
        if (userModel == null) {
            return null;
        }
        // Serializes extraData to JSON with the feed Gson configuration; a null model or null
        // extra data gives null.
        return userModel.extraData != null ? FeedGsonConfig.gson.toJson(userModel.extraData) : null;
    }

    /** The key of a search scene's history: the same as its tab's name. */
    public static String getPageKey(SearchSceneSource searchSceneSource) {
        return getSearchTabName(searchSceneSource);
    }

    public static String getSearchTabName(SearchSceneSource searchSceneSource) {
        // TAG and LIVE_STREAM have their own names; every other source, including null, gives
        // "search_aggregate".
        return searchSceneSource == SearchSceneSource.TAG ? "vertical_search_tag" :
                (searchSceneSource == SearchSceneSource.LIVE_STREAM ? "vertical_search_live" : "search_aggregate");
    }

    public static String getReminderText(ChatMessage message, String text) {
        // A null message gives null, not the text argument.
        if (message == null) {
            return null;
        }
        Reminder reminder = message.getReminder();
        // The reminder text is always empty here, so the plain text is returned.
        if (reminder != null && !TextUtil.isEmpty((CharSequence) "")) {
            if (isEmptyCollection((Collection) reminder.items)) {
                return text;
            }
            StringBuilder sb = new StringBuilder();
            ArrayList list = new ArrayList<>(reminder.items);
            Collections.sort(list, ReminderItemComparator.INSTANCE);
            int end = 0;
            try {
                for (ReminderItem item : (ArrayList<ReminderItem>) list) {
                    if (item.start != end) {
                        sb.append("", end, item.start);
                    }
                    if (item.type != 1 && item.type != 3) {
                        if (item.type == 2) {
                            if (isFeatureEnabled(item.userId)) {
                                sb.append("@");
                                sb.append(getConfigValue(item.userId, item.userName));
                            } else {
                                sb.append("", item.start, item.start + item.length);
                            }
                        } else {
                            sb.append("", item.start, item.start + item.length);
                        }
                    } else {
                        sb.append("@");
                        sb.append(AppConfig.getApplication().getResources().getString(2131695089));
                    }
                    end = item.start + item.length;
                }
                sb.append("".substring(end));
            } catch (Exception e) {
                Bugly.postCatchedException(e);
                return message.getText();
            }
            return sb.toString();
        }
        return text;
    }

    @NotNull
    public static final String emptyRangeMessage(@NotNull Object from, @NotNull Object until) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(until, "until");
        StringBuilder sb = new StringBuilder();
        // The bracket and parenthesis show a half-open range: from 5 until 5 gives "Random range
        // is empty: [5, 5)."
        sb.append("Random range is empty: [");
        sb.append(from);
        sb.append(", ");
        sb.append(until);
        sb.append(").");
        return sb.toString();
    }

    /**
     * Null, empty and "..." are replaced by a fixed string resource; any other text has each run
     * of whitespace collapsed to one space, without trimming, so " a\n\tb " becomes " a b ".
     */
    @NotNull
    public static final String normalizeSpaces(@org.jetbrains.annotations.Nullable String text) {
        // 2131691846 is R.string.hug_all_life
        return (text == null || Intrinsics.areEqual((Object) text, (Object) "") || Intrinsics.areEqual((Object) text, (Object) "..."))
                ? CommonUtil.string(2131691846)
                : new Regex("\\s+").replace(text, " ");
    }

    public static String getConfigValue(String key, String defaultValue) {
        // Asks the alias service for key's alias and falls back to defaultValue; formatNameText
        // and getReminderText use it with a user id and name.
        return SingletonRegistry.get(AliasService.class).getAliasOrDefault(key, defaultValue);
    }

    public static String appendQueryParam(String url, String key, String value) {
        String newParameter = CommonHelper.concatThreeB(key, "=", value);
        StringBuilder sb = new StringBuilder(url);
        // A URL without '?' gets "?key=value", one ending in '?' gets just "key=value", and any
        // other gets "&key=value": "a?x=1" becomes "a?x=1&k=v". Key and value are not escaped.
        if (!url.contains("?")) {
            sb.append("?").append(newParameter);
        } else if (url.endsWith("?")) {
            sb.append(newParameter);
        } else {
            sb.append("&").append(newParameter);
        }
        return sb.toString();
    }

    public static String buildFromUrl(@NonNull String url, String from, String extra, String ownerId) {
        // from is always added, as an empty value when null, while photoId and ownerId are added
        // only when non-empty; Uri.Builder escapes the values.
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("from", TextUtil.emptyIfNull(from));
        if (!TextUtils.isEmpty(extra)) {
            builder.appendQueryParameter("photoId", TextUtil.emptyIfNull(extra));
        }
        if (!TextUtils.isEmpty(ownerId)) {
            builder.appendQueryParameter("ownerId", TextUtil.emptyIfNull(ownerId));
        }
        return builder.build().toString();
    }

    public static String formatUs(String formatStr, Object... args) {
        // Locale.US keeps digits and separators the same whatever the device language.
        return String.format(Locale.US, formatStr, args);
    }

    @NonNull
    public static String getStringInLocale(@NonNull Locale locale, @StringRes int resId) {
        // Works by swapping the locale on the application's shared Resources configuration,
        // reading the string, and writing the saved locale back; the restore step keeps the rest
        // of the app in its own language.
        Resources resources = ((Context) AppConfig.getApplication()).getResources();
        Configuration configuration = resources.getConfiguration();
        Locale defaultLocale = configuration.locale;
        configuration.locale = locale;
        resources.updateConfiguration(configuration, null);
        String string = resources.getString(resId);
        configuration.locale = defaultLocale;
        resources.updateConfiguration(configuration, null);
        return string;
    }

    public static <T> ArrayList<T> copyToArrayList(List<T> list) {
        if (list == null) {
            return null;
        }
        // Null stays null; otherwise a new list holds the same element references.
        return new ArrayList<>(list);
    }

    @NonNull
    public static List<Marker> getMarkersInView(@NonNull TextureMapView textureMapView, @NonNull Activity activity, int viewId, int paddingTop) {
        List<Marker> markers;
        // viewId is passed as the visible area's top edge and paddingTop as its bottom offset.
        LatLngBounds visibleBounds = getVisibleBounds(textureMapView, activity, viewId,
                paddingTop);
        if (textureMapView.getMap().getProjection() == null) {
            markers = Collections.emptyList();
        } else if (visibleBounds == null) {
            markers = Collections.emptyList();
        } else {
            markers = textureMapView.getMap().getMarkersInBounds(visibleBounds);
        }

        List<Marker> filteredList = new ArrayList<>();
        // Only hotspot markers are kept, and a new list is returned even when none match.
        if (!isEmptyCollection(markers)) {
            for (Marker marker : markers) {
                if (isHotspotMarker(marker)) {
                    filteredList.add(marker);
                }
            }
        }
        return filteredList;
    }

    public static <T, K> List<K> mapNotNull(Collection<T> collection, Mapper<T, K> mapper) {
        // A null collection gives null, not an empty list.
        if (collection == null) {
            return null;
        }
        List<K> items = new ArrayList<>();
        for (T item : collection) {
            K mapped = mapper.apply(item);
            // Elements the mapper turns into null are dropped; the others keep their order.
            if (mapped != null) {
                items.add(mapped);
            }
        }
        return items;
    }

    public static List<Gift> filterGiftItems(List<GiftPanelItem> giftItemList, boolean isExcludeUnknownGift) {
        // Items are first filtered with GiftItemFilter, then mapped by GiftItemMapper, with
        // unmapped ones dropped by mapNotNull.
        FluentIterable filtered = FluentIterable.from((Iterable) giftItemList).filter(GiftItemFilter.INSTANCE);
        GiftItemMapper mapper = new GiftItemMapper(isExcludeUnknownGift);
        return CommonHelper.toListOf(FluentIterable.from(mapNotNull(filtered.toList(), mapper)));
    }

    public static List<Integer> toIntList(int[] values) {
        List<Integer> arrayList = new ArrayList<>();
        // A null array gives an empty, modifiable list.
        if (values == null) {
            return arrayList;
        }
        int i = 0;
        int length = values.length;
        while (i < length) {
            arrayList.add(Integer.valueOf(values[i]));
            i = i + 1;
        }
        return arrayList;
    }

    @NonNull
    public static <T> List<T> toList(T[] values) {
        // A null or empty array gives a new modifiable list; otherwise Arrays.asList returns a
        // fixed-size view backed by the array, so add and remove throw and writes show through.
        return (values == null || values.length <= 0) ? new ArrayList<>() : Arrays.asList(values);
    }

    @NotNull
    public static final <T> Set<T> optimizeReadOnlySet(@NotNull Set<? extends T> $this$optimizeReadOnlySet) {
        int size = $this$optimizeReadOnlySet.size();
        // An empty set is swapped for Kotlin's shared EmptySet, sets of two or more are returned
        // as they are, and a single element is copied into a new LinkedHashSet.
        if (size == 0) {
            return (Set<T>) (Set) EmptySet.INSTANCE;
        } else if (size != 1) {
            return (Set<T>) $this$optimizeReadOnlySet;
        } else {
            return toLinkedSet($this$optimizeReadOnlySet.iterator().next());
        }
    }

    public static <T> Callable<ConnectableObservable<T>> replayCallable(Observable<T> observable) {
        // Each call() builds a new ConnectableObservable that replays every item to later
        // subscribers and emits nothing until connect() is called.
        return () -> observable.replay();
    }

    public static <T> Callable<ConnectableObservable<T>> bufferedReplayCallable(Observable<T> observable, int bufferSize) {
        // Same as replayCallable but keeps only the last bufferSize items for late subscribers.
        return () -> observable.replay(bufferSize);
    }

    public static <T> Callable<ConnectableObservable<T>> timedBufferedReplayCallable(Observable<T> observable, int bufferSize, long time, TimeUnit unit, Scheduler scheduler) {
        // Keeps at most bufferSize items, each for no longer than time in unit, aged by
        // scheduler's clock.
        return () -> observable.replay(bufferSize, time, unit, scheduler);
    }

    public static <T> Callable<ConnectableObservable<T>> timedReplayCallable(Observable<T> observable, long time, TimeUnit unit, Scheduler scheduler) {
        // Keeps items for time in unit by scheduler's clock, with no count limit.
        return () -> observable.replay(time, unit, scheduler);
    }

    public static SingleSource onUserFetchError(User user, Throwable throwable) throws Exception {
        // Replaces the error with the user's stored name; Single.just rejects null, so mName must
        // be set.
        return Single.just(user.mName);
    }

    public static <T> Action toCompletableHandler(Observer<T> it) {
        // The action is bound to it, so running the action completes that observer.
        return it::onComplete;
    }

    public static <T, S> BiFunction<S, Emitter<T>, S> toBiFunctionEmitter(BiConsumer<S, Emitter<T>> value) {
        // Adapts a state consumer into the generator function form by returning the same state
        // object each time.
        return (state, emitter) -> {
            value.accept(state, emitter);
            return state;
        };
    }

    public static <T, S> BiFunction<S, Emitter<T>, S> toGeneratorEmitter(Consumer<Emitter<T>> value) {
        // Like toBiFunctionEmitter but the consumer sees only the emitter; the state passes
        // through unchanged.
        return (state, emitter) -> {
            value.accept(emitter);
            return state;
        };
    }

    public static <T, U> Function<T, ObservableSource<U>> flatMapIterable(Function<? super T, ? extends Iterable<? extends U>> value) {
        // Each value becomes an Observable over the iterable that value maps to.
        return t -> Observable.fromIterable((Iterable<U>) value.apply(t));
    }

    public static <T, U, R> Function<T, ObservableSource<R>> flatMapWithCombiner(Function<? super T, ? extends ObservableSource<? extends U>> value,
            BiFunction<? super T, ? super U, ? extends R> combiner) {
        // Each inner value u is paired with its outer value t through combiner, so the outer value
        // stays available downstream.
        return t -> Observable.wrap((ObservableSource<U>) value.apply(t)).map(u -> combiner.apply(t, u));
    }

    public static <T, R> Function<Observable<T>, ObservableSource<R>> observeMapOn(Function<? super Observable<T>, ? extends ObservableSource<R>> value, Scheduler scheduler) {
        // Applies the selector to the upstream, then moves delivery onto scheduler.
        return o -> Observable.wrap(value.apply(o)).observeOn(scheduler);
    }

    public static <T, U> Observable<U> fromFlatMap(T value, Function<? super T, ? extends ObservableSource<? extends U>> func) {
        // defer runs func on each subscription, not when the Observable is built.
        return Observable.defer(() -> (ObservableSource<U>) func.apply(value));
    }

    public static ObservableSource prepareFetchFrames(int maxCount, int interval, List list) throws Exception {
        // list must hold MediaItem objects; their paths are gathered in order.
        LinkedList<String> pathList = new LinkedList<>();
        for (MediaItem mediaItem : (List<MediaItem>) list) {
            pathList.add(mediaItem.path);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("prepareMedias: fetchFrame for ");
        sb.append(pathList);
        Logger.info("KSPrepareMediaAPI", sb.toString());
        StringBuilder callSb = new StringBuilder();
        callSb.append("rxFetchMultiFileFrames() called with: paths = [");
        callSb.append(pathList.size());
        callSb.append("], maxCount = [");
        callSb.append(maxCount);
        callSb.append("], interval = [");
        callSb.append(interval);
        callSb.append("]");
        Logger.info("RxFetchFramesApi", callSb.toString());
        // Invalid files are dropped only after the logs above, so the logs list every path given.
        Iterator<String> iterator = pathList.iterator();
        while (iterator.hasNext()) {
            if (!FrameFileUtils.isValidFile(iterator.next())) {
                iterator.remove();
            }
        }
        Observable frames;
        // If no valid path remains, subscribers get an IllegalArgumentException.
        if (pathList.isEmpty()) {
            frames = Observable.error(new IllegalArgumentException("paths is empty"));
        } else {
            // one-element array so the fetch and count callbacks share the remaining frame budget
            int[] remaining = new int[1];
            remaining[0] = maxCount;
            PercentCounter counter = new PercentCounter(pathList.size());
            // concatMap fetches files one at a time in list order on the async pool, and the
            // shared remaining array lets the counting step reduce the budget the later fetches
            // see.
            frames = Observable.fromIterable(pathList).observeOn(ThreadPools.ASYNC)
                    .concatMap((Function) new FrameFetchFunction(remaining, interval))
                    .doOnNext((Consumer) new FrameCountConsumer(remaining))
                    .map((Function) new FrameProgressMapper(counter))
                    .doFinally(FrameFetchCleanup.INSTANCE);
        }
        // Results are delivered on the main thread, where FrameResultConsumer receives the
        // original list.
        return frames.observeOn(ThreadPools.MAIN).doOnNext((Consumer) new FrameResultConsumer(list));
    }

    public static ObservableSource prepareServerToken(ServerEffectTask task, ServerEffectTask other) throws Exception {
        String filePath = task.filePath;
        String argConfig = PreferenceHolder.getArgConfig();
        ServerTokenInfo tokenInfo = task.tokenInfo;
        // The connection config is copied from the token info before the checks below run.
        ConnectionConfig config = new ConnectionConfig();
        config.token = tokenInfo.mToken;
        config.endPoints = new ArrayList<>();
        for (ServerEndPoint endPoint : (List<ServerEndPoint>) (List) tokenInfo.mEndPoints) {
            config.endPoints.add(new ConnectionConfig.EndPoint(endPoint.mHost, endPoint.mPort, endPoint.mProtocol));
        }
        // The token, then the endpoint list, then the argument config are checked, and each
        // failure has its own exception and message.
        if (!TextUtils.isEmpty(tokenInfo.mToken)) {
            if (!tokenInfo.mEndPoints.isEmpty()) {
                if (!StringUtils2.isEmpty(argConfig)) {
                    return TemplateApiService.prepare(filePath, argConfig, config);
                }
                throw new IllegalArgumentException("wrong arg config is empty");
            }
            throw new IllegalStateException("mEndPoints is empty");
        }
        throw new IllegalStateException("mToken is empty");
    }

    public static ObservableSource checkServerProcessing(ServerEffectApi api, ServerEffectTask task) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("serverProcessing loop check: mRenderId=");
        sb.append(task.renderId);
        Logger.info("KSPrepareMediaAPI", sb.toString());
        // Logs the render id and queries its progress once; polling is done by the caller's
        // repeat.
        return api.queryProgress(task.renderId);
    }

    public static ObservableSource startServerGeneration(ServerEffectApi api, String template, String effectName, int type, ServerEffectTask task) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("serverProcessing: start generating token=");
        sb.append(task.tokenInfo.mToken);
        sb.append(" serverEffect=");
        sb.append(task.serverEffect);
        Logger.info("KSPrepareMediaAPI", sb.toString());
        // Starts generation with a one-element token list holding the task's token, plus the
        // template, effect name and media type.
        return api.startGenerate(Collections.singletonList(task.tokenInfo.mToken), template, effectName, type);
    }

    public static ObservableSource resolveRichTextParam(com.google.common.base.Function argName, RichTextMeta.Param param) throws Exception {
        // An enabled alias wins, falling back to the text value when the alias is empty; otherwise
        // a non-empty third-party name is used, else the text value.
        if (param.mEnableAlias) {
            return Observable.just(createClickableSpan(StringUtils2.defaultIfEmpty(
                    SingletonRegistry.get(UserAliasService.class).getAlias(String.valueOf(param.mUserId)),
                    param.mTextValue), param.mLinkUrl, param, argName));
        } else if (!StringUtils2.isEmpty(param.mThirdPartyName)) {
            return Observable.just(createClickableSpan(param.mThirdPartyName, param.mLinkUrl, param, argName));
        } else {
            return Observable.just(createClickableSpan(param.mTextValue, param.mLinkUrl, param, argName));
        }
    }

    public static ObservableSource processServerMedia(String template, PercentResult percentResult, MediaItem tupple) throws Exception {
        // A missing server type or suffix fails at once with a NullPointerException.
        String effectName = tupple.mProcessConfig.mServerProcessType;
        Objects.requireNonNull(effectName);
        String suffix = tupple.mProcessConfig.mSuffix;
        Objects.requireNonNull(suffix);
        StringBuilder sb = new StringBuilder();
        sb.append(".");
        sb.append(suffix);
        String extSuffix = sb.toString();
        // Type 1 is sent for images and 2 for anything else.
        int type = 1;
        if (!tupple.mMedia.isImage()) {
            type = 2;
        }
        QMedia media = tupple.mMedia;
        // The media path is required because the cache name is derived from it.
        if (StringUtils2.isEmpty(media.path)) {
            throw new IllegalArgumentException("media.path is empty");
        } else if (!extSuffix.isEmpty()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(getClipResizeFileName2(media));
            sb2.append("_ser_");
            sb2.append(effectName);
            sb2.append(extSuffix);
            // The cache file joins the resize name, "_ser_", the effect and the suffix under the
            // temporary folder: resize name "ab12.jpg", effect "cartoon" and suffix "png" give
            // <temp>/ab12.jpg_ser_cartoon.png.
            String cachePath = sb2.toString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(getKsTempDir());
            sb3.append("/");
            sb3.append(cachePath);
            String cachePath2 = sb3.toString();
            CommonHelper.logStringsG("getServerGenerationFilePath: path=", cachePath2, "KSUtil");
            // The server works on tupple.path, the already prepared file, not the media's original
            // path.
            String processedPath = tupple.path;
            StringBuilder sb4 = new StringBuilder();
            sb4.append("serverProcessing() called with: serverEffect = [");
            sb4.append(effectName);
            sb4.append("], filepath = [");
            sb4.append(processedPath);
            sb4.append("], desFilePath=");
            sb4.append(cachePath2);
            Logger.debug("KSPrepareMediaAPI", sb4.toString());
            Observable observable;
            // An empty prepared path becomes an error observable rather than a thrown exception.
            if (TextUtils.isEmpty(processedPath)) {
                observable = Observable.error(new IllegalStateException("filepath is empty"));
            } else {
                ServerEffectTask task = new ServerEffectTask(effectName, processedPath);
                boolean cacheHit = false;
                File cacheFile = new File(cachePath2);
                // a generated file younger than one day is reused
                if (cacheFile.isFile() && System.currentTimeMillis() - cacheFile.lastModified() < 86400000L) {
                    cacheHit = true;
                }
                // A cache hit emits the finished task with progress 100 and the cached path, so no
                // network call is made.
                if (cacheHit) {
                    Logger.info("KSPrepareMediaAPI", "serverProcessing: hit cache ".concat(String.valueOf(cachePath2)));
                    task.progress = 100;
                    task.resultPath = cachePath2;
                    observable = Observable.just(task);
                } else {
                    ServerEffectApi api = TemplateApiService.getServerEffectApi();
                    // concatArray runs five stages in order, each starting after the previous
                    // completes: request a token, prepare, start generation, poll progress, then
                    // download into the cache path.
                    observable = Observable.concatArray(new ObservableSource[]{
                            CommonHelper.transformObservable((Observable) api.requestToken())
                                    .map((Function) new ServerTokenMapper(task))
                                    .map((Function) TokenStageMapper.INSTANCE),
                            Observable.just(task).flatMap((Function) new PrepareTokenFunction(task))
                                    .map((Function) new PrepareTokenMapper(task))
                                    .map((Function) PrepareStageMapper.INSTANCE),
                            CommonHelper.transformObservable(Observable.just(task)
                                    .flatMap((Function) new StartGenerationFunction(api, template, effectName, type)))
                                    .map((Function) new GenerationStartMapper(task))
                                    .map((Function) GenerateStageMapper.INSTANCE),
                            CommonHelper.transformObservable(Observable.just(task).delay(2000L, TimeUnit.MILLISECONDS)
                                    .flatMap((Function) new ProgressQueryFunction(api)))
                                    .onErrorReturn((Function) ProgressErrorFunction.INSTANCE)
                                    .map((Function) new ProgressMapper(task))
                                    .repeatUntil(new ProcessingDoneCondition(task))
                                    .doOnComplete(new ProcessingCompleteAction(task))
                                    .map((Function) ProcessStageMapper.INSTANCE),
                            Observable.just(task).flatMap((Function) new DownloadMediaFunction(cachePath2))
                                    .observeOn(ThreadPools.MAIN)
                                    .map((Function) new DownloadResultMapper(task))
                                    .map((Function) DownloadStageMapper.INSTANCE)})
                            .map((Function) new TaskStateMapper(task));
                }
            }
            // Progress is applied on the main thread, then each update is mapped to a media result
            // for tupple.
            return observable.observeOn(ThreadPools.MAIN).doOnNext((Consumer) new ProgressUpdateConsumer(percentResult, tupple)).map((Function) new MediaResultMapper(tupple));
        } else {
            throw new IllegalArgumentException("suffix is empty");
        }
    }

    public static ObservableSource downloadServerMedia(String destPath, ServerEffectTask task) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("serverProcessing download media: mGenerationSuccess=");
        sb.append(task.generationSuccess);
        Logger.info("KSPrepareMediaAPI", sb.toString());
        // The render id from generation is required to download; without it the step throws.
        if (!TextUtils.isEmpty(task.renderId)) {
            String renderId = task.renderId;
            return CachePaths.download(renderId, destPath);
        }
        throw new IllegalArgumentException("no mRenderId");
    }

    @Nonnull
    public static Single<SpannableStringBuilder> buildRichText(RichTextMeta richTextMeta, @Nullable final com.google.common.base.Function<RichTextMeta.Param, Void> argRichTextParam) {
        // A null meta or empty raw text gives an empty builder; a meta without params gives its
        // raw text plain.
        if (richTextMeta == null || StringUtils2.isEmpty(richTextMeta.mRawText)) {
            return Single.just(new SpannableStringBuilder());
        }
        if (CommonUtils.isEmptyCollection(richTextMeta.mParamList)) {
            return Single.just(new SpannableStringBuilder(richTextMeta.mRawText));
        }
        String text = richTextMeta.mRawText;
        final List<RichTextMeta.Param> textFormatList = new ArrayList<>();
        // The params are sorted in place on the meta by where their keys appear in the raw text.
        Collections.sort(richTextMeta.mParamList, new ParamOrderComparator(richTextMeta));
        int i = 0;
        while (true) {
            String remainingText = text;
            if (i >= richTextMeta.mParamList.size()) {
                break;
            }
            // The text is split into segments: the literal before each key, the param itself, and
            // after the last param the remaining tail.
            final RichTextMeta.Param param = richTextMeta.mParamList.get(i);
            if (param != null) {
                if (!StringUtils2.isEmpty(param.mKeyName)) {
                    // Each key is searched in the text left after the previous key, so "Hi {a},
                    // meet {b}!" yields "Hi ", a, ", meet ", b and "!".
                    int index = text.indexOf(param.mKeyName);
                    if (index >= 0) {
                        if (index == 0) {
                            textFormatList.add(param);
                        }
                        if (index > 0) {
                            RichTextMeta.Param frontParam = new RichTextMeta.Param();
                            frontParam.mTextValue = text.substring(0, index);
                            textFormatList.add(frontParam);
                            textFormatList.add(param);
                        }
                        // Null params and params with empty keys keep the text unchanged and add
                        // no segment.
                        int index2 = index + param.mKeyName.length();
                        remainingText = index2 > 0 && text.length() > index2 ? text.substring(index2) : "";
                        if (i == richTextMeta.mParamList.size() - 1) {
                            RichTextMeta.Param tailParam = new RichTextMeta.Param();
                            tailParam.mTextValue = remainingText;
                            textFormatList.add(tailParam);
                        }
                    }
                } else {
                    remainingText = text;
                }
            } else {
                remainingText = text;
            }
            i++;
            text = remainingText;
        }
        // If no key was found in the text, the raw text is returned plain.
        if (CommonUtils.isEmptyCollection(textFormatList)) {
            return Single.just(new SpannableStringBuilder(richTextMeta.mRawText));
        }
        // concatMap keeps segment order while each segment becomes a span; scan appends them into
        // one builder and last emits the final result, or an empty builder when none arrive.
        return Observable.fromIterable(textFormatList).concatMap((Function) new RichTextParamFunction(argRichTextParam))
                .scan(new SpannableStringBuilder(), (BiFunction) SpannableAppender.INSTANCE).last(new SpannableStringBuilder());
    }

    public static void sendSelfGiftMessage(int giftId, int giftQuantity, LiveContext liveContext) {
        // An unknown gift id sends nothing.
        Gift baseGift = GiftStore.findGift(giftId);
        if (baseGift == null) {
            return;
        }
        // The message's last field is a random int from a generator seeded with the current time.
        GiftMessage commentFeed = GiftMessage.createSelfGiftMessage(baseGift.mId, baseGift.mGiftType, giftQuantity, 1,
                new java.util.Random(System.currentTimeMillis()).nextInt());
        // The resolved array gives the slot style at index 0 and the display duration at index 1.
        int[] ints = GiftSlotStyles.resolve(commentFeed);
        commentFeed.mNewGiftSlotStyle = ints[0];
        commentFeed.mDisplayDuration = ints[1];
        ((EventBuilder) commentFeed).mLiveAssistantType = ((Enum) liveContext.assistantTypes.getType(QCurrentUser.me().getId())).ordinal();
        // The message is added to the gift manager first, then the comment listener, if any, is
        // told.
        liveContext.giftMessageManager.addMessage(commentFeed);
        CommentFeedListener listener = liveContext.commentListener;
        if (listener != null) {
            listener.onCommentFeed(commentFeed);
        }
    }

    public static void animateTranslationY(int durationMs, View view, Animator.AnimatorListener listener) {
        // Slides the view up from one measured height below its place to its place; an unmeasured
        // view has height 0 and does not move.
        Animator ofFloat = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{(float) view.getMeasuredHeight(), 0.0f}).setDuration((long) durationMs);
        if (listener != null) {
            ofFloat.addListener(listener);
        }
        ofFloat.start();
    }

    public static void reportSuccessDuration(long startTime) throws Exception {
        // Reports code 7 with the elapsed time on success; the failure variant reports 8.
        DurationLogger.log(7, TimeUtils.currentTime() - startTime);
    }

    public static void reportFailureDuration(long startTime, Throwable argEx) throws Exception {
        // The throwable is not included in the report.
        DurationLogger.log(8, TimeUtils.currentTime() - startTime);
    }

    public static void setClickListenerWithLog(@Nonnull final Activity activity, @Nonnull View view, @Nonnull final String pageName, @javax.annotation.Nullable final Runnable runnable) {
        // The listener receives the activity, page name and optional runnable.
        view.setOnClickListener(new LoggingClickListener(activity, pageName, runnable));
    }

    public static void moveMapToLocation(Activity activity, BaiduMap baiduMap, LatLng latLng) {
        float zoomLevel;
        // Keeps the map's current zoom, or 7.0 while its status is unavailable, matching
        // getMapZoom.
        if (baiduMap == null || baiduMap.getMapStatus() == null) {
            zoomLevel = 7.0f;
        } else {
            zoomLevel = baiduMap.getMapStatus().zoom;
        }
        animateMapToLocation(activity, baiduMap, latLng, zoomLevel);
    }

    public static void animateMapToLocation(Activity activity, BaiduMap baiduMap, LatLng latLng, float zoomLevel) {
        // A null activity or map makes this a no-op.
        if (!(activity == null || baiduMap == null)) {
            int screenHeight = ScreenUtils.getScreenHeight(activity);
            int screenWidth = ScreenUtils.getScreenWidth(activity);
            Point point = new Point();
            // The target is placed at the screen's center: a 1080x2340 screen gives the point
            // (540, 1170).
            point.x = screenWidth / 2;
            point.y = screenHeight / 2;
            // The camera moves over 150 ms.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(zoomLevel).targetScreen(point).build()), 150);
        }
    }

    public static void setFullWidth(Context context, View view) {
        // The view must have MarginLayoutParams or the cast fails; its width becomes
        // getAvailableWidth's result.
        ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParam.width = getAvailableWidth(context);
        view.setLayoutParams(marginParam);
    }

    public static void registerPluginBroadcasts(Context context, Plugin pluginInfo) throws Exception {
        String processName;
        // A plugin with no broadcast list, or a process name that cannot be found, registers
        // nothing.
        if (pluginInfo.getPluginInfo().broadcasts != null) {
            if (!pluginInfo.getPluginInfo().broadcasts.isEmpty() && (processName = getProcessName(context)) != null) {
                for (BroadcastReceiverInfo broadcast : pluginInfo.getPluginInfo().broadcasts) {
                    // A receiver is registered only in its declared process: package name plus its
                    // process suffix, or the main process when the suffix is null, so "app.pkg"
                    // with ":push" matches "app.pkg:push".
                    if (processName.equals(context.getPackageName() + (broadcast.process != null ? broadcast.process : ""))) {
                        StringBuilder sb = new StringBuilder("register broadcast ");
                        sb.append(broadcast);
                        // The receiver class is loaded from the plugin's class loader and created
                        // by its no-argument constructor.
                        BroadcastReceiver receiver = (BroadcastReceiver) pluginInfo.getClassLoader().loadClass(broadcast.name).newInstance();
                        IntentFilter intentFilter = new IntentFilter();
                        for (String action : broadcast.actions) {
                            intentFilter.addAction(action);
                        }
                        // Registered on the context passed in, with a filter holding every
                        // declared action.
                        context.registerReceiver(receiver, intentFilter);
                    }
                }
            }
        }
    }

    public static void animateFadeScaleIn(View view, Animator.AnimatorListener animatorListener) {
        // Alpha rises from 0 to 1 while both scales grow from 0.9 to 1, all together.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{0.9f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{0.9f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{alpha, scaleX, scaleY});
        // The three animations run 300 ms with a decelerate factor of 1.5; the listener is
        // attached before start.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    public static void syncLiveStreamId(LiveStreamFeedWrapper wrapper, QLivePlayConfig qLivePlayConfig) {
        // The server exp tag is copied whenever the entity and its common meta exist, even if the
        // stream id is not changed below.
        if (wrapper.mEntity != null && wrapper.mEntity.mCommonMeta != null) {
            wrapper.mEntity.mCommonMeta.mServerExpTag = qLivePlayConfig.mServerExpTag;
        }

        // The stream id is replaced only when the config has a non-empty id that differs from the
        // wrapper's.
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
        // Verified details decide first: icon types 1, 2 and 3 each have a drawable, and any other
        // type hides the view.
        if (user.mVerifiedDetail != null) {
            switch (user.mVerifiedDetail.mIconType) {
                case 1:
                    iconResourceId = 2131236622;
                    break;
                // Type 2 uses the same drawable as the blue-verified case below, and type 1 the
                // same as the other verified case.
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
            view.setImageResource(user.isBlueVerifiedType() ? 2131237002 : 2131236622);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void installTinkerPatch(ApplicationLike applicationLike, LoadReporter loadReporter, PatchReporter patchReporter, PatchListener patchListener) {
        // A Tinker instance that is already installed is left alone, so repeated calls do nothing.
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
        // Tinker.create registers the built instance before install runs with the launch result
        // intent and the main-process result service.
        Tinker.create(tinker);
        tinker.install(applicationLike.getTinkerResultIntent(), MainProcessResultService.class, upgradePatch);    // install
    }

    public static void updateFollowStatus(@NonNull User user, User.FollowStatus followStatus) {
        // Listeners are notified only when the status really changes.
        if (user.mFollowStatus != followStatus) {
            user.mFollowStatus = followStatus;
            user.notifyChanged();
        }

        // Anyone not followed or requested loses the favorite mark, and fireSync runs in every
        // case.
        if (!user.isFollowingOrFollowRequesting()) {
            user.mFavorited = false;
        }
        user.fireSync();
    }

    public static void updateFollowStatusAndRequesting(@NonNull User user, User.FollowStatus followStatus, boolean requesting) {
        // Changes to the requesting flag or the status set isChanged; clearing the favorite mark
        // alone does not.
        boolean isChanged = false;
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
        // notifyChanged runs once at most, after both fields are updated.
        if (isChanged) {
            user.notifyChanged();
        }
        user.fireSync();
    }


    public static void exportVideoProject(EditorSdk2.VideoEditorProject project, ObservableEmitter<String> emitter) throws Exception {
        EditorSdk2.ExportOptions options = EditorSdk2Utils.createDefaultExportOptions();
        // The export drops the video track from the media file.
        options.discardVideoTrackInMediaFile = true;
        // The output goes to a new .mp4 under the ".video_cache" folder, named by the current time
        // in milliseconds.
        String tempExportPath = new File(SingletonRegistry.get(CacheDirManager.class).getDir(".video_cache"), CommonHelper.appendTimeMillis(new StringBuilder(), ".mp4")).toString();
        ExportTaskNoQueueing exportTaskNoQueueing = new ExportTaskNoQueueing(AppConfig.getInstance().getContext(), project, tempExportPath, options);
        // Export events are forwarded to the emitter through EmitterExportListener.
        exportTaskNoQueueing.setExportEventListener(new EmitterExportListener(emitter));
        exportTaskNoQueueing.run();
        emitter.setCancellable(new ExportTaskCanceller(exportTaskNoQueueing));
    }


    public static void saveTemplateToContext (@NonNull VideoContext videoContext, @NonNull TemplateTaskResult taskResult) {
        // The template info is built from the task result's type, name and session id.
        KuaishanInfo i = new KuaishanInfo();
        i.templateType = taskResult.getTemplateType();
        i.name = taskResult.templateDetail.mName;
        i.sessionId = taskResult.sessionId;

        // Non-numeric template or group ids are logged, and those fields keep their defaults.
        try {
            i.templateId = Integer.parseInt(taskResult.templateDetail.mTemplateId);
            i.groupId = Integer.parseInt(taskResult.templateDetail.mGroupId);
        } catch (NumberFormatException e) {
            Logger.error("KSUtil", e.getMessage());
        }

        // The info object is attached before videoCount is set, but it is the same object, so the
        // later count still reaches the context.
        videoContext.recordInfo.editInfo.kuaiShanInfo = i;
        int videoAsstesCount = 0;
        // Videos are counted only when the template supports video, by matching each media path
        // against the video path pattern.
        if (taskResult.templateDetail.mIsSupportVideo) {
            for (Iterator<QMedia> iterator = taskResult.medias.iterator(); iterator.hasNext(); ) {
                QMedia media = iterator.next();
                if (ViewPaddingUtils.getVideoPathPattern().matcher(media.path).matches()) {
                    videoAsstesCount++;
                }
            }
        }
        i.videoCount = videoAsstesCount;
        // The template's default music is saved only when it has both an id and a name; it is
        // recorded as cloud music with its used start and duration.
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
        // A non-cancelable progress dialog is shown before the cleanup starts.
        final ProgressFragment newInstance = new ProgressFragment();
        newInstance.setProgress(0, 0, false);
        newInstance.setMessage(ResourceHelper.getString(2131695799));
        newInstance.setCancelable(false);
        newInstance.show(((FragmentActivity) gifshowActivity).getSupportFragmentManager(), "");
        // The cleanup runs on the computation scheduler, results arrive on the trivial scheduler,
        // and doFinally closes the dialog after success or failure; the runnable goes to
        // CleanFinishedConsumer.
        Observable.fromCallable(MemoryCleanCallable.INSTANCE).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler).doFinally(new DialogDismissAction(newInstance)).subscribe(new CleanFinishedConsumer(runnable), CleanErrorConsumer.INSTANCE);
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "DIALOG_OUT_OF_MEMORY_CLEAN";
        ClientLogger.logEvent(1, elementPackage, null);
    }

    public static void bindRichText(final EmojiTextView tv, final KwaiMessage message, String content, final Activity activity) {

        // The emoji display handler is installed only when the config flag is enabled.
        if (SingletonRegistry.get(ConfigKey.class).enabled) {
            tv.setKSTextDisplayHandler(new EmojiTextDisplayHandler(tv));
        }
        // Mask 1 is Linkify.WEB_URLS, so web links in the text become clickable.
        tv.setAutoLinkMask(1);
        tv.setLinksClickable(true);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.getKSTextDisplayHandler().setDisplayType(1);
        SpannableString newMessageText = null;
        // Messages without a target type keep their text as it is; others have their mentions
        // rewritten.
        if ((message == null || message.getTargetType() == 0)) {
            newMessageText = new SpannableString(content);
        } else {
            //parse mention
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
            Reminder reminder = message.getReminders();
            if (reminder != null) {
                List<At> atList = reminder.atItems;
                int offset = 0;
                // offset tracks how far earlier replacements moved the text, so later mention
                // positions are shifted by it.
                if (!isEmptyCollection(atList)) {
                    Iterator<At> ii = atList.iterator();
                    while (ii.hasNext()) {
                        At atItem = ii.next();
                        if (atItem == null) {
                            continue;
                        }
                        // mention 开始位置  还在content原始文案中的位置
                        int st = atItem.start;
                        int start = st + offset;
                        // mention 结束位置 此时还在content原始文案中的结束位置
                        int end = atItem.length + start;

                        // Mentions whose range falls outside the current text, or is empty, are
                        // skipped.
                        if (start < 0 || end < 0 || start >= end || stringBuilder.length() < end) {
                            continue;
                        }
                        // The character at start is the '@', so the name is read from start + 1
                        // and must equal the stored name exactly.
                        String at = stringBuilder.subSequence(start + 1, end).toString();

                        if (!StringUtils2.textEquals((CharSequence) at, (CharSequence) atItem.name)) {
                            continue;
                        }
                        StringBuilder sb = CommonHelper.builderOf("@");
                        sb.append(MagicEventLogger.getDisplayName(message.getTarget(), atItem.userId, atItem.name));
                        String combineMentionInfo = sb.toString();
                        stringBuilder.replace(start, end, combineMentionInfo);
                        // Example: in "hi @bob and @amy", @bob at 3 with length 4 becomes
                        // "@Robert" of length 7, so offset grows by 3 and @amy moves from 12 to
                        // 15.
                        offset += combineMentionInfo.length() - atItem.length;
                    }
                }
            }
            newMessageText = new SpannableString(stringBuilder);
        }
        tv.setText(newMessageText);

        // bubble background, padding and link color depend on whether the message was sent by the current user
        if (message != null && CommonHelper.isSelf(message.getSender())) {
            // The sender's own messages use their own background, mirrored padding and link color.
            tv.setBackgroundResource(2131235614);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            final Resources resources = AppConfig.getApplication().getResources();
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
            // The URL spans made by auto-linking are read from the text now shown.
            CharSequence text = tv.getText().toString();
            Spannable spannableText = (Spannable) tv.getText();
            URLSpan[] urls = spannableText.getSpans(0, text.length(), URLSpan.class);
            // With no URL spans the text is left as auto-linking made it.
            if (urls.length == 0) {
                return;
            }
            // The new string is built from plain text, so it carries only the spans added below.
            SpannableString spannable = new SpannableString(text);
            for (final URLSpan span : urls) {
                final String innerUrl = span.getURL();
                // Only http and https links get the message URL span, covering the same range with
                // flag 33, SPAN_EXCLUSIVE_EXCLUSIVE.
                if (innerUrl.startsWith("http://") || innerUrl.startsWith("https://")) {
                    spannable.setSpan(
                            new MessageUrlSpan(innerUrl, activity,
                                    innerUrl, message),
                            spannableText.getSpanStart(span), spannableText.getSpanEnd(span), 33);
                }
            }
            // Auto-linking is switched off while setting the text so it does not add its own spans
            // again, then switched back on.
            tv.setAutoLinkMask(0);
            tv.setText(spannable);
            tv.setAutoLinkMask(1);
        }
    }

    public static void bindIconAndText(KwaiImageView aladdinIcon, TextView aladdinText, AladdinInfo aladdinInfo) {
        // The icon is hidden when there is no info or no icon URLs.
        if (aladdinInfo == null || isNullOrEmpty(aladdinInfo.mIconUrls)) {
            aladdinIcon.setVisibility(View.GONE);
        } else {
            aladdinIcon.setVisibility(View.VISIBLE);
            aladdinIcon.bindUrls(aladdinInfo.mIconUrls);
        }
        // The text view is hidden, when present, if there is no text info; otherwise the text is
        // bound.
        if (aladdinInfo == null || aladdinInfo.mAladdinText == null) {
            if (aladdinText != null) {
                aladdinText.setVisibility(View.GONE);
            }
        } else {
            TextInfo textInfo = aladdinInfo.mAladdinText;
            TextViewUtils.bindText(aladdinText, textInfo.mText);
        }
    }


    public static void bindLiveCoverWidget(KwaiImageView imageView, @Nullable LiveStreamModel liveStreamModel) {
        // A missing model, an empty widget list or a null first widget hides the image.
        if (liveStreamModel == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        if (liveStreamModel.mCoverWidgets == null || liveStreamModel.mCoverWidgets.size() <= 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        LiveCoverWidgetModel widgetModel = liveStreamModel.mCoverWidgets.get(0);

        if (widgetModel == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);

        LiveCoverWidgetType customType = LiveCoverWidgetType.CUSTOM;
        // Widgets of a type other than 1 that have no image URLs use a local icon.
        if (widgetModel.mType != 1 && (widgetModel.mImageUrls == null || widgetModel.mImageUrls.size() <= 0)) {
            LiveCoverWidgetType paidShowType = LiveCoverWidgetType.PAID_SHOW;
            // Type 10 uses the icon for type 0; other types use their own icon.
            if (widgetModel.mType == 10) {
                LivePlugin livePlugin = PluginManager.get(LivePlugin.class);
                LiveCoverWidgetType normalType = LiveCoverWidgetType.NORMAL;
                imageView.setImageResource(livePlugin.getLiveFeedCoverIconDrawableRes(0));
            } else {
                imageView.setImageResource(PluginManager.get(LivePlugin.class).getLiveFeedCoverIconDrawableRes(widgetModel.mType));
            }
        } else {
            // Network images show the type's local icon as placeholder while the URLs load.
            imageView.setPlaceHolderImage(PluginManager.get(LivePlugin.class).getLiveFeedCoverIconDrawableRes(widgetModel.mType));
            List<CDNUrl> cdnUrlList = widgetModel.mImageUrls;
            CDNUrl[] cdnUrls = cdnUrlList.toArray(new CDNUrl[cdnUrlList.size()]);
            imageView.bindUrlArray(cdnUrls, new CoverWidgetImageListener(imageView));
        }

        int leftRightGap = ResourceHelper.getDimensionPixelSize(2131165789);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // Top and left margins are both set to the same gap, and new layout params are applied
        // only when they differ, avoiding needless layout.
        if (lp.topMargin != leftRightGap || lp.leftMargin != leftRightGap) {
            lp.topMargin = leftRightGap;
            lp.leftMargin = leftRightGap;
            imageView.setLayoutParams(lp);
        }
    }


    public static void bindCoverUrls(KwaiImageView coverImageView, List<CDNUrl> coverUrls) {
        // The view's tag must be a String or null; it holds the first URL bound last time.
        String oldTag = (String) coverImageView.getTag();
        // Binding is skipped when the list is empty or its first URL equals the tag, so rebinding
        // the same cover does not reload it.
        if ((coverUrls != null && !coverUrls.isEmpty()) && !coverUrls.get(0).getUrl().equals(oldTag)) {
            coverImageView.bindUrls(coverUrls);
            coverImageView.setTag(coverUrls.get(0).getUrl());
        }
    }

    public static void setMarkerPoi(Marker marker, MapMarkerInfo mapMarkerInfo) {
        // A marker without extra info gets a new Bundle before the POI is stored.
        if (marker.getExtraInfo() == null) {
            marker.setExtraInfo(new Bundle());

        }
        marker.getExtraInfo().putSerializable("key_poi", mapMarkerInfo);
    }


    public static void bindPhotoIcon(@NonNull ImageView photoTypeIcon, @NonNull QPhoto photo, @Nullable PhotoMeta photoMeta, @Nullable ImageMeta imageMeta, @NonNull BaseFeed feed) {
        // The icon follows a priority: chorus, karaoke, article, then for images atlas, long
        // photo, or the plain image icon; without photo meta no icon is shown.
        int photoIcon = 0;
        if (photoMeta != null) {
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
        // Resource 0 means no icon, so the view is hidden.
        if (photoIcon != 0) {
            photoTypeIcon.setVisibility(View.VISIBLE);
            photoTypeIcon.setImageResource(photoIcon);
        } else {
            photoTypeIcon.setVisibility(View.GONE);
        }
        // Atlas and long-photo images are prefetched even when photo meta was null.
        if (imageMeta != null) {
            boolean isAtlas = ImageMetaExt.isAtlasPhotos(imageMeta);
            boolean isLongPhotos = ImageMetaExt.isLongPhotos(imageMeta);
            if (isAtlas || isLongPhotos) {
                ImageMetaImagePrefetchUtil.prefetchAtlas(imageMeta, FeedImageHelper.toPrefetchParam(feed), 0, 1);
            }
        }
    }


    public static void startDetailFromSearch(
            SearchItem searchItem, Fragment context, PhotoDetailParam param, boolean useKBox) {
        List<QPhoto> feeds = null;
        // With useKBox only the K-box feeds are used, and a missing item or K-box leaves feeds
        // null.
        if (useKBox) {
            if (searchItem != null && searchItem.mKBoxItem != null && !isEmptyCollection(searchItem.mKBoxItem.mKBoxFeeds)) {
                feeds = new ArrayList<>(searchItem.mKBoxItem.mKBoxFeeds.size());
                for (int i = 0; i < searchItem.mKBoxItem.mKBoxFeeds.size(); ++i) {
                    SearchFeedItem baseFeed = (SearchFeedItem) searchItem.mKBoxItem.mKBoxFeeds.get(i);
                    QPhoto qPhoto = SearchPhotoHelper.toPhoto(baseFeed);
                    if (qPhoto != null) {
                        feeds.add(qPhoto);
                        SearchParams searchParams = SearchTypoLogger.buildSearchParams(searchItem,
                                SearchTypoLogger.getLogContext(searchItem), i + 1);

                        searchParams.mSourceType = SearchPhotoHelper.getSourceType(baseFeed);

                        SearchPhotoHelper.attachSearchParams(qPhoto, searchParams);
                    }
                }
            }
        } else {
            List<?> items = null;
            // Otherwise template feeds are preferred, then K-box feeds; searchItem must be
            // non-null here.
            if (!isEmptyCollection(searchItem.mTemplateFeeds)) {
                items = searchItem.mTemplateFeeds;
            } else if (searchItem.mKBoxItem != null && !isEmptyCollection(searchItem.mKBoxItem.mKBoxFeeds)) {
                items = searchItem.mKBoxItem.mKBoxFeeds;
            }
            if (!isEmptyCollection(items)) {
                feeds = new ArrayList<>(items.size());
                for (int i = 0; i < items.size(); ++i) {
                    SearchFeedItem baseFeed = (SearchFeedItem) items.get(i);
                    QPhoto qPhoto = SearchPhotoHelper.toPhoto(baseFeed);
                    if (qPhoto != null) {
                        feeds.add(qPhoto);
                        // Each converted photo gets search parameters with its 1-based position in
                        // the source list, so skipped items still count toward later positions.
                        SearchParams searchParams = SearchTypoLogger.buildSearchParams(searchItem,
                                SearchTypoLogger.getLogContext(searchItem), i + 1);

                        searchParams.mSourceType = SearchPhotoHelper.getSourceType(baseFeed);

                        SearchPhotoHelper.attachSearchParams(qPhoto, searchParams);
                    }
                }
            }
        }
        // A null or empty feed list registers nothing and leaves param unchanged.
        openSlidePlay(feeds, context, param);
    }
    public static void putEntranceBadge(ParamsBuilder params, boolean isNewName, boolean isPointEntranceVersion) {
        // "NEW" wins over "RED_POINT"; when both flags are false no badge key is added.
        if (isNewName) {
            params.mParams.put("entrance_badge", StringUtils2.nullToEmpty("NEW"));
        } else if (isPointEntranceVersion) {
            params.mParams.put("entrance_badge", StringUtils2.nullToEmpty("RED_POINT"));
        }
    }

    public static void showPhoneBindDialog(
            BindProgressDialog dialogBuilder, PhoneBindParams params, BindCallback bindCallback, Context[] activity, boolean isOneStepBind) {
        // The progress dialog is dismissed before the bind dialog opens; activity[0] must be a
        // FragmentActivity.
        dialogBuilder.dismiss();
        if (isOneStepBind) {
            OneKeyBindDialogFragment fragment = new OneKeyBindDialogFragment();
            fragment.mBindParams = params;
            fragment.mBindCallback = bindCallback;
            fragment.show(((FragmentActivity) activity[0]).getSupportFragmentManager(), "phone_onekey_bind_dialog");
        } else {
            PhoneBindDialogFragment fragment = new PhoneBindDialogFragment();
            fragment.mBindParams = params;
            fragment.mBindCallback = bindCallback;
            fragment.show(((FragmentActivity) activity[0]).getSupportFragmentManager(), "phone_bind_dialog");
        }
    }

    public static void showBindPresenter(
            BindProgressDialog dialogBuilder, Context[] activity, PhoneBindParams params,
            BindCallback bindCallback, boolean isOneStepBind) {
        // Dismisses the progress dialog, then starts the one-key or the phone bind launcher with
        // padding 0 and the same callback.
        dialogBuilder.dismiss();
        if (isOneStepBind) {
            Singleton.get(OneKeyBindLauncher.class)
                    .init(activity[0])
                    .setBindParams(params)
                    .setPadding(0)
                    .setBindCallback(bindCallback)
                    .start();
        } else {
            Singleton.get(PhoneBindLauncher.class)
                    .init(activity[0])
                    .setBindParams(params)
                    .setPadding(0)
                    .setBindCallback(bindCallback)
                    .start();
        }
    }
    public static void toggleFollowTag(SearchTagItem searchTagItem) {
        // Follows the tag when it is not followed yet and unfollows it otherwise, both with the
        // search-result source.
        if (!searchTagItem.mModel.isFollowed()) {
            PluginManager.get(TagPlugin.class)
                    .followTag(((SearchFeedItem) searchTagItem).mId,
                            FollowSource.SEARCH_RESULT_TAG);
        } else {
            PluginManager.get(TagPlugin.class)
                    .unfollowTag(((SearchFeedItem) searchTagItem).mId,
                            FollowSource.SEARCH_RESULT_TAG);
        }
    }

    public static void applyGiftMagicFace(GiftMessage context) {
        // The magic face id is set only when the lookup returns a valid id.
        long id = MagicFaceGiftHelper.findMagicFaceId(context.mEffectKey, context.mGiftId);
        if (MagicFaceGiftHelper.isValidMagicFaceId(id)) {
            context.mMagicFaceId = id;
        }
    }

    public static void showLiveGuestActivity(@Nonnull LiveContext context, @NonNull UserInfo user, @Nullable Map<String, String> params,
                                      @Nullable String subtitle) {
        // The subtitle flag tells the profile card whether a subtitle was given.
        context.mUserProfileManager.showUserProfile(new UserRelationState(user), ProfileCardSource.LIVE_GUEST_ACTIVITY, 39,
                false,
                112, !TextUtils.isEmpty(subtitle),
                new LiveProfileLogger.ExtraInfo(params, subtitle));
    }

    public static void sendGuestInfo(@Nonnull LiveContext context, @Nonnull UserInfo user, @Nullable Map<String, String> params,
                              @Nullable String title, int source) {
        // The builder starts with null as the third argument and the given source.
        LiveProfileParams.Builder builder = LiveProfileHelper.createBuilder(context, user, null, source);
        // Empty params and an empty title keep the builder's defaults, and nothing is bound when
        // there is no view controller.
        if (!isMapEmpty(params)) {
            builder.mExtraParams = params;
        }
        if (!TextUtils.isEmpty(title)) {
            builder.mTitle = title;
        }
        LiveViewController viewController = context.mProfileViewController;
        if (viewController != null) {
            viewController.bindViewModel(builder.build());
        }
    }
    public static void recordPrepareMediaPath(PercentResult result, MediaItem mediaItem) throws Exception {
        // result.mResult must be a Map from original media path to result path. A repeated path
        // replaces the earlier entry. copyResizedResults reads these entries.
        String oldPath =
                ((Map<String, String>) result.mResult).put(mediaItem.mMedia.path, mediaItem.mResultPath);
    }

    public static void putServerResult(PercentResult result, MediaItem mediaItem, ServerProcessResponse response) throws Exception {
        // Only status 100 stores a result, keyed by the media key that applyServerProcessResult
        // later reads; a null result throws.
        boolean isSuccess = response.mStatus == 100;
        if (isSuccess) {
            ((Map<String, String>) result.mResult).put(mediaItem.getMediaKey(), Objects.requireNonNull(response.mResult));
            CommonHelper.logStringF(CommonHelper.newBuilderFromString("prepareMedias: get server result task=").append(mediaItem)
                    .append(" "), response.mResult, "KSPrepareMediaAPI");
        }
    }

    public static void copyResizedResults(PercentResult result, List<MediaItem> allResized) throws Exception {
        Logger.info("KSPrepareMediaAPI", "prepareMedias: doOnComplete");
        // Nothing is copied when no result map exists.
        if (result.mResult == null) {
            return;
        }

        // Items are looked up by their original media path; those without an entry keep their
        // current result path.
        for (MediaItem mediaItem : allResized) {
            String resizedPath = ((Map<String, String>) result.mResult).get(mediaItem.mMedia.path);
            if (resizedPath != null) {
                Logger.info("KSPrepareMediaAPI", "prepareMedias: copy resize result task=" + mediaItem);
                mediaItem.mResultPath = resizedPath;
            }
        }
    }

    public static void confirmAssetProcessing(ServerProcessingTip showReporter, Runnable callback,
                                       PopupDialog popupDialog, View view) {
        // Checking the box stops the tip from showing again; the checked state itself is saved
        // every time.
        if (showReporter.mChecked) {

            CommonHelper.savePrefBoolean(PreferenceHolder.sPreferences, "asset_server_processing_tip_show", false);
        }
        // The click is logged before the callback runs.
        boolean checked = showReporter.mChecked;
        SharedPreferences.Editor editor = PreferenceHolder.sPreferences.edit();
        editor.putBoolean("asset_server_processing_dialog_checked", checked);
        editor.apply();

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PRODUCE_CONFIRM";
        ClientLogger.logClickEvent(1, elementPackage, null);

        callback.run();
    }
    /**
     * 测量{@code componentTree}的尺寸, 并把结果保存到{@code size}中.
     *
     * @param context             上下文
     * @param widthSpec           宽度的测量规格
     * @param heightSpec          高度的测量规格
     * @param size                输出结果
     * @param componentTree       要被测量的{@link ComponentTree}
     * @param measureComponents   一棵component树
     * @param rootWrapperInTree   componentTree中的根节点是否是Wrapper节点;
     */
    public static void measureComponentTree(
            LayoutContext context,
            int widthSpec,
            int heightSpec,
            MeasuredSize size,
            ComponentTree componentTree,
            LayoutComponent measureComponents,
            boolean rootWrapperInTree) {
        // By default the given component is measured as it is.
        LayoutComponent component = measureComponents;
        // When the root is a wrapper, the component is wrapped and given the spec's height as its
        // pixel height.
        if (rootWrapperInTree) {
            WrapperComponent.Builder wrapperBuilder = WrapperComponent.create(context);
            // Required argument 0 is marked set so the required-argument check below passes.
            wrapperBuilder.mRequired.set(0);
            wrapperBuilder.mWrapper.mDelegate = measureComponents;
            int height = View.MeasureSpec.getSize(heightSpec);
            ((LayoutComponent.Builder) wrapperBuilder).mComponent.getOrCreateProps().heightPx(height);
            LayoutComponent.Builder.checkRequiredArgs(1, wrapperBuilder.mRequired, WrapperComponent.Builder.REQUIRED_ARG_NAMES);
            component = wrapperBuilder.mWrapper;
        }

        // Measured with an unspecified height, so the tree reports its natural height.
        componentTree.setRootAndSizeSpec(
                component,
                widthSpec,
                View.MeasureSpec.makeMeasureSpec(
                        /* size */ 0,
                        View.MeasureSpec.UNSPECIFIED),
                size);

        // The height is then fitted to the spec: EXACTLY uses the spec size, AT_MOST caps it
        // (natural 620 under 500 gives 500), and UNSPECIFIED keeps the natural height.
        switch (View.MeasureSpec.getMode(heightSpec)) {
            case View.MeasureSpec.EXACTLY:
                size.height = View.MeasureSpec.getSize(heightSpec);
                break;
            case View.MeasureSpec.AT_MOST:
                size.height = Math.min(View.MeasureSpec.getSize(heightSpec), size.height);
                break;
        }
    }
    public static <K, V> void readMultimap(
            Multimap<K, V> multimap, ObjectInputStream stream, int distinctKeys)
            throws IOException, ClassNotFoundException {
        // writeMultimap writes the number of keys first, so the caller reads that int and passes
        // it as distinctKeys.
        for (int i = 0; i < distinctKeys; i++) {
            K key = (K) stream.readObject();
            // Guava's multimap get returns a live collection, so adding to values fills the
            // multimap.
            Collection<V> values = multimap.get(key);
            int valueCount = stream.readInt();
            for (int j = 0; j < valueCount; j++) {
                V value = (V) stream.readObject();
                values.add(value);
            }
        }
    }

    public static <K, V> void writeMultimap(Multimap<K, V> multimap, ObjectOutputStream stream)
            throws IOException {
        // Layout: key count, then for each key the key, its value count and its values, as
        // readMultimap reads them back.
        stream.writeInt(multimap.asMap().size());
        for (Map.Entry<K, Collection<V>> entry : multimap.asMap().entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeInt(entry.getValue().size());
            for (V value : entry.getValue()) {
                stream.writeObject(value);
            }
        }
    }
    public static void cancelOutOfMemoryDialog(Runnable callback, PopupDialog popupDialog,
                                        View view) {
        // The callback runs first, then a toast is shown through getPlainText and the cancel is
        // logged.
        callback.run();
        getPlainText(2131692048);
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "DIALOG_OUT_OF_MEMORY_CANCEL";
        ClientLogger.logClickEvent(1, elementPackage, null);
    }
    public static void blendFace(String source, String target, ObservableEmitter<String> em) throws Exception {
        // The source is decoded within 1280 by 1280 pixels.
        Bitmap targetBmp = BitmapUtil.decodeBitmap(source, 1280, 1280, false);
        // Disposal is checked between the costly steps, and each early return after decoding
        // recycles the bitmaps it holds.
        if (em.isDisposed()) {
            Logger.info("KSPrepareMediaAPI", "faceBlend:1 has disposed return ");
            return;
        }
        // A failed decode reports KSException -32 through the emitter.
        if (targetBmp == null) {
            em.onError(new KSException(-32, CommonHelper.concatTwo("load bitmap failed ", source)));
            return;
        }

        // Face detection runs on the decoded bitmap on the calling thread.
        YCNNModelInfo.KSFaceDetectOut faceOutput = detectFaces(targetBmp);

        Logger.info("KSPrepareMediaAPI", CommonHelper.newBuilderFromString("faceBlend: getFaceDetect face num=")
                .append(faceOutput.faces.size()).toString());
        if (em.isDisposed()) {
            targetBmp.recycle();
            Logger.info("KSPrepareMediaAPI", "faceBlend:2 has disposed return ");
            return;
        }
        // No face reports code -4, which handleServerException turns into its own toast.
        if (faceOutput.faces.isEmpty()) {
            targetBmp.recycle();
            em.onError(new KSException(-4, CommonHelper.concatTwo("no face ", source)));
            return;
        }
        // Only the first face is converted, even when more are found.
        YCNNModelInfo.KSFaceInfo inputFace = faceOutput.faces.get(0);

        Logger.info("KSUtil", "mmuFaceFromYCNNFace: face=" + inputFace);
        MmuFace.Builder mmuFaceBuilder = MmuFace.newBuilder();
        mmuFaceBuilder.setYaw(inputFace.yaw);
        mmuFaceBuilder.setPitch(inputFace.pitch);
        mmuFaceBuilder.setRoll(inputFace.roll);
        MmuRect.Builder rectBuilder = MmuRect.newBuilder();
        rectBuilder.setTop(inputFace.top);
        rectBuilder.setLeft(inputFace.left);
        // Bottom and right are built from top plus height and left plus width.
        rectBuilder.setBottom(inputFace.top + inputFace.height);
        rectBuilder.setRight(inputFace.left + inputFace.width);
        mmuFaceBuilder.setRect(rectBuilder);

        // Each landmark becomes a point in the same order.
        for (int j = 0; j < inputFace.pos.size(); ++j) {
            MmuPoint.Builder pointBuilder = MmuPoint.newBuilder();
            pointBuilder.setX(inputFace.pos.get(j).xPos);
            pointBuilder.setY(inputFace.pos.get(j).yPos);
            mmuFaceBuilder.addPoints(pointBuilder);
        }
        MmuFace mmuFace = mmuFaceBuilder.build();

        if (em.isDisposed()) {
            Logger.info("KSPrepareMediaAPI", "faceBlend:3 has disposed return ");
            targetBmp.recycle();
            return;
        }

        Logger.info("KSUtil", "getMmuResourceConfig() called with: resourcePath = [" + target + "]");
        // The resource path is checked only after the face work; the checks below throw instead of
        // calling onError, each with its own code: -3, -30, -30 and -31.
        if (StringUtils2.isEmpty((CharSequence) target)) {
            throw new RuntimeException("wrong arg resourcePath is empty");
        }

        MmuResourceConfig.Builder mmuResourceConfigBuilder = MmuResourceConfig.newBuilder();

        String landmarkPath = EffectResourceManager.getResourcePath(EffectResources.LANDMARK.mResource);
        if (CommonHelper.fileExists(landmarkPath)) {
            mmuResourceConfigBuilder.setYcnnModelPath(landmarkPath);
        } else {
            throw new KSException(-3, CommonHelper.concatTwo("cant find landmark file=", landmarkPath));
        }

        String mmuFacemodelPath = EffectResourceManager.getResourcePath(EffectResources.MMU_FACE_MODEL.mResource);
        if (CommonHelper.fileExists(mmuFacemodelPath)) {
            mmuResourceConfigBuilder.addMmuModelPath(mmuFacemodelPath);
        } else {
            throw new KSException(-30, CommonHelper.concatTwo("cant find mmu file=", mmuFacemodelPath));
        }
        String mmuBaseWhitePath = EffectResourceManager.getResourcePath(EffectResources.MMU_BASE_WHITE.mResource);
        if (CommonHelper.fileExists(mmuBaseWhitePath)) {
            mmuResourceConfigBuilder.addMmuModelPath(mmuBaseWhitePath);
        } else {
            throw new KSException(-30, CommonHelper.concatTwo("cant find mmuBaseWhitePath file=", mmuBaseWhitePath));
        }

        File resourceFile = new File(target);
        if (resourceFile.exists()) {
            mmuResourceConfigBuilder.setResourcePath(target);
        } else {
            throw new KSException(-31, CommonHelper.concatTwo("cant find resource file=", target));
        }

        MmuResourceConfig mmuResourceConfig = mmuResourceConfigBuilder.build();
        Logger.info("KSPrepareMediaAPI", "faceBlend: get MmuResourceConfig");

        // The face replacement uses the engine's face-replace configuration; the input bitmap is
        // recycled right after.
        Bitmap dest = MmuPlugin.getFaceReplacedBitmap(targetBmp, mmuFace, mmuResourceConfig,
                KSEngineConfig.getFaceReplaceConfig());
        targetBmp.recycle();

        if (em.isDisposed()) {
            Logger.info("KSPrepareMediaAPI", "faceBlend:4 has disposed return ");
            if (dest != null) {
                dest.recycle();
            }
            return;
        }

        // A null result reports KSException -34.
        if (dest == null) {
            em.onError(new KSException(-34, CommonHelper.concatTwo("blend failed ", source)));
            return;
        }
        String saveDir = getKsTempDir();
        // The file name is a digest of target plus source, so blending the same pair again
        // overwrites the same file.
        String destName = HashUtil.digest(target + source) + ".jpg";
        File destFile = BitmapUtil.saveBitmap(dest, CommonHelper.newBuilderFromString(saveDir).append(File.separator).append(destName).toString(), 100);
        Logger.info("KSPrepareMediaAPI", "faceBlend: save dest result to " + destFile);
        if (em.isDisposed()) {
            Logger.info("KSPrepareMediaAPI", "faceBlend:5 has disposed return ");
            dest.recycle();
            return;
        }
        // A file that was not written reports KSException -33.
        if (!destFile.exists()) {
            em.onError(new KSException(-33, CommonHelper.concatTwo("no face ", source)));
            return;
        }
        // On success the saved path is emitted once, then the stream completes.
        em.onNext(destFile.getAbsolutePath());
        em.onComplete();
    }
    public static void logError(@Nullable Throwable throwable, @NonNull String message) {
        // The message is wrapped in brackets: "boom" becomes "[boom]".
        logDebug(throwable, "[%1$s]", message);
    }
    public static void logDebug(@Nullable Throwable throwable, @NonNull String message,
                                Object... args) {
        // Nothing is logged outside debug builds; a non-null throwable adds an error line with the
        // same text before the debug line.
        if (DebugConfig.DEBUG) {
            if (throwable != null) {
                Logger.error("LocalEntrance", String.format(message, args));
            }
            Logger.debug("LocalEntrance", String.format(message, args));
        }
    }
    public static <T> void filterCollection(Collection<T> collection,
                                            RedDotListener<T> detector) {
        // Removes, in place, every element the detector rejects; the iterator must support remove.
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            T element = iterator.next();
            if (!detector.evaluate(element)) {
                iterator.remove();
            }
        }
    }
    public static void openSlidePlay(List<QPhoto> items, Fragment fragment, PhotoDetailParam param) {
        // An empty or null list does nothing; otherwise the list is registered under an id made
        // for the fragment, and param gets that id and business type 7.
        if (!isEmptyCollection(items)) {
            SearchPhotoPageList source = new SearchPhotoPageList(items);
            String id = SlidePlayIdGenerator.generate(fragment);
            SlidePageListManager.register(
                    new SearchSlidePageList(source, id, SlideMediaType.ALL));
            param.setSlidePlayId(id)
                    .setBizType(7);
        }
    }
    public static void applyServerProcessResult(List<MediaItem> transcodes, PercentResult result)
            throws Exception {
        // Only items with both a server process type and its arguments take a server result.
        for (MediaItem mediaItem : transcodes) {
            if (TextUtils.isEmpty(mediaItem.mProcessConfig.mServerProcessType)
                    || TextUtils.isEmpty(mediaItem.mProcessConfig.mServerProcessArgs)) {
                continue;
            }

            // The key matches the one putServerResult writes; a missing entry throws a
            // NullPointerException.
            String serverUrl = ((Map<String, String>) result.mResult).get(mediaItem.getMediaKey());
            Objects.requireNonNull(serverUrl);
            mediaItem.mResultPath = serverUrl;
            Logger.info("KSPrepareMediaAPI", "prepareMedias: serverProcess copy resize result task=" + mediaItem);
        }
    }
    /** 仅仅是改正路径 */
    public static void applyClipExportResults(List<MediaItem> allControllers, ProgressResult result)
            throws Exception {
        // Paths are updated only once all exports are complete.
        if (!((PercentResult) result).isComplete()) {
            return;
        }

        List<String> curLocalFiles = result.getResults();
        CommonHelper.logListSize(curLocalFiles,
                CommonHelper.newBuilderFromString("prepareMedias: clipExport over allExport size="),
                "KSPrepareMediaAPI");

        // Results line up with the items by index, so the result list must be at least as long as
        // allControllers.
        for (int i = 0; i < allControllers.size(); ++i) {
            MediaItem old = allControllers.get(i);
            String export = curLocalFiles.get(i);

            // An unchanged path means nothing was exported for that item, so its result path is
            // kept.
            if (old.mMedia.path.equals(export)) {
                CommonHelper.logStringF(CommonHelper.newBuilderFromString("prepareMedias: no export action for ")
                        , old.mMedia.path, "KSPrepareMediaAPI");
            } else {
                old.mResultPath = export;
            }
        }
    }
    // Cached name of the current process.

    public static <T> void removeMatchingInRange(List<T> list, Predicate<? super T> predicate, int start, int end) {
        // Elements after end are tested from the back, so removals do not shift indexes not yet
        // visited; the element at end itself is kept without testing.
        for (int index = list.size() - 1; index > end; --index) {
            if (!predicate.apply(list.get(index))) continue;
            list.remove(index);
        }
        // Every slot from start up to end is removed; removeAllMatching passes its write and read
        // positions, so these slots hold matched or already-copied elements.
        for (int index = end - 1; index >= start; --index) {
            list.remove(index);
        }
    }

    public static <T> void subscribeBlocking(ObservableSource<? extends T> source) {
        // The receiver counts down once on error or completion, which releases the wait below.
        BlockingIgnoringReceiver receiver = new BlockingIgnoringReceiver();
        LambdaObserver observer = new LambdaObserver(Functions.emptyConsumer(), receiver, receiver, Functions.emptyConsumer());
        source.subscribe(observer);
        // A count of 0 means the source already finished during subscribe, so no wait is needed.
        if (receiver.getCount() != 0L) {
            try {
                receiver.await();
            }
            catch (InterruptedException interruptedException) {
                // An interrupt disposes the subscription, restores the thread's interrupt flag and
                // throws IllegalStateException.
                observer.dispose();
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for subscription to complete.", interruptedException);
            }
        }
        // A stored error is rethrown: runtime exceptions and errors as they are, checked ones
        // wrapped by ExceptionHelper.wrapOrThrow.
        Throwable throwable = receiver.error;
        if (throwable != null) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    public static <T> void subscribeWithCallbacks(ObservableSource<? extends T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        ObjectHelper.requireNonNull(onNext, "onNext is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        LambdaObserver observer = new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer());
        // The callbacks run on the calling thread, which blocks until the source terminates.
        CommonUtils.subscribeAndIterate(source, observer);
    }

    // Blocks the calling thread and relays the queued notifications to the observer.
    public static <T> void subscribeAndIterate(ObservableSource<? extends T> source, Observer<? super T> observer) {
        // Notifications are queued by the blocking observer and replayed to observer on this
        // thread.
        LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        BlockingObserver blockingObserver = new BlockingObserver(queue);
        // observer receives the blocking observer as its disposable, so disposing it stops the
        // loop.
        observer.onSubscribe(blockingObserver);
        source.subscribe(blockingObserver);
        Object value;
        do {
            if (blockingObserver.isDisposed()) {
                return;
            }
            // A queued item is taken at once; otherwise the thread waits, and an interrupt
            // disposes and reports the InterruptedException to observer.
            value = queue.poll();
            if (value == null) {
                try {
                    value = queue.take();
                }
                catch (InterruptedException interruptedException) {
                    blockingObserver.dispose();
                    observer.onError(interruptedException);
                    return;
                }
            }
        } while (!blockingObserver.isDisposed() && source != BlockingObserver.TERMINATED && !NotificationLite.acceptFull(value, observer));
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            // A null message becomes the text "null".
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static boolean isNearlyEqual(double first, double second) {
        // Equal within an absolute difference of about 1.0e-7, the value of the float literal
        // 1e-7f.
        return Math.abs(first - second) < 1.0000000116860974e-07;
    }

    public static boolean isPrecedingIndex(int index, int other) {
        // True when other comes directly before index: (5, 4) is true and (5, 3) false.
        return other == index - 1;
    }

    public static boolean getBooleanExtraSafe(@NonNull Intent intent, String name, boolean defaultValue) {
        try {
            // Same guard as the other extra readers; this one logs through LogUtils and returns
            // defaultValue.
            return intent.getBooleanExtra(name, defaultValue);
        }
        catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("throw exception when getBooleanExtra\uff0cwith intent.getExtras() = ");
            stringBuilder.append((Object)intent.getExtras());
            stringBuilder.append(" ,name: ");
            stringBuilder.append(name);
            LogUtils.logError("IntentUtils", stringBuilder.toString(), runtimeException);
            return defaultValue;
        }
    }

    public static boolean hasGift(GiftPanelItem giftPanelItem) {
        boolean result = giftPanelItem != null && giftPanelItem.getGift() != null;
        return result;
    }

    public static boolean canComment(QCurrentUser qCurrentUser) {
        // Commenting is allowed when the user allows it or when the comment switch is not
        // restricted.
        return qCurrentUser.isAllowComment() || !CommentSwitch.isRestricted();
    }

    public static boolean isTransformEmpty(EditorSdk2.CropOptions cropOptions) {
        boolean result = cropOptions == null || cropOptions.transform == null;
        return result;
    }

    public static boolean hasVideoCoverRatio(@Nonnull VideoDraft videoDraft) {
        if (((CoverDraft)videoDraft).getCover() == null) {
            return false;
        }
        return !StringUtils2.isEmpty(((Cover)((CoverDraft)videoDraft).getCover()).getVideoCoverParam().getVideoCoverRatio());
    }

    public static boolean canAffordGift(Gift gift) {
        // Virtual gifts are priced by their virtual price; a balance equal to the price is enough.
        int price = gift.isVirtualGift() ? gift.mVirtualPrice : gift.mPrice;
        return Singleton.get(WalletState.class).getBalance() >= price;
    }

    public static boolean isFragmentAdded(@Nullable PageFragment fragment) {
        boolean result = fragment != null && ((Fragment)fragment).isAdded();
        return result;
    }

    public static boolean isEnabledOrCountReached(app.live.core.api.model.ProgressState state) throws Exception {
        // True once the state is completed, or when its count is 10 or more: a count of 9 gives
        // false.
        boolean completed = state.completed;
        boolean result = true;
        if (completed) {
            return true;
        }
        if (state.count < 10) {
            result = false;
        }
        return result;
    }

    public static <T> boolean anyMatches(Iterable<T> iterable, Predicate<? super T> predicate) {
        // The scan stops at the first match.
        return Iterators.indexOf(iterable.iterator(), predicate) != -1;
    }

    public static boolean elementsEqual(Iterable<?> iterable, Iterable<?> other) {
        // Collections of different sizes differ at once; otherwise elements are compared pairwise
        // in order, so [1, 2] and [2, 1] differ.
        if (iterable instanceof Collection && other instanceof Collection && ((Collection)iterable).size() != ((Collection)other).size()) {
            return false;
        }
        return Iterators.elementsEqual(iterable.iterator(), other.iterator());
    }

    public static boolean asBoolean(Object value) {
        boolean result = false;
        // Null is false, a Boolean gives its value, and any other type throws ClassCastException
        // naming its class.
        if (value == null) {
            return false;
        }
        if (!(value instanceof Boolean)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(value.getClass().getName());
            stringBuffer.append(" can not be converted to boolean");
            throw new ClassCastException(stringBuffer.toString());
        }
        result = (Boolean)value;
        return result;
    }

    @CanIgnoreReturnValue
    public static <T> boolean addAllElements(Collection<T> collection, Iterable<? extends T> iterable) {
        // Collections use addAll directly; other iterables are copied element by element, and a
        // null iterable throws.
        if (iterable instanceof Collection) {
            return collection.addAll((Collection)iterable);
        }
        if (iterable != null) {
            return Iterators.addAll(collection, iterable.iterator());
        }
        throw null;
    }

    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        boolean result = map == null || map.isEmpty();
        return result;
    }

    // Serves sources that are Callable scalars directly; returns false for any other source.
    public static <T, R> boolean tryScalarFlatMap(ObservableSource<T> source, Observer<? super R> observer, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        // Returns true whenever source is Callable, meaning the observer has been served here and
        // must not be subscribed again.
        if (!(source instanceof Callable)) {
            return false;
        }
        T value;
        try {
            // A failing call() sends the error to the observer.
            value = ((Callable<T>)source).call();
        }
        catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, observer);
            return true;
        }
        // A null value from the Callable means empty, so the observer just completes.
        if (value == null) {
            EmptyDisposable.complete(observer);
            return true;
        }
        ObservableSource<? extends R> mapped;
        try {
            // A null from the mapper is an error for the observer.
            mapped = (ObservableSource<? extends R>)ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null ObservableSource");
        }
        catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, observer);
            return true;
        }
        // A mapped source that is not a scalar is subscribed directly.
        if (!(mapped instanceof Callable)) {
            mapped.subscribe(observer);
            return true;
        }
        R scalar;
        try {
            scalar = ((Callable<R>)mapped).call();
        }
        catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, observer);
            return true;
        }
        if (scalar == null) {
            EmptyDisposable.complete(observer);
            return true;
        }
        // A scalar result is delivered through a ScalarDisposable that emits the value and
        // completes.
        ObservableScalarXMap.ScalarDisposable<R> disposable = new ObservableScalarXMap.ScalarDisposable<>(observer, scalar);
        observer.onSubscribe(disposable);
        disposable.run();
        return true;
    }

    public static boolean containsInt(int[] values, int target) {
        // A null array contains nothing.
        if (values == null) {
            return false;
        }
        int length = values.length;
        int index = 0;
        while (index < length) {
            if (values[index] == target) {
                return true;
            }
            ++index;
        }
        return false;
    }

    public static <T> boolean containsElement(T[] array, T element) {
        int index = 0;
        while (true) {
            if (index >= array.length) {
                index = -1;
                break;
            }
            // element must be non-null, since its equals is called; null slots in the array are
            // fine.
            if (element.equals(array[index])) break;
            ++index;
        }
        boolean result = index != -1;
        return result;
    }

    public static <T> T[] concatArrays(Class<T> type, T[] ... arrays) {
        // The total length is summed first, then each array is copied in order: [a, b] and [c]
        // give [a, b, c].
        int length = 0;
        for (T[] array : arrays) {
            length += array.length;
        }
        // The result's component type is type, not the arrays' runtime type.
        T[] result = (T[])Array.newInstance(type, length);
        int offset = 0;
        for (T[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    @GwtIncompatible
    public static <T> T[] toTypedArray(Iterable<? extends T> iterable, Class<T> type) {
        // A zero-length array of type makes toArray allocate one of the right size.
        return CommonUtils.toArrayInto(iterable, (T[])Array.newInstance(type, 0));
    }

    public static <T> T[] toArrayInto(Iterable<? extends T> iterable, T[] array) {
        // Non-collections are copied into a list first; Collection.toArray allocates a new array
        // when the one given is too small.
        Collection<? extends T> collection = iterable instanceof Collection ? (Collection<? extends T>)iterable : Lists.newArrayList(iterable.iterator());
        return collection.toArray(array);
    }

    public static int getPercentIn(int percent, int min, int max) {
        // Valid only when 0 <= min < max <= 100 and percent is in 0 to 100; anything else throws.
        if (max > min && max <= 100 && min >= 0 && percent >= 0 && percent <= 100) {
            // Linear mapping with integer division: (50, 20, 30) gives 25, and (33, 0, 20) gives
            // 660 / 100 = 6.
            return min + percent * (max - min) / 100;
        }
        throw new RuntimeException("KSUtil.getPercentIn: invalid percent");
    }

    public static int compareKeyPositions(RichTextMeta richTextMeta, RichTextMeta.Param param, RichTextMeta.Param other) {
        // The same ordering as compareRichTextKeyIndex: a missing key sorts first.
        return richTextMeta.mRawText.indexOf(param.mKeyName) - richTextMeta.mRawText.indexOf(other.mKeyName);
    }

    public static int getErrorCode2(Throwable throwable) {
        // KwaiException is tested before isServerError, so its code is read directly;
        // HttpException gives the HTTP status; anything else gives 0.
        if (throwable instanceof KwaiException) {
            return ((KwaiException)throwable).errorCode;
        }
        if (throwable instanceof HttpException) {
            return ((HttpException)throwable).code();
        }
        if (CommonUtils.isServerError(throwable)) {
            return CommonUtils.toServerException(throwable).errorCode;
        }
        return 0;
    }

    public static int indexOfInt(int[] values, int target) {
        // A null array throws a NullPointerException; a missing target gives -1.
        int index = 0;
        while (index < values.length) {
            if (values[index] == target) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    @Nullable
    public static LatLngBounds getVisibleBounds(@NonNull TextureMapView textureMapView, @NonNull Activity activity, int top, int bottomOffset) {
        // The visible rectangle spans the screen's width from top down to the screen height minus
        // bottomOffset.
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = top;
        rect.right = screenWidth;
        // Example: a 1080x2340 screen with top 200 and bottomOffset 300 projects the corners
        // (1080, 200) and (0, 2040).
        rect.bottom = screenHeight - bottomOffset;
        if (textureMapView.getMap().getProjection() == null) {
            return null;
        }
        Point topRight = new Point();
        topRight.x = rect.right;
        topRight.y = rect.top;
        Point bottomLeft = new Point();
        bottomLeft.x = rect.left;
        bottomLeft.y = rect.bottom;
        // The two opposite corners are enough for the builder to form the bounds.
        LatLng topRightLatLng = textureMapView.getMap().getProjection().fromScreenLocation(topRight);
        LatLng bottomLeftLatLng = textureMapView.getMap().getProjection().fromScreenLocation(bottomLeft);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(topRightLatLng).include(bottomLeftLatLng);
        return builder.build();
    }

    public static Race createDefaultRace() {
        // Builds one round with one entry for the saved host and port, empty when none was saved.
        String hostAndPort = PreferenceStore.getString("long_connection_host", "");
        Race race = new Race();
        race.mRounds = new ArrayList();
        Round round = new Round();
        // The round's timeout is 10000 ms.
        round.mTimeout = 10000L;
        round.mHorses = new ArrayList();
        Horse horse = new Horse();
        horse.mHostAndPort = hostAndPort;
        round.mHorses.add(horse);
        race.mRounds.add(round);
        return race;
    }

    public static ActivityInfo findActivityInfo(String keyword) {
        List infos = ActivityInfoStore.getActivityInfos();
        // Null entries are removed from the list the store returned, in place, before the keyword
        // lookup.
        if (!CommonUtils.isEmptyCollection(infos)) {
            Iterator iterator = infos.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() != null) continue;
                iterator.remove();
            }
        }
        return ShareHelper.findActivityByKeyword(infos, keyword);
    }

    /**
     * Merges the source's bits for range 52 to 55 into flags; applyMidFlags uses 47 to 52.
     */
    public static StreamFlags applyHighFlags(StreamFlags flags, BitFlags source) throws Exception {
        ((BitFlags)flags).merge(source.getRange(52, 55));
        return flags;
    }

    public static StreamFlags applyMidFlags(StreamFlags flags, FlagSource source) throws Exception {
        ((BitFlags)flags).merge(((BitFlags)source).getRange(47, 52));
        return flags;
    }

    public static UserRelationState toUserViewModel(QCurrentUser qCurrentUser) {
        // Converts the signed-in user to a User, then builds its relation state.
        return CommonUtils.buildUserStatus(UserConverter.convert(qCurrentUser));
    }

    @NonNull
    public static <T extends PopupDialogBuilder> T addDefaultItems(@NonNull T builder) {
        // The primary item is appended before the secondary one, after any items already present.
        DefaultPrimaryItem primaryItem = new DefaultPrimaryItem();
        ((List)builder.items).add(primaryItem);
        DefaultSecondaryItem secondaryItem = new DefaultSecondaryItem();
        ((List)builder.items).add(secondaryItem);
        builder.viewFactory = new Popup.LayoutViewFactory(2131493432);
        return builder;
    }

    @NonNull
    public static PopupToast createSimpleToast(@StringRes int textRes) {
        // Shows the resource text with a ToastStyle built with false.
        return CommonUtils.buildStyledToast(ResourceHelper.getText(textRes), new ToastStyle(false));
    }

    @NonNull
    public static PopupToast createFormattedToast(@StringRes int textRes, Object ... formatArgs) {
        // With false the text reaches buildTextWithIcon with no icon and no style.
        return CommonUtils.createCancelableToast(ResourceHelper.getString(textRes, formatArgs), false);
    }

    @NonNull
    public static PopupToast createToast(@NonNull CharSequence charSequence) {
        return CommonUtils.createCancelableToast(charSequence, false);
    }

    @NonNull
    public static PopupToast createToastWithType(@NonNull CharSequence text, int type) {
        // A plain, animated, non-persistent text toast with no icon or action.
        PopupToast.Builder builder = PopupToast.builder();
        builder.text = text;
        builder.icon = null;
        builder.secondaryIcon = null;
        builder.type = type;
        builder.animated = true;
        builder.persistent = false;
        builder.withIcon = false;
        builder.withAction = false;
        return PopupToast.fromBuilder(builder);
    }

    @NonNull
    public static PopupToast createToastWithStyle(@NonNull CharSequence charSequence, @Nullable ToastStyle style) {
        return CommonUtils.buildTextWithIcon(charSequence, ResourceHelper.getDrawable(2131238271), style);
    }

    @NonNull
    public static PopupToast createCancelableToast(@NonNull CharSequence charSequence, boolean cancelable) {
        // The flag selects buildTextModelWithStyle's text-only branch when true; style -1 is
        // passed.
        return CommonUtils.buildTextModelWithStyle(charSequence, cancelable, -1);
    }

    public static File getSoDirectory(String name, int version) {
        // The same folder as getCacheFile, DvaPlugin/name/version, not getSoDir's "so" subfolder.
        return new File(new File(CommonUtils.getDvaPluginDir(), name), String.valueOf(version));
    }

    @Nullable
    public static <T extends Serializable> T getSerializableExtraSafe(@NonNull Intent intent, String name) {
        try {
            // The value is cast unchecked to T; a failed read logs the extras and returns null.
            T value = (T)intent.getSerializableExtra(name);
            return value;
        }
        catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("throw exception when getSerializableExtra\uff0cwith intent.getExtras() = ");
            stringBuilder.append((Object)intent.getExtras());
            stringBuilder.append(" ,name: ");
            stringBuilder.append(name);
            LogUtils.logError("IntentUtils", stringBuilder.toString(), runtimeException);
            return null;
        }
    }

    public static Integer toPercentInRange(Integer percent) throws Exception {
        // Maps a 0 to 100 percentage into 20 to 30: 0 gives 20 and 100 gives 30.
        return CommonUtils.getPercentIn(percent, 20, 30);
    }

    public static <T> Iterable<T> filterIterable(Iterable<T> iterable, Predicate<? super T> predicate) {
        // Null arguments throw; Guava's filter returns a lazy view that tests elements on each
        // iteration.
        if (iterable == null) {
            throw null;
        }
        if (predicate == null) {
            throw null;
        }
        return com.google.common.collect.Iterables.filter(iterable, predicate);
    }

    public static <T> T getOnlyElement(Iterable<T> iterable) {
        Iterator<T> iterator = iterable.iterator();
        // An empty iterable throws NoSuchElementException from the first next().
        T first = iterator.next();
        if (!iterator.hasNext()) {
            return first;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("expected one element but was: <");
        stringBuilder.append(first);
        // More than one element throws with up to five shown: 1 to 7 gives "expected one element
        // but was: <1, 2, 3, 4, 5, ...>".
        int count = 0;
        while (count < 4 && iterator.hasNext()) {
            stringBuilder.append(", ");
            stringBuilder.append(iterator.next());
            ++count;
        }
        if (iterator.hasNext()) {
            stringBuilder.append(", ...");
        }
        stringBuilder.append('>');
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    @NullableDecl
    public static <T> T getLastOrDefault(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
        // An empty collection gives defaultValue; a non-empty list answers from its end.
        if (iterable instanceof Collection) {
            Collection collection = (Collection)iterable;
            if (collection.isEmpty()) {
                return defaultValue;
            }
            if (iterable instanceof List) {
                return (T)ListHelper.getFromEnd((List)iterable, -1);
            }
        }
        // Other iterables are walked to the end; an empty one returns defaultValue.
        Iterator<? extends T> iterator = iterable.iterator();
        if (iterator.hasNext()) {
            while (true) {
                defaultValue = iterator.next();
                if (!iterator.hasNext()) break;
            }
        }
        return defaultValue;
    }

    @EnsuresNonNull(value={"#1"})
    public static <T> T requireNonNull(@Nullable T value) {
        // Null throws a NullPointerException with no message.
        if (value != null) {
            return value;
        }
        throw null;
    }

    @Nullable
    public static <T> T getOrNull2(List<T> list, int index) {
        // Same rule as getOrNull: null list or index past the end gives null, and a negative index
        // throws.
        T value = list != null && list.size() > index ? list.get(index) : null;
        return value;
    }

    public static String getProcessName(Context context) {
        // A cached name is returned immediately.
        if (!TextUtils.isEmpty((CharSequence)appTag)) {
            return appTag;
        }
        try {
            // First choice: the running-process entry whose pid matches this process.
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid == myPid) {
                            appTag = info.processName;
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Fallback: /proc/self/cmdline, read up to its first zero byte or end of file.
        if (TextUtils.isEmpty((CharSequence)appTag)) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")));
                try {
                    int read;
                    StringBuilder stringBuilder = new StringBuilder();
                    // read() returns 0 at the terminator and -1 at end, and both end the loop.
                    while ((read = reader.read()) > 0) {
                        stringBuilder.append((char)read);
                    }
                    appTag = stringBuilder.toString();
                }
                catch (Throwable throwable) {
                    // A failure while closing is ignored so that the original error is rethrown.
                    try {
                        reader.close();
                    }
                    catch (Throwable closeError) {
                    }
                    throw throwable;
                }
                reader.close();
            }
            catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return appTag;
    }


    public static boolean hasIntentExtra(@NonNull Intent intent, String name) {
        try {
            // A failure while unparcelling is logged and counts as absent.
            return intent.hasExtra(name);
        } catch (RuntimeException e) {
            e.printStackTrace();
            StringBuilder builder = new StringBuilder();
            builder.append("throw exception when hasExtra，with intent.getExtras() = ");
            builder.append(intent.getExtras());
            builder.append(" ,name: ");
            builder.append(name);
            Logger.error("IntentUtils", builder.toString(), e);
            return false;
        }
    }

    public static boolean isPoiMarker(Marker marker) {
        // True only for markers whose stored info has type POI.
        MapMarkerInfo mapMarkerInfo = getPoiFromMarker(marker);
        return (mapMarkerInfo != null && mapMarkerInfo.mType == MarkerType.POI);
    }

    @CanIgnoreReturnValue
    public static <T> boolean removeAllMatching(Iterable<T> collection, Predicate<? super T> checkNotNull) {
        // Random-access lists are compacted in place: kept elements slide down to writeTo while
        // read moves ahead.
        if ((collection instanceof RandomAccess) && (collection instanceof List)) {
            List<T> list = (List<T>) collection;
            if (checkNotNull == null) {
                throw null;
            }
            // Example: removing even numbers from [1, 2, 3, 4] moves 3 into slot 1, leaving [1, 3,
            // 3, 4] before the tail is cleared to [1, 3].
            int writeTo = 0;
            int read = 0;
            for (; read < list.size(); read++) {
                T element = list.get(read);
                if (!checkNotNull.apply(element)) {
                    if (read > writeTo) {
                        try {
                            list.set(writeTo, element);
                        } catch (UnsupportedOperationException e) {
                            // A list that rejects set switches to removeMatchingInRange for the
                            // remaining work.
                            removeMatchingInRange(list, checkNotNull, writeTo, read);
                            return true;
                        } catch (IllegalArgumentException e) {
                            removeMatchingInRange(list, checkNotNull, writeTo, read);
                            return true;
                        }
                    }
                    writeTo++;
                }
            }
            // Clearing the tail removes the leftover slots; the result is true when anything was
            // removed.
            list.subList(writeTo, list.size()).clear();
            return read != writeTo;
        }
        // Other iterables remove matches through their iterator.
        Iterator<T> iterator = collection.iterator();
        if (checkNotNull == null) {
            throw null;
        }
        boolean modified = false;
        while (iterator.hasNext()) {
            if (checkNotNull.apply(iterator.next())) {
                iterator.remove();
                modified = true;
            }
        }
        return modified;
    }

    public static boolean isFeatureEnabled(@NonNull String featureName) {
        // Asks FeatureChecker about the given string; isValidUser passes a user id here.
        return SingletonRegistry.get(FeatureChecker.class).check(featureName);
    }

    public static Object[] toObjectArray(Iterable<?> source) {
        Collection<?> collection;
        if (source instanceof Collection) {
            collection = (Collection<?>) source;
        } else {
            // Non-collections are copied into a list first.
            collection = Lists.newArrayList(source.iterator());
        }
        return collection.toArray();
    }

    /**
     * 性别图标 资源
     */
    public static int getSexIconRes(@NonNull User entity) {
        final int SEX_ICON_RES_DEFAULT = 2131236652;
        final int SEX_ICON_RES_MALE = 2131236663;
        final int SEX_ICON_RES_FEMALE = 2131236639;

        String sex = entity.mSex;
        // Only exact "M" and "F" match, case-sensitive; null or any other value gets the default
        // icon.
        if ("M".equals(sex)) {
            // male
            return SEX_ICON_RES_MALE;
        } else if ("F".equals(sex)) {
            // female
            return SEX_ICON_RES_FEMALE;
        } else {
            // unknown
            return SEX_ICON_RES_DEFAULT;
        }
    }

    @NonNull
    public static <T extends PopupDialog.Builder> T decorateHeaderItem(@NonNull T builder) {
        // Appends both header decorators and sets layout mode 1 with a fixed content layout.
        builder.decorators.add(new HeaderDecorator());
        builder.decorators.add(new HeaderContentDecorator());
        builder.layoutMode = 1;
        builder.contentLayout = new DialogStyles.CustomLayout(2131493439);
        return builder;
    }

    @NonNull
    public static PopupToast buildTextFromResource(@StringRes int strResId) {
        return createToastWithStyle(ResourceHelper.getString(strResId), null);
    }

    public static <T> Optional<T> filterIterator(Iterable<T> iterable, Predicate<? super T> predicate) {
        // The first match as an Optional, absent when none matches.
        return CommonHelper.tryFind(iterable.iterator(), predicate);
    }

    public static File getDvaPluginDir() {
        // Context.getDir creates the folder if missing, under the app's private data with
        // Android's "app_" prefix; mode 0 is MODE_PRIVATE.
        return appContext.getDir("DvaPlugin", 0);
    }

    public static File getSoDir(String pluginName, int versionCode) {
        // The plugin's native libraries go in DvaPlugin/name/version/so.
        return new File(getCacheFile(pluginName, versionCode), "so");
    }

    public static Integer clampToPercent(Integer rate) throws Exception {
        // Clamps into 85 to 100: 90 stays 90, 50 becomes 85 and 120 becomes 100.
        return clamp(rate, 85, 100);
    }

    public static void startDeleteAnimation(@NonNull Marker marker) {
        // A marker already flagged in its extra info is left alone, so a second call does not
        // restart the animation.
        boolean inDeleteAnimation = false;
        if (marker != null && marker.getExtraInfo() != null) {
            inDeleteAnimation = marker.getExtraInfo().getBoolean("is_in_delete_animation", false);
        }
        if (inDeleteAnimation) {
            return;
        }
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo == null) {
            extraInfo = new Bundle();
        }
        // The flag is set before the animation starts, and the marker gets a Bundle if it had
        // none.
        extraInfo.putBoolean("is_in_delete_animation", true);
        marker.setExtraInfo(extraInfo);

        // MarkerDeleteListener receives the marker to act when the animation ends.
        Animation deleteAnimation = MarkerAnimationFactory.createDeleteAnimation();
        deleteAnimation.setAnimationListener(new MarkerDeleteListener(marker));
        marker.setAnimation(deleteAnimation);
        marker.startAnimation();
    }

    public static void handleServerException(@NonNull Throwable throwable) {
        Logger.error("KSUtil", "handleServerProcessException: failed", throwable);
        // Network-type failures pick a toast by connectivity: one message when online and another
        // when offline.
        if (throwable instanceof RetrofitException
                || throwable instanceof KwaiException
                || (Object) throwable instanceof RxRickonException) {
            if (AppUtils.isNetworkConnected(TemplateApiService.getContext())) {
                showToastById(2131692501);
            } else {
                showToastById(2131692504);
            }
        } else if (throwable instanceof KSException) {
            KSException exp = (KSException) throwable;
            // Code -4 is the no-face error from blendFace; other KSExceptions show their own user
            // tip, or the generic message.
            if (exp.mError == -4) {
                showToastById(2131692498);
            } else if (!StringUtils2.isEmpty(exp.getUserTip())) {
                showToast(exp.getUserTip());
            } else {
                showToastById(2131692501);
            }
        } else {
            showToastById(2131692501);
            Logger.logError("@crash", throwable);
        }
    }

    public static boolean isImageMedia(MediaItem mediaItem) throws Exception {
        // Reads the media's image flag.
        return mediaItem.mMedia.isImage();
    }

    /**
     * 返回值为空或为 no_more 时表示没有更多数据。
     */
    public static boolean hasMoreData(String response) {
        // "abc" means more data; null, empty or "no_more" means none.
        return !StringUtils2.isEmpty(response) && !"no_more".equals(response);
    }

    public static int roundUpToPowerOfTwo(int i) {
        // Rounds up to the next power of two: 5 gives 8, 8 stays 8, and 1 and 0 give 1; inputs
        // above 2^30 overflow to Integer.MIN_VALUE.
        return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
    }

    public static int getBlueVerifiedIcon(User user) {
        // The same choice setVerifiedIcon makes for verified users without details.
        return user.isBlueVerifiedType() ? 2131237002 : 2131236622;
    }

    public static ClientEvent.ElementPackage buildElementPackage(String action2) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = action2;
        // Every package from here has type 7.
        elementPackage.type = 7;
        return elementPackage;
    }

    public static Tinker getTinkerInstance() {
        // Passes null as the context to Tinker.with.
        return Tinker.with(null);
    }

    /** A dialog of the app's plain style: its footer's buttons. */
    @NonNull
    public static <T extends PopupDialog.Builder> T setupDialog(@NonNull T builder) {
        return decorateFooterItem(builder);
    }

    @NonNull
    public static <T extends PopupDialog.Builder> T decorateFooterItem(@NonNull T builder) {
        // Adds the footer decorators and a fixed content layout; setupDialog and applyStyle call
        // it.
        builder.decorators.add(new FooterDecorator());
        builder.decorators.add(new FooterContentDecorator());
        builder.contentLayout = new DialogStyles.CustomLayout(2131493436);
        return builder;
    }

    public static String appendCommonParams(@NonNull String url, int channel) {
        // The URL is percent-encoded as a whole before parsing and decoded afterwards, so the
        // appended values come out unescaped.
        Uri uri = CommonHelper.parseUri(Uri.encode(url));
        return Uri.decode(uri.buildUpon()
                .appendQueryParameter("mobile_type", AppConfig.mode)
                .appendQueryParameter("os_version", Build.VERSION.RELEASE)
                .appendQueryParameter("client_version", AppConfig.brand)
                .appendQueryParameter("user_id", StringUtils2.emptyIfNull(QCurrentUser.me().getId()))
                .appendQueryParameter("appver", AppConfig.brand)
                .appendQueryParameter("channel", String.valueOf(channel))
                .build()
                .toString());
    }

    public static ObservableSource toObservable(MediaItem mediaItem) throws Exception {
        // prepare runs on each subscription, on the subscribing thread.
        return Observable.fromCallable(mediaItem::prepare);
    }

    public static boolean isRetriableError(@Nullable Throwable throwable) {
        // Only a KwaiException with one of these ten codes counts; any other throwable, or null,
        // gives false.
        if (throwable instanceof KwaiException) {
            KwaiException kwaiException = (KwaiException) throwable;
            return kwaiException.getErrorCode() == 109 || kwaiException.getErrorCode() == 606
                    || kwaiException.getErrorCode() == 64 || kwaiException.getErrorCode() == 3
                    || kwaiException.getErrorCode() == 63 || kwaiException.getErrorCode() == 108
                    || kwaiException.getErrorCode() == 80215 || kwaiException.getErrorCode() == 80216
                    || kwaiException.getErrorCode() == 81027 || kwaiException.getErrorCode() == 81021;
        }
        return false;
    }

    public static EditorSdk2.Color argbToColor(@ColorInt int color) {
        EditorSdk2.Color temp = new EditorSdk2.Color();
        // Each channel is shifted down, masked to 0 to 255 and divided by 255: 0xFF336699 gives
        // red 0.2, green 0.4 and blue 0.6.
        temp.red = (float) ((color >> 16) & 255) / 255.f;
        temp.green = (float) ((color >> 8) & 255) / 255.f;
        temp.blue = (float) (color & 255) / 255.f;
        // Fully opaque 0xFF gives alpha 1.0 and fully transparent gives 0.0. For example,
        // 0x80FF0000 gives red 1.0, green 0, blue 0 and alpha about 0.502.
        temp.alpha = ((float) ((color >> 24) & 255)) / 255.f;
        return temp;
    }

    /** A dialog's standard look (its buttons in a footer): decorateFooterItem under the name some callers use. */
    @NonNull
    public static <T extends PopupDialog.Builder> T applyStyle(@NonNull T builder) {
        return decorateFooterItem(builder);
    }

    @NonNull
    public static <T extends PopupDialog.Builder> T decorateSpacingItem(@NonNull T builder) {
        // The same footer decorators as decorateFooterItem but a different content layout.
        builder.decorators.add(new FooterDecorator());
        builder.decorators.add(new FooterContentDecorator());
        builder.contentLayout = new DialogStyles.CustomLayout(2131493438);
        return builder;
    }

    public static Boolean checkLoginState() {
        // True when the first list from AccountStore.splitAccounts converts to no users.
        List users = AccountStore.loadAccounts();
        List duplicateUserRemoved =
                (List) AccountStore.splitAccounts(QCurrentUser.me().isLogined(), 1, users).first;
        return isEmptyCollection(AccountConverter.toUsers(duplicateUserRemoved));
    }

    /**
     * Parses {@code string} as a signed long in the given radix. Returns {@code null} if the string is
     * empty, holds a character that is not a digit of that radix, or does not fit in a long.
     *
     * @throws IllegalArgumentException if {@code radix} is not between 2 and 36
     */
    @NullableDecl
    @Beta
    public static Long tryParseLong(String string, int radix) {
        // A null string throws; an empty one is not a number and gives null.
        if (string == null) {
            throw null;
        }
        if (string.isEmpty()) {
            return null;
        }
        // A radix outside 2 to 36 is a caller error, not a parse failure.
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException(
                    StringConcat.concat("radix must be between MIN_RADIX and MAX_RADIX but was ", radix));
        }
        boolean negative = false;
        int pos = 0;
        // A leading '-' is consumed, and a lone "-" gives null.
        if (string.charAt(pos) == '-') {
            negative = true;
            pos++;
        }
        if (pos == string.length()) {
            return null;
        }
        // The first digit must be valid in the radix.
        int digit = j.w.b.h.AsciiDigits.digit(string.charAt(pos++));
        if (digit < 0 || digit >= radix) {
            return null;
        }
        // The value is accumulated negatively so that Long.MIN_VALUE can be parsed.
        long accum = -digit;

        // cap is the smallest value that can still be multiplied by radix without passing
        // Long.MIN_VALUE.
        long cap = Long.MIN_VALUE / radix;

        while (pos < string.length()) {
            char c = string.charAt(pos++);
            digit = c < '\u0080' ? j.w.b.h.AsciiDigits.VALUES[c] : -1;
            if (digit < 0 || digit >= radix) {
                return null;
            }
            // Two checks keep the negative sum in range: one before the multiplication and one
            // before subtracting the digit.
            if (accum < cap) {
                return null;
            }
            accum *= radix;
            if (accum < Long.MIN_VALUE + digit) {
                return null;
            }
            accum -= digit;
        }

        if (negative) {
            return accum;
        } else {
            // Long.MIN_VALUE has no positive counterpart: "-9223372036854775808" parses, while
            // "9223372036854775808" gives null.
            if (accum == Long.MIN_VALUE) {
                return null;
            }
            return -accum;
        }
    }

    public static DecimalFormat createDecimalFormat(String pattern) {
        // US symbols keep '.' as the decimal separator on every device.
        return new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
    }

    public static boolean isValidUser(@NonNull User user) {
        if (user == null) return false;
        // Asks the feature checker with the user's id.
        return isFeatureEnabled(user.mId);
    }

    /** A refusal the server asks to be asked again for: a failure on its side (codes 500 to 599). */
    public static boolean isServerRetryError(KwaiException exception) {
        // 503 gives true; 499 and 600 give false.
        return exception != null && exception.errorCode >= 500 && exception.errorCode < 600;
    }

    public static boolean isServerError(Throwable th) {
        // True for the two types toServerException accepts.
        return ((Object) th instanceof ServerException) || (th instanceof KwaiException);
    }

    public static PrepareResult buildNetworkErrorResult(Throwable th) throws Exception {
        final String TAG = "KSPrepareMediaAPI";
        Logger.warn(TAG, "serverProcessing: network error ", th);
        PrepareResult result = new PrepareResult();
        // Status 3 is set unless this is a RetrofitException while the network is up, in which
        // case the status keeps PrepareResult's default.
        if (!(th instanceof RetrofitException) || !AppUtils.isNetworkConnected(TemplateApiService.getContext())) {
            result.mStatus = 3;
            if (th instanceof KwaiException) {
                KwaiException kwaiException = (KwaiException) th;
                // KwaiException codes of 50038 and above pass their message on;
                // checkProcessingStatus then throws -8 with it.
                if (kwaiException.getErrorCode() >= 50038 && !TextUtils.isEmpty(kwaiException.errorMessage)) {
                    result.errorMessage = kwaiException.errorMessage;
                }
            }
        }
        return result;
    }

    /** The viewer's relation to the user shown on the view (a text view): following, or friends when the user follows back. */
    public static void bindRelation(User user, View view) {
        // A relation value other than 0 shows the friends text, and 0 shows following.
        if (view instanceof TextView) {
            ((TextView) view).setText(user.mRelation != 0 ? R.string.search_relation_friends : R.string.search_relation_following);
        }
        view.setVisibility(View.VISIBLE);
    }

    public static UserRelationState buildUserStatus(User srcUser) {
        UserRelationState result = new UserRelationState();
        result.mIsFavorite = srcUser.mFavorited;
        // Following and requesting come from the follow status; canSendMessage is false only when
        // the user denies messages and the privacy switch is on.
        result.isFollowing = srcUser.mFollowStatus == User.FollowStatus.FOLLOWING;
        result.isFollowRequesting = srcUser.mFollowStatus == User.FollowStatus.FOLLOW_REQUESTING;
        result.isBlocked = srcUser.mBlacked;
        boolean toCheckState1 = srcUser.mUserMessageDeny && PrivacySwitch.isEnabled();
        result.canSendMessage = !toCheckState1;

        result.mProfile = toUserInfo(srcUser);
        UserSettingOption option = new UserSettingOption();
        option.isPrivacyUser = srcUser.mPrivate;
        boolean toCheckState2 = srcUser.mCommentDeny && PrivacySwitch.isEnabled();
        option.isCommentDenied = toCheckState2;
        boolean toCheckState3 = srcUser.mUserMessageDeny && PrivacySwitch.isEnabled();
        option.isMessageDenied = toCheckState3;
        boolean toCheckState4 = srcUser.mDownloadDeny && PrivacySwitch.isEnabled();
        option.isDownloadDenied = toCheckState4;

        QCurrentUser currentUser = QCurrentUser.me();
        // The auto-save option is copied from the signed-in user only when srcUser is that user.
        if (FollowStateChecker.isSelf(srcUser)) {
            option.mShouldAutoSaveToLocal = currentUser.isAutoSaveToLocal();
        }
        result.mUserSettingOption = option;
        result.mOwnerCount = srcUser.mOwnerCount;
        return result;
    }

    @GwtCompatible(serializable = true)
    public static <T> Predicate<T> isNullPredicate() {
        // Returns Guava's isNull predicate.
        return com.google.common.base.Predicates.isNull();
    }

    public static SimpleDateFormat createDateFormat(String pattern) {
        // US date symbols keep month and weekday names in English.
        return new SimpleDateFormat(pattern, new DateFormatSymbols(Locale.US));
    }

    public static UserInfo toUserInfo(User user) {
        UserInfo profile = new UserInfo();
        profile.mId = user.mId;
        profile.mName = user.mName;
        profile.mSex = user.mSex;
        profile.isVerified = user.mVerified;
        profile.mText = user.mText;
        profile.mHeadUrl = user.mAvatar;
        profile.mProfileBgUrl = user.mBackgroundUrl;
        profile.mExtraInfo = user.mExtraInfo;
        // Avatar and background arrays are copied into new arrays holding the same CDNUrl objects;
        // empty arrays leave the fields unset.
        if (!isEmptyObjectArray(user.mAvatars)) {
            int length = user.mAvatars.length;
            profile.mHeadUrls = new CDNUrl[length];
            System.arraycopy(user.mAvatars, 0, profile.mHeadUrls, 0, length);
        }
        if (!isEmptyObjectArray(user.mBackgroundUrls)) {
            int length2 = user.mBackgroundUrls.length;
            profile.mProfileBgUrls = new CDNUrl[length2];
            System.arraycopy(user.mBackgroundUrls, 0, profile.mProfileBgUrls, 0, length2);
        }
        profile.mOpenFriendName = user.mOpenFriendName;
        return profile;
    }

    public static Boolean isPerformanceOptimizing() {
        // Either the remote flag or the local preference turns optimizing on.
        boolean isStrategyOptimizing =
                RemoteConfig.getValue("dalrolixPerformanceOptimizingAdr", Boolean.class, false);
        return isStrategyOptimizing || LocalPreferences.getBoolean("key_ks_performance_optimizing", false);
    }

    public static String getLayoutType(String jumpUrl) {
        String defaultType = "0";

        // Anything unreadable falls back to "0".
        if (TextUtils.isEmpty(jumpUrl)) {
            return defaultType;
        }
        Uri uri = CommonHelper.parseUri(jumpUrl);
        if (uri == null) {
            return defaultType;
        }

        // getQueryParameter throws on opaque URIs such as "mailto:a", so those return "0" first.
        if (!uri.isHierarchical()) {
            return defaultType;
        }

        String layoutType = CommonHelper.getQueryParameter(uri, "layoutType");

        if (!TextUtils.isEmpty(layoutType)) {
            if (TextUtils.equals(layoutType, "1")) {
                return defaultType = "1";
            } else if (TextUtils.equals(layoutType, "2")) {
                return defaultType = "2";
            } else if (TextUtils.equals(layoutType, "3")) {
                return defaultType = "3";
            } else if (TextUtils.equals(layoutType, "4")) {
                return defaultType = "4";
            } else if (TextUtils.equals(layoutType, "11")) {
                return defaultType = "11";
            }
        }
        return defaultType;
    }

    /**
     * Looks through the stack traces of the throwable and its causes for frames of known hooking
     * frameworks.
     */
    public static boolean isHookedByXposed(Throwable e) {
        Throwable exception = e;
        // Walks the throwable and each of its causes in turn.
        while (exception != null) {
            for (StackTraceElement traceElement : exception.getStackTrace()) {
                String className = traceElement.getClassName();
                // Matching is by substring anywhere in the frame's class name.
                if (className != null && (className.contains("de.robv.android.xposed.XposedBridge")
                        || className.contains("com.excelliance.kxqp")
                        || className.contains("com.lbe.double"))
                ) {
                    return true;
                }
            }
            exception = exception.getCause();
        }
        return false;
    }

    public static Boolean resetAccountState() throws Exception {
        // The callback is cleared before the stored state.
        TemplateApiService.setCallback(null);
        TemplateApiService.clear();
        return true;
    }

    public static String appendUserIdParam(@Nullable String url) {
        String handleUrl = url;
        // An empty URL falls back to the default report URL.
        if (TextUtils.isEmpty(url)) {
            handleUrl = ReportConstants.DEFAULT_URL;
        }
        // Encoded and decoded as in appendCommonParams, so the user id is appended unescaped.
        Uri uri = CommonHelper.parseUri(Uri.encode(handleUrl));
        return Uri.decode(uri.buildUpon()
                .appendQueryParameter("userid", StringUtils2.emptyIfNull(QCurrentUser.me().getId()))
                .build()
                .toString());
    }

    public static String describeThrowable(@NonNull Throwable throwable) {
        // KwaiException becomes "<message>;code=<code>;msg=<errorMessage>", for example
        // "fail;code=7;msg=bad".
        if (throwable instanceof KwaiException) {
            KwaiException e = (KwaiException) throwable;
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils2.safeString(e.getMessage()));
            builder.append(";code=");
            builder.append(e.errorCode);
            builder.append(";msg=");
            builder.append(e.errorMessage);
            return builder.toString();
        }
        String description = throwable.toString();
        // An empty toString falls back to the message, and null becomes an empty string.
        if (StringUtils2.isEmpty(description)) {
            description = throwable.getMessage();
        }
        return StringUtils2.emptyIfNull(description);
    }

    /**
     * Searched under the zip's assets folder.
     */
    private static final String PLUGIN_CONFIG_FILE_NAME = "dva_plugin_config.json";

    @Nullable
    public static DvaPluginConfig readPluginConfig(String filePath) {
        // The file is opened as a zip and its entries are scanned for the config.
        File zip = new File(filePath);
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The first matching entry is parsed with Gson and its stream closed quietly.
                if (entry.getName().equals("assets/" + PLUGIN_CONFIG_FILE_NAME)) {
                    InputStream inputStream = zipFile.getInputStream(entry);
                    DvaPluginConfig config =
                            new Gson().fromJson(new InputStreamReader(inputStream), DvaPluginConfig.class);
                    BizUtil.closeQuietly(inputStream);
                    return config;
                }
            }
        } catch (Throwable e) {
        } finally {
            // The zip is closed on every path; a failure while closing is ignored.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    // this exception cannot be handled
                }
            }
        }
        // Any failure, or a zip without the entry, gives null.
        return null;
    }

    public static String toLowerCaseSafe(String value) {
        // Null or empty is returned as is; Locale.US maps letters such as 'I' the same on every
        // device.
        if (TextUtils.isEmpty(value)) {
            return value;
        } else {
            return value.toLowerCase(Locale.US);
        }
    }

    public static String toUpperCaseSafe(String value) {
        // Same rule as toLowerCaseSafe, in the other direction.
        if (TextUtils.isEmpty(value)) {
            return value;
        } else {
            return value.toUpperCase(Locale.US);
        }
    }

    // ---- helpers the app's files call ----

    public static boolean isEmptyCollection(Collection<?> collection) {
        // Null counts as empty.
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isEmptyCollection(collection);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isEmptyArray(T[] array) {
        return isArrayEmpty(array);
    }

    public static boolean isEmptyObjectArray(Object[] array) {
        return array == null || array.length == 0;
    }

    public static <T> int indexOfItem(List<T> items, Predicate<? super T> predicate) {
        // A null list gives -1; otherwise the first index the predicate accepts, or -1.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (predicate.apply(items.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... items) {
        // A modifiable copy, independent of the varargs array.
        return new ArrayList<>(java.util.Arrays.asList(items));
    }

    public static <T> ArrayList<T> newArrayList(Iterable<? extends T> items) {
        // Copies the iterable into a new list in iteration order.
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static int toInt(Object value) {
        // value must be a Number; fractions are truncated, so 3.9 gives 3.
        return ((Number) value).intValue();
    }

    public static String format(String format, Object... args) {
        // Same as formatUs.
        return String.format(Locale.US, format, args);
    }

    public static SimpleDateFormat newDateFormat(String pattern) {
        // A new instance on each call.
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * The name shown for a user: the alias set for the id, else the name (as {@link #getConfigValue}).
     */
    public static String formatNameText(String userId, String userName) {
        return getConfigValue(userId, userName);
    }

    /** The string resource's text, shown as a toast (its callers tell the user with it). */
    public static String getPlainText(int resId) {
        // The toast is shown before the string is returned.
        fromStringRes(resId);
        return AppConfig.getApplication().getString(resId);
    }

    /** The text shown as a toast. */
    public static String buildText(CharSequence text) {
        showMessage(text);
        return text == null ? "" : text.toString();
    }

    /** The signed-in user as a live room's user info. */
    public static com.kwai.framework.model.user.UserInfo getCurrentUserInfo(
            com.kwai.framework.model.user.QCurrentUser me) {
        // Only id, name and avatar are copied.
        com.kwai.framework.model.user.UserInfo info = new com.kwai.framework.model.user.UserInfo();
        info.mId = me.getId();
        info.mName = me.getName();
        info.mHeadUrl = me.getAvatar();
        return info;
    }

    public static int getDimenPx(int resId) {
        // Read from the application's resources, not an activity's.
        return AppConfig.getApplication().getResources().getDimensionPixelSize(resId);
    }

    public static int getScreenWidth() {
        return AppConfig.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isLandscape(Activity activity) {
        // A null activity counts as not landscape.
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The app's dialog look: the plain dialog layout over a dimmed room. */
    public static void applyDialogStyle(app.dialog.PopupDialog.Builder builder) {
        builder.contentLayout = new app.popup.Popup.LayoutViewFactory(R.layout.popup_dialog);
        // The background is black at alpha 0x99, about 60 percent.
        builder.background = new android.graphics.drawable.ColorDrawable(0x99000000);
    }

    public static boolean isActivityAvailable(Activity activity) {
        // False when null, finishing or destroyed; isActivityGone and isActivityInvalid both
        // return its negation.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityGone(Activity activity) {
        return !isActivityAvailable(activity);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return !isActivityAvailable(activity);
    }

    public static boolean hasExtra(Intent intent, String name) {
        try {
            // A null intent or a failed read gives false.
            return intent != null && intent.hasExtra(name);
        } catch (RuntimeException e) {
            Logger.error("IntentUtils", "throw exception when hasExtra, name: " + name, e);
            return false;
        }
    }

    public static String getStringExtra(Intent intent, String name) {
        // A null intent gives null without logging.
        return intent == null ? null : getStringExtraSafe(intent, name);
    }

    public static String getStringExtraSafe(@NonNull Intent intent, String name) {
        try {
            return intent.getStringExtra(name);
        } catch (RuntimeException e) {
            Logger.error("IntentUtils", "throw exception when getStringExtra, with intent.getExtras() = "
                    + intent.getExtras() + " ,name: " + name, e);
            return null;
        }
    }

    public static boolean getBooleanExtra(Intent intent, String name, boolean defaultValue) {
        return intent == null ? defaultValue : getBooleanExtraSafe(intent, name, defaultValue);
    }

    public static int getIntExtra(Intent intent, String name, int defaultValue) {
        return intent == null ? defaultValue : getIntExtraSafe(intent, name, defaultValue);
    }

    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name) {
        return intent == null ? null : getParcelableExtraSafe(intent, name);
    }

    public static <T extends Serializable> T getSerializableExtra(Intent intent, String name) {
        return intent == null ? null : getSerializableExtraSafe(intent, name);
    }

    public static <T extends Serializable> T getExtra(Intent intent, String name) {
        return getSerializableExtra(intent, name);
    }

    public static void showToast(int resId) {
        fromStringRes(resId);
    }

    public static void showToast(CharSequence text) {
        fromText(text);
    }

    /** Shows the text as a toast (duration: the app's default with -1). */
    public static void showToast(CharSequence text, int duration) {
        fromText(text);
    }

    public static void showMessage(CharSequence text) {
        fromText(text);
    }

    public static void showAlertToast(int resId) {
        fromStringRes(resId);
    }

    public static void showErrorToast(int resId) {
        fromStringRes(resId);
    }

    public static void showSuccessToast(int resId) {
        fromStringRes(resId);
    }

    public static String getDisplayName(User user) {
        return user == null ? "" : user.getDisplayName();
    }

    public static boolean hasRemarkName(User user) {
        // True when the display name differs from the plain name.
        return user != null && !TextUtils.equals(user.getDisplayName(), user.getName());
    }

    /**
     * A plugin's own folder: DvaPlugin/<name>/<version>.
     */
    public static File getCacheFile(String name, int version) {
        return new File(new File(getDvaPluginDir(), name), String.valueOf(version));
    }

    /**
     * The installed plugin file.
     */
    public static File getPluginFile(String name, int version) {
        return getApkFile(name, version);
    }

    /**
     * The plugin file as it was downloaded, before it is installed.
     */
    public static File getDownloadedFile(String name, int version) {
        // Example: "feed" with version 3 gives DvaPlugin/feed/3/feed_3.download.
        return new File(getCacheFile(name, version), String.format("%s_%d.download", name, version));
    }

    public static void showToastById(int resId) {
        fromStringRes(resId);
    }

    /**
     * The folder for the template engine's temporary files.
     */
    public static String getKsTempDir() {
        // Creates the folder under the cache directory if missing, on each call.
        File dir = new File(AppConfig.getAppContext().getCacheDir(), "ks_temp");
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * The title bar's place when the location is unknown.
     */
    public static FeedInfo getDefaultTitleBar() {
        FeedInfo feedInfo = new FeedInfo();
        // Only the city name is set, to a fixed resource string.
        feedInfo.mCityName = AppConfig.getApplication().getString(R.string.default_city_title);
        return feedInfo;
    }

    /**
     * The hot-fix engine that installed the app's patches.
     */
    public static Tinker getTinkerManager() {
        return getTinkerInstance();
    }

    @NonNull
    public static PopupToast fromText(@NonNull CharSequence text, boolean removeTopSpacing) {
        // The flag reaches buildTextModel as removeTopSpacing.
        return buildTextModel(text, removeTopSpacing);
    }

    public static PopupToast buildStyledToast(@NonNull CharSequence text, @Nullable ToastStyle style) {
        return fromTextWithConfig(text, style);
    }

    public static boolean isHotspotMarker(Marker marker) {
        MapMarkerInfo mapMarkerInfo = getPoiFromMarker(marker);
        // True only for markers whose stored info has type HOTSPOT.
        return mapMarkerInfo != null && mapMarkerInfo.mType == MarkerType.HOTSPOT;
    }

    public static <T> Set<T> toLinkedSet(T element) {
        // The result is a modifiable LinkedHashSet.
        Set<T> set = new LinkedHashSet<>();
        set.add(element);
        return set;
    }

    public static <T> boolean isNullOrEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static Integer clamp(Integer value, int min, int max) {
        // 5 in 0 to 3 gives 3; a null value throws when unboxed.
        return Math.max(min, Math.min(max, value));
    }

    /** The name a user is shown under: the name, else the id. */
    public static String getUserLabel(User user) {
        if (user == null) {
            return "";
        }
        // An empty or null name falls back to the id.
        return user.getName() != null && !user.getName().isEmpty() ? user.getName() : user.getId();
    }

    /** Fades the view in, telling the listener. */
    public static void showView(android.view.View view, android.animation.Animator.AnimatorListener listener) {
        // Alpha is set to 0 first, so the fade starts from transparent even on a visible view.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300L).setListener(listener).start();
    }

    /** Fades the view out, telling the listener. */
    public static void hideView(android.view.View view, android.animation.Animator.AnimatorListener listener) {
        // Only alpha changes; the view's visibility stays as it is.
        view.animate().alpha(0f).setDuration(300L).setListener(listener).start();
    }
}
