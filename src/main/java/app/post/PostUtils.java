/*
 * Static helpers used across the posting, camera and feed screens, grouped loosely by concern:
 * media and music setup for the editor, share-link and open-link reporting, logging of show and
 * click events, overlay-permission checks and requests, and encode or camera settings read from
 * preferences. Most methods are independent and read their inputs from arguments, preferences,
 * remote switches or registry singletons. Static state lives in encodeConfig, which caches the
 * record encode settings, and in the two lazily created photo id holders. handleShareIntent reuses
 * parseOpenFromParams for every openFrom lookup, and attachMusicToIntent relies on
 * getMusicStartTime and postMusicCopy.
 */
package app.post;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.model.music.MusicType;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.edit.draft.Music;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.yxcorp.gifshow.activity.UriRouterActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.log.model.CommonParams;
import com.yxcorp.gifshow.media.model.CameraConfig;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.models.QMedia;
import com.yxcorp.gifshow.plugin.KwaiTokenPlugin;
import com.yxcorp.gifshow.postwork.PostPlugin;
import com.yxcorp.gifshow.record.util.KtvFeedUtils;
import com.yxcorp.gifshow.widget.SwipeLayout;
import com.yxcorp.utility.singleton.SingletonConfig;

import app.base.main.camera.effects.tab.CameraTab;
import app.base.main.camera.effects.tab.CameraTabConfig;
import app.base.main.camera.effects.tab.CameraTabItem;
import app.edit.draft.core.DraftHolder;
import app.base.main.edit.draft.music.access.MusicAccessor;
import app.base.main.guide.bubble.show.BubbleShowRecorder;
import app.log.ClientLogger;
import app.log.MagicEventLogger;
import app.log.ServiceWarmup;
import app.base.main.log.event.LogEvent;
import app.base.main.media.encode.EncodeConfig;
import app.base.main.media.encode.KtvMvEncodeConfig;
import app.base.main.media.encode.MessageEncodeConfig;
import app.base.main.media.encode.PhotoMovieEncodeConfig;
import app.model.Lyrics;
import app.base.main.music.MusicSource;
import app.base.main.model.OpenFromInfo;
import app.base.main.model.ResourceFile;
import app.base.main.music.util.LyricsParser;
import app.base.main.music.util.MusicCacheUtils;
import app.page.FragmentPage;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.core.main.location.util.CityUtils;
import app.home.permission.ViewInflater;
import app.base.share.token.PullReportObserver;
import app.base.share.token.ShareIdStore;
import app.base.share.token.config.TokenApiConfig;
import app.base.share.token.response.PullReportResponse;
import app.base.util.DigestUtils;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.common.notify.reddot.model.RedDotItem;
import app.common.post.prefs.store.PostPreferences;
import app.gamezone.proto.GameZoneRecord;
import app.common.reco.log.RecoLogCommon;
import app.common.reco.log.RecoLogEntry;
import app.common.reco.log.RecoLogMessage;
import app.common.social.prefs.store.SocialPreferences;
import app.framework.api.core.ApiCenter;
import app.framework.api.core.builder.ApiFactory;
import net.jaldazo.ExecutorProvider;
import app.framework.camera.CameraDefaults;
import app.config.RemoteConfig;
import app.framework.core.debug.DebugEnv;
import framework.debug.DebugPrefs;
import app.runtime.AppConfig;
import app.serial.FeedGsonConfig;
import app.framework.core.net.ApiEnvironment;
import app.framework.core.prefs.DeviceInfo;
import app.prefs.provider.FilterPreferences;
import app.prefs.provider.PrefsHolder;
import app.config.SwitchConfig;
import app.helper.CommonHelper;
import mvp.core.sync.observable.ObservableProvider;
import app.util.CommonUtils;
import com.google.common.base.Splitter;
import com.google.common.base.Function;
import com.google.common.base.Throwables;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

import org.json.JSONException;
import org.json.JSONObject;

import platform.core.util.SystemUtils;

import support.ui.widget.layout.util.MathUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.internal.functions.Functions;

public class PostUtils {
    /**
     * Cache for getRecordEncodeConfig; it is set to the parsed preference value, so it stays null
     * while no config is stored and the default is then rebuilt on each call.
     */
    public static EncodeConfig encodeConfig;

    /**
     * The checks run in priority order, so a photo that is both chorus and KTV gets the chorus
     * icon, and anything matching none of the four checks falls to the last resource.
     */
    public static int getPhotoTypeIconRes(QPhoto qPhoto) {
        if (qPhoto.isChorus()) {
            return KtvFeedUtils.getChorusIcon();
        }
        if (qPhoto.isKtv()) {
            return 2131233012;
        }
        if (qPhoto.isAtlasPhotos()) {
            return 2131232996;
        }
        if (qPhoto.isLongPhotos()) {
            return 2131233029;
        }
        return 2131233037;
    }

    /**
     * Passing true always forces the video tab. Otherwise a configured default wins, and only then
     * is the last-used tab restored from FilterPreferences, falling back to the default when the
     * stored index is missing (-1), unknown to CameraTabConfig, or a tab that opts out of being
     * restored.
     */
    public static int getDefaultCameraTabId(boolean z) {
        if (z) {
            return CameraTab.CAMERA_TAB_VIDEO.getTabId();
        }
        if (CameraTabConfig.useDefaultTab) {
            return CameraTabConfig.defaultTabId;
        }
        int i = FilterPreferences.preferences.getInt("LastUsedTabIndexInCameraActivity", -1);
        CameraTabItem b = CameraTabConfig.findTab(i);
        if (b == null || !b.supportLastUsedTabTabId()) {
            return CameraTabConfig.defaultTabId;
        }
        return i;
    }

    /**
     * Rounds to the nearest millisecond rather than truncating, e.g. 1.2345 s becomes 1234.5 and
     * rounds to 1235.
     */
    public static long secondsToMillis(double d) {
        return Math.round(d * 1000.0d);
    }

    public static Music findNonRecordMusic(MusicAccessor aVar) {
        return findMusic(aVar, false);
    }

    public static Music findRecordMusic(MusicAccessor aVar) {
        return findMusic(aVar, true);
    }

    /**
     * Casts the accessor to DraftHolder, so any other MusicAccessor implementation throws
     * ClassCastException. Returns the first music in list order whose type matches the request:
     * RECORD when z is true, any other type when false; an empty draft or no match gives null.
     */
    public static Music findMusic(MusicAccessor aVar, boolean z) {
        if (((DraftHolder) aVar).isEmpty()) {
            return null;
        }
        for (Music music : (List<Music>) ((DraftHolder) aVar).getMusicList()) {
            if (music.getType() == Music.Type.RECORD && z) {
                return music;
            }
            if (music.getType() != Music.Type.RECORD && !z) {
                return music;
            }
        }
        return null;
    }

    /**
     * Inflates the shared swipe layout resource and attaches a SwipeBackHelper to the activity
     * with no swipe listener.
     */
    public static SwipeLayout inflateSwipeLayout(Activity activity) {
        SwipeLayout swipeLayout = (SwipeLayout) ViewInflater.inflate(activity, 2131497240);
        new SwipeBackHelper(swipeLayout).attach(activity, null);
        return swipeLayout;
    }

    /**
     * Same as inflateSwipeLayout but passes the listener through to SwipeBackHelper.attach.
     */
    public static SwipeLayout inflateSwipeLayoutWithListener(Activity activity, SwipeLayout.OnSwipedListener swipeListener) {
        SwipeLayout swipeLayout = (SwipeLayout) ViewInflater.inflate(activity, 2131497240);
        new SwipeBackHelper(swipeLayout).attach(activity, swipeListener);
        return swipeLayout;
    }

    /**
     * The openFrom query parameter is expected to hold JSON for OpenFromInfo. Both a failed
     * parameter read and a failed Gson parse are logged and turned into null, as are a null uri
     * and an empty parameter, so callers only need a null check.
     */
    public static OpenFromInfo parseOpenFromParams(Uri uri) {
        if (uri == null) {
            return null;
        }
        String str = null;
        try {
            str = SystemUtils.getQueryParameterSafe(uri, "openFrom");
        } catch (Exception e) {
            Logger.infoWithError("RelationReportHelper", "parse key failed from " + uri, e);
        }
        if (StringUtils2.isEmpty((CharSequence) str)) {
            return null;
        }
        try {
            return FeedGsonConfig.gson.fromJson(str, OpenFromInfo.class);
        } catch (Exception e2) {
            Logger.infoWithError("RelationReportHelper", "parse openfrom failed: ", e2);
            return null;
        }
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds; sub-second remainders are
     * dropped and minutes are not capped at 59. For 125000 ms, j2 is 2 and j3 is 5, both below 10,
     * so each goes through the zero-padding helper before joining with ":"; 3725000 ms gives 62
     * minutes and 5 seconds.
     */
    public static String formatDuration(long j) {
        long j2 = j / 60000;
        long j3 = (j - (60000 * j2)) / 1000;
        String str = j2 < 10 ? CommonHelper.joinWithLong("0", j2) : String.valueOf(j2);
        return CommonHelper.concatThreeB(str, ":", j3 < 10 ? CommonHelper.joinWithLong("0", j3) : String.valueOf(j3));
    }

    public static String formatViewCount(Context context, boolean z, int i) {
        // For Russian the noun form is picked from the last digit, except that formatted counts
        // containing "k" or "m" and the values 5 to 20 always use the genitive plural. For 21, i %
        // 10 is 1 and the singular form is used; for 3 the paucal form; for 12 the 5..20 rule
        // gives 0 and the plural form.
        if (CommonUtils.toLowerCaseSafe(LanguageUtil.locale.getLanguage()).equals("ru")) {
            String c = StringUtils2.formatCount(i);
            int i2 = 0;
            if (!c.contains("m") && !c.contains("k")) {
                i2 = (i < 5 || i > 20) ? i % 10 : 0;
            }
            if (i2 == 1) {
                return CommonHelper.concatTwo(c, " просмотр");
            }
            if (i2 < 2 || i2 > 4) {
                return CommonHelper.concatTwo(c, " просмотров");
            }
            return CommonHelper.concatTwo(c, " просмотра");
        }
        // Non-Russian locales pick one of four string resources: z chooses between two resource
        // pairs and a count above 1 selects the plural member, with the formatted count as the
        // only format argument.
        int i4 = 2131697286;
        if (z) {
            Object[] objArr = new Object[1];
            objArr[0] = StringUtils2.formatCount(i);
            if (i > 1) {
                i4 = 2131695567;
            } else {
                i4 = 2131697287;
            }
            return context.getString(i4, objArr);
        }
        Object[] objArr2 = new Object[1];
        objArr2[0] = StringUtils2.formatCount(i);
        if (i > 1) {
            i4 = 2131695566;
        }
        return context.getString(i4, objArr2);
    }

    /**
     * Counts Unicode code points, not chars, up to the limit i, tracking in lastStart the char
     * index where the last counted code point began. Input that fits within i code points is
     * returned unchanged; an empty string comes back as is and a null string throws.
     */
    public static String truncateByCodePoints(String str, int i) {
        int i2;
        int i3;
        int count;
        int i4 = 0;
        int i5 = 0;
        int lastStart = 0;
        // Worked case: "abcdef" with i = 3 stops after counting a, b and c with i4 = 3 and
        // lastStart = 2, so the result is built from the first two chars plus the "..." suffix.
        while (i4 < str.length() && i5 < i) {
            if (Character.isHighSurrogate(str.charAt(i4))) {
                i2 = i4 + 1;
                if (i2 < str.length()) {
                    // a high surrogate without a following low surrogate is skipped uncounted
                    count = i5;
                    i3 = i2;
                    if (Character.isLowSurrogate(str.charAt(i2))) {
                        count = i5 + 1;
                        i3 = i2 + 1;
                    }
                } else {
                    // A high surrogate at the very end is counted and steps past the end, which
                    // makes the check below return the whole string.
                    i3 = i2 + 1;
                    count = i5 + 1;
                }
            } else {
                i3 = i4 + 1;
                count = i5 + 1;
            }
            lastStart = i4;
            i4 = i3;
            i5 = count;
        }
        if (i4 >= str.length()) {
            return str;
        }
        // keeps the text before the last counted character
        return CommonHelper.appendSubstring(str, 0, lastStart, new StringBuilder(), "...");
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. Only the first signature is hashed; an empty name,
     * a missing or empty signature array, or any exception, including an unknown package, yields
     * null.
     */
    @Nullable
    public static String getSignatureMd5(@Nullable String packageName, @NonNull Context context) {
        if (StringUtils2.isEmpty((CharSequence) packageName)) {
            return null;
        }
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
            if (signatures == null) {
                return null;
            }
            if (signatures.length == 0) {
                return null;
            }
            return DigestUtils.md5OfBytes(signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Topics are separated by " #"; each extra topic not already in the existing list is appended
     * with that separator. For topics "a #b" and extra "b #c" the split gives [a, b] and [b, c],
     * so only " #c" is added and the result is "a #b #c". The first token keeps whatever precedes
     * the first separator, so the comparison is exact string equality.
     */
    public static String mergeTopics(String topics, String extraTopics) {
        if (StringUtils2.isEmpty((CharSequence) extraTopics)) {
            return topics;
        }
        if (StringUtils2.isEmpty((CharSequence) topics)) {
            return extraTopics;
        }
        List existing = Splitter.on(" #").omitEmptyStrings().splitToList((CharSequence) topics);
        List extra = Splitter.on(" #").omitEmptyStrings().splitToList((CharSequence) extraTopics);
        StringBuilder builder = new StringBuilder(extraTopics.length() + topics.length());
        builder.append(topics);
        for (String topic : (List<String>) extra) {
            if (!existing.contains(topic)) {
                builder.append(" #");
                builder.append(topic);
            }
        }
        return builder.toString();
    }

    /**
     * Collects at most five distinct, non-empty topics from the faces in list order, skipping null
     * faces; the size check runs after the duplicate check, so a sixth distinct topic ends the
     * loop. Topics are joined by " #" with no leading separator, and an empty or null list gives
     * "".
     */
    public static String joinMagicFaceTopics(List<MagicEmoji.MagicFace> list) {
        if (CommonUtils.isEmptyCollection(list)) {
            return "";
        }
        List<String> topics = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        for (MagicEmoji.MagicFace face : list) {
            if (face == null || StringUtils2.isEmpty((CharSequence) face.mTopic) || topics.contains(face.mTopic)) {
                continue;
            }
            if (topics.size() >= 5) {
                break;
            }
            if (buffer.length() > 0) {
                buffer.append(" #");
            }
            buffer.append(face.mTopic);
            topics.add(face.mTopic);
        }
        return buffer.toString();
    }

    @SafeVarargs
    public static String toJsonString(Pair<String, Object>... pairs) {
        JSONObject jSONObject = new JSONObject();
        try {
            for (Pair<String, Object> pair : pairs) {
                jSONObject.put(pair.first, pair.second);
            }
            return jSONObject.toString();
        } catch (JSONException e) {
            Logger.logThrowable("@crash", e);
            return "";
        }
    }

    /**
     * Only the throwable itself and its root cause are tested; intermediate causes in the chain
     * are never checked, so a match sitting in the middle of the chain returns null. Guava's
     * getRootCause can throw IllegalArgumentException on a cause loop, which is swallowed and
     * treated as no root cause.
     */
    @Nullable
    public static <T extends Throwable> T findCause(@NonNull Throwable th, @NonNull Class cls) {
        if (cls.isAssignableFrom(th.getClass())) {
            return (T) th;
        }
        Throwable th2 = null;
        try {
            th2 = Throwables.getRootCause(th);
        } catch (IllegalArgumentException unused) {
        }
        if (th2 != null && cls.isAssignableFrom(th2.getClass())) {
            return (T) th2;
        }
        return null;
    }

    /**
     * The old disposable is disposed before the function runs, so the previous subscription is
     * already cancelled when the new one is created; the function always receives null as its
     * argument.
     */
    public static final Disposable disposeAndApply(Disposable bVar, Function<Void, Disposable> function) {
        disposeQuietly(bVar);
        return function.apply(null);
    }

    /** disposeAndApply under the name the live end page uses. */
    public static final Disposable resubscribe(Disposable bVar, Function<Void, Disposable> function) {
        return disposeAndApply(bVar, function);
    }

    /** disposeAndApply under the name some callers use. */
    public static final Disposable recreate(Disposable bVar, Function<Void, Disposable> function) {
        return disposeAndApply(bVar, function);
    }

    /**
     * Ties the provider's observable to the page lifecycle so emissions stop when the fragment
     * reaches DESTROY.
     */
    public static final <T extends ObservableProvider> Observable<T> bindUntilDestroy(T t, FragmentPage fragmentPage) {
        return t.observable().compose(CommonUtils.bindUntilEvent(fragmentPage.lifecycle(), FragmentEvent.DESTROY));
    }

    /** The user's changes until the page is destroyed. */
    public static Observable<com.kwai.framework.model.user.User> observeUser(com.kwai.framework.model.user.User user,
            app.page.tab.BaseFragment fragment) {
        return user.observable().compose(CommonUtils.bindUntilEvent(fragment.lifecycle(), FragmentEvent.DESTROY));
    }

    /**
     * Logs the show event with no URL package, then marks the id in BubbleShowRecorder, which
     * isTabEnabled reads back.
     */
    public static void reportShow(int i) {
        MagicEventLogger.logShowEvent(i, true, null);
        SingletonRegistry.get(BubbleShowRecorder.class).markShown(i);
    }

    /**
     * Like reportShow but attaches a URL package carrying the page, with category fixed at 1.
     */
    public static void reportShowWithPage(int i, int page) {
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = page;
        urlPackage.category = 1;
        MagicEventLogger.logShowEvent(i, true, urlPackage);
        SingletonRegistry.get(BubbleShowRecorder.class).markShown(i);
    }

    /**
     * Does nothing when called from UriRouterActivity. Otherwise it runs two independent steps on
     * the intent's data: a share pull report when openFrom names the "share" channel, and, while
     * the remote switch enableReportRelationUrl reads false (its default), relation reports for
     * the share URL and for the open URL carried inside openFrom.
     */
    public static void handleShareIntent(Activity activity, Intent intent) {
        String str;
        String str3;
        if (!(activity instanceof UriRouterActivity)) {
            Uri uri = null;
            if (!(intent == null || intent.getData() == null || TextUtils.isEmpty(intent.getData().toString()))) {
                OpenFromInfo parseOpenFromParams = parseOpenFromParams(intent.getData());
                if (parseOpenFromParams != null && "share".equals(parseOpenFromParams.mChannel)) {
                    Uri data = intent.getData();
                    try {
                        str = SystemUtils.getQueryParameterSafe(data, "tokenBlock");
                    } catch (Exception e) {
                        Logger.infoWithError("RelationReportHelper", "parse tokenBlock key failed from " + data, e);
                        str = null;
                    }
                    Uri data2 = intent.getData();
                    try {
                        str3 = SystemUtils.getQueryParameterSafe(data2, "shareId");
                    } catch (Exception e2) {
                        Logger.infoWithError("RelationReportHelper", "parse shareid key failed from " + data2, e2);
                        str3 = null;
                    }
                    // The share id is stored only when tokenBlock is exactly "1" and both
                    // parameters were read.
                    if (str != null && str3 != null && str.equals("1")) {
                        ShareIdStore.save(str3);
                    }
                    Uri data3 = intent.getData();
                    String sessionId = SingletonRegistry.get(ServiceWarmup.class).getSessionId();
                    String launchState = PluginManager.get(KwaiTokenPlugin.class).getLaunchState();
                    if (data3 != null) {
                        PullReportObserver b0Var = new PullReportObserver();
                        String uri2 = data3.toString();
                        // The report body always carries fixed kpn and kpf values, the full pulled
                        // URL and the token plugin's launch state; sessionId is added only when
                        // non-empty.
                        HashMap map = CommonHelper.buildHashMap("kpn", "SAMPLEAPP", "kpf", "ANDROID_PHONE");
                        map.put("pullUrl", uri2);
                        map.put("launchState", launchState);
                        if (!StringUtils2.isEmpty((CharSequence) sessionId)) {
                            map.put("sessionId", sessionId);
                        }
                        ApiCenter apiCenter = ApiCenter.Holder.INSTANCE;
                        ApiFactory.Builder aVar = ApiFactory.newBuilder("AndroidAppToken");
                        aVar.subBiz = "share";
                        boolean z1;
                        // The API flag is enabled only outside the test environment and only when
                        // TokenApiConfig's flag is set.
                        if (!((ApiEnvironment) ApiCenter.Holder.INSTANCE.getEnvironment()).isTestEnv() && TokenApiConfig.flagEnabled) {
                            z1 = true;
                        } else {
                            z1 = false;
                        }
                        aVar.flagEnabled = z1;
                        aVar.config = TokenApiConfig.config;
                        aVar.build().post("/rest/zt/share/analyze/pull/report", map, PullReportResponse.class, b0Var);
                    }
                }
            }
            if (!SwitchConfig.ConfigHolder.INSTANCE.getBoolean("enableReportRelationUrl", false)) {
                if (!(intent == null || intent.getData() == null || TextUtils.isEmpty(intent.getData().toString()))) {
                    OpenFromInfo parseOpenFromParams2 = parseOpenFromParams(intent.getData());
                    if (parseOpenFromParams2 != null && "share".equals(parseOpenFromParams2.mChannel)) {
                        // Fire-and-forget: both the success and the error consumer are empty, so
                        // failures from the relation service are silently dropped.
                        SingletonRegistry.get(RelationReportService.class).reportShareUrl(intent.getData().toString())
                                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
                    }
                }
                // openFrom is parsed again here; its mUrl, not the intent URI, is the URL checked
                // for a share token, and a parse failure leaves openUri null so nothing is
                // reported.
                OpenFromInfo parseOpenFromParams3 = intent != null ? parseOpenFromParams(intent.getData()) : null;
                Uri openUri = uri;
                if (parseOpenFromParams3 != null) {
                    try {
                        openUri = SystemUtils.parseUri(parseOpenFromParams3.mUrl);
                    } catch (Exception e3) {
                        Logger.infoWithError("RelationReportHelper", "parse open url failed: ", e3);
                        openUri = uri;
                    }
                }
                if (openUri != null) {
                    if (!StringUtils2.isEmpty((CharSequence) SystemUtils.getQueryParameterSafe(openUri, "shareToken"))) {
                        String a2 = SystemUtils.getQueryParameterSafe(openUri, "shareUrlOpened");
                        // The open URL is reported when shareUrlOpened is absent, empty or
                        // anything other than "0".
                        if (TextUtils.isEmpty(a2) || !a2.equals("0")) {
                            SingletonRegistry.get(RelationReportService.class).reportOpenUrl(openUri.toString())
                                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
                        }
                    }
                }
            }
        }
    }

    /**
     * Any null argument logs and returns without touching the intent. The first audio asset of the
     * project supplies the music file path and, when its filter enables fading, the fade time,
     * which is used for both fade in and fade out; with no usable asset the path is "" and the
     * fade 0.
     */
    public static void attachMusicToIntent(@Nullable Intent intent, @Nullable EditorSdk2.VideoEditorProject editorSdk2$VideoEditorProject, @Nullable com.kuaishou.android.model.music.Music music) {
        String str;
        double d;
        if (intent == null || editorSdk2$VideoEditorProject == null || music == null) {
            Logger.info("PostUtils", "buildMusic no music");
            return;
        }
        str = "";
        double d2 = 0.0d;
        if (CommonUtils.isEmptyObjectArray(editorSdk2$VideoEditorProject.audioAssets) || editorSdk2$VideoEditorProject.audioAssets[0] == null) {
            d = 0.0d;
        } else {
            EditorSdk2.AudioAsset editorSdk2$AudioAsset = editorSdk2$VideoEditorProject.audioAssets[0];
            String str2 = editorSdk2$AudioAsset.assetPath;
            if (editorSdk2$AudioAsset.audioFilterParam != null && editorSdk2$AudioAsset.audioFilterParam.enableFade) {
                d2 = editorSdk2$AudioAsset.audioFilterParam.fadeTime;
            }
            d = d2;
            str = str2;
        }
        // Extras are added only when the audio file is readable. The duration is mDuration seconds
        // converted to int milliseconds, e.g. 15.5 becomes 15500, and the record meta is built
        // from the start time chosen by getMusicStartTime.
        if (CommonHelper.isFileReadable(str)) {
            int i2 = (int) (music.mDuration * 1000.0f);
            String lyricsFilePath = CityUtils.buildMusicMeta(music, getMusicStartTime(music), i2, true).toString();
            intent.putExtra("MUSIC_INFO_MUSIC", Parcels.wrap(music)).putExtra("INTENT_EXTRA_BGM_AUDIO_DURATION", i2).putExtra("INTENT_EXTRA_BGM_AUDIO_IS_WHOLE_FILE", true).putExtra("RECORD_MUSIC_META", lyricsFilePath).putExtra("music_source", MusicSource.CLOUD_MUSIC).putExtra("music", music).putExtra("INTENT_EXTRA_BGM_AUDIO_FILE", str).putExtra("INTENT_EXTRA_MUSIC_FADE_OUT", d).putExtra("INTENT_EXTRA_MUSIC_FADE_IN", d);
        } else {
            Logger.warn("PostUtils", "buildMusic musicFile invalid");
        }
        // Runs whether or not the extras were attached, so the music copy task is queued even for
        // an unreadable file.
        postMusicCopy(music);
        Logger.info("PostUtils", "buildMusic musicFile:" + str + ",musicFadeIn:" + d + ",musicFadeOut:" + d + "music:" + music);
    }

    /**
     * true puts the fixed drawable resource on the end (right) side with its intrinsic bounds;
     * false clears all four compound drawables. A null view is ignored.
     */
    public static void setCompoundIcon(TextView textView, boolean z) {
        if (textView == null) {
            return;
        }
        if (z) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131233551, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Adds to the current bottom padding rather than replacing it, so calling twice adds i twice;
     * turning off clipToPadding lets items scroll into the padded area.
     */
    public static void setBottomPadding(RecyclerView recyclerView, int i) {
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom() + i);
        recyclerView.setClipToPadding(false);
    }

    /**
     * The background task receives the result of clone() rather than the caller's instance; if
     * cloning throws, the error is logged and the task is given null.
     */
    @MainThread
    public static void postMusicCopy(com.kuaishou.android.model.music.Music music) {
        com.kuaishou.android.model.music.Music music2;
        try {
            music2 = music.clone();
        } catch (CloneNotSupportedException e) {
            Logger.logThrowable("@crash", e);
            music2 = null;
        }
        ExecutorProvider.execute(new MusicCopyTask(music2));
    }

    /**
     * Changes nothing unless the hierarchy already rounds as a circle. The border colour and width
     * come from resources, and the params are set back on the hierarchy so the change takes
     * effect.
     */
    public static void setCircleBorder(@NonNull KwaiImageView kwaiImageView) {
        RoundingParams roundingParams = kwaiImageView.getHierarchy().getRoundingParams();
        if (roundingParams != null && roundingParams.getRoundAsCircle()) {
            roundingParams.setBorder(kwaiImageView.getResources().getColor(2131102725), kwaiImageView.getResources().getDimension(2131167643));
            kwaiImageView.getHierarchy().setRoundingParams(roundingParams);
        }
    }

    /**
     * view is removed whenever present; view2 is added when z is true and removed otherwise. The
     * contains checks keep repeated calls from adding the same footer twice or removing one that
     * is absent.
     */
    public static void updateViewPair(HeaderFooterAdapter pagePresenter, View view, View view2, boolean z) {
        if (pagePresenter.footerAdapter.containsFooter(view)) {
            pagePresenter.removeFooter(view);
        }
        if (z) {
            if (!pagePresenter.footerAdapter.containsFooter(view2)) {
                pagePresenter.addFooter(view2, null);
            }
        } else if (pagePresenter.footerAdapter.containsFooter(view2)) {
            pagePresenter.removeFooter(view2);
        }
    }

    /**
     * Copies photo stats into the record as they stand: the parsed user id goes to endTime, the
     * parsed photo id to startTime, and the zero-based position plus one to rank, so position 0
     * becomes rank 1. Non-numeric or missing ids become 0; a null photo leaves the record
     * untouched.
     */
    public static void fillPhotoStatParams(GameZoneRecord gameZoneRecord, QPhoto qPhoto) {
        if (qPhoto == null) {
            return;
        }
        String userId = qPhoto.getUserId();
        long j = 0;
        try {
            j = Long.parseLong(userId);
        } catch (Exception unused) {
        }
        gameZoneRecord.endTime = j;
        long j2 = 0;
        try {
            j2 = qPhoto.getPhotoMeta() == null ? 0 : Long.parseLong(qPhoto.getPhotoMeta().mPhotoId);
        } catch (Exception unused2) {
        }
        gameZoneRecord.startTime = j2;
        gameZoneRecord.rank = qPhoto.getPosition() + 1;
    }

    /**
     * A visitor (nobody signed in) is user 0; a signed-in user's id that is not numeric throws
     * NumberFormatException. A negative tab id is
     * dropped after the message is built. Entries whose extra is null get "" before serialization.
     */
    public static void reportRecoLog(String str, int i, String str2, GameZoneRecord gameZoneRecord) {
        CommonParams params = new CommonParams();
        params.mServiceName = "ks-reco-zt";
        RecoLogMessage message = new RecoLogMessage();
        RecoLogEntry entry = new RecoLogEntry();
        if (gameZoneRecord != null) {
            // Entry type 9 with the current wall-clock time; the single entry is the only one in
            // the message, so the loop below only ever normalises this entry's extra.
            entry.type = 9;
            entry.record = gameZoneRecord;
            entry.timestamp = System.currentTimeMillis();
            entry.extra = str2;
            message.entries = new RecoLogEntry[]{entry};
            RecoLogCommon common = new RecoLogCommon();
            common.version = AppConfig.version;
            common.userId = QCurrentUser.me().isLogined() ? Long.parseLong(QCurrentUser.me().getId()) : 0;
            common.deviceId = DeviceInfo.getDeviceId();
            message.common = common;
            message.appTabId = i;
            if (i < 0) {
                Logger.warn("RecoPlatformLog", "logmsg ignore appTabId <0 ");
                return;
            }
            RecoLogEntry[] entries = message.entries;
            if (entries != null) {
                for (RecoLogEntry item : entries) {
                    if (item != null && item.extra == null) {
                        item.extra = "";
                    }
                }
            }
            // The message is serialised to nano-proto bytes and logged under the caller's key with
            // the reco service name set in params.
            ClientLogger.logProto(str, MessageNano.toByteArray(message), false, params);
            return;
        }
        // a missing record ends in a NullPointerException
        throw null;
    }

    /**
     * Null and already-disposed handles are skipped, so this can be called repeatedly on the same
     * field.
     */
    public static final void disposeQuietly(Disposable bVar) {
        if (bVar != null && !bVar.isDisposed()) {
            bVar.dispose();
        }
    }

    /** disposeQuietly under the name some callers use. */
    public static final void dispose(Disposable bVar) {
        disposeQuietly(bVar);
    }

    /**
     * The preference key is "display_lyrics_button_" followed by the type's mValue, the same key
     * isLyricsButtonDisplayed reads; a null type throws.
     */
    public static void setLyricsButtonDisplay(boolean z, MusicType musicType) {
        PrefsHolder.getInstance().edit().putBoolean("display_lyrics_button_" + musicType.mValue, z).apply();
    }

    public static boolean isPymkCertificationIconEnabled() {
        return RemoteConfig.getBoolean("showCertificationIconOnPymkCard");
    }

    /**
     * From API 23 the platform check decides. Earlier versions call AppOpsManager.checkOp through
     * reflection with the calling uid and package; a result of 0 (MODE_ALLOWED) means allowed, and
     * any reflection failure is treated as not allowed.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
        int intValue;
        try {
            // op 24 is the system alert window operation
            intValue = (Integer) AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class)
                    .invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName());
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return false;
        }
        return intValue == 0;
    }

    /**
     * From API 23 this opens the system overlay settings for this package and returns true. On
     * older versions each vendor branch tries its known permission screens in order until one
     * starts; if none does, the app details settings screen is opened as a last resort and false
     * is returned, whether or not that screen opened.
     */
    public static boolean requestOverlayPermission(Context context) {
        boolean opened = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            StringBuilder b = CommonHelper.newBuilderFromString("package:");
            b.append(context.getPackageName());
            intent.setData(SystemUtils.parseUri(b.toString()));
            context.startActivity(intent);
            return true;
        }
        if (SystemUtils.isOppo()) {
            Intent intent2 = new Intent();
            intent2.putExtra("packageName", context.getPackageName());
            intent2.setAction("com.oppo.safe");
            intent2.setClassName("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity");
            if (startActivitySafely(context, intent2)) {
                opened = true;
            } else {
                intent2.setAction("com.color.safecenter");
                intent2.setClassName("com.color.safecenter", "com.color.safecenter.permission.floatwindow.FloatWindowListActivity");
                if (startActivitySafely(context, intent2)) {
                    opened = true;
                } else {
                    intent2.setAction("com.coloros.safecenter");
                    intent2.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                    opened = startActivitySafely(context, intent2);
                }
            }
        } else if (SystemUtils.isVivo()) {
            Intent intent3 = new Intent("com.iqoo.secure");
            intent3.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
            opened = startActivitySafely(context, intent3);
        } else if (SystemUtils.isMiui()) {
            Intent intent4 = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent4.putExtra("extra_pkgname", context.getPackageName());
            intent4.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            if (!startActivitySafely(context, intent4)) {
                intent4.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                if (startActivitySafely(context, intent4)) {
                    opened = true;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent5 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent5.setData(SystemUtils.buildUriFromParts("package", context.getPackageName(), null));
                    opened = startActivitySafely(context, intent5);
                }
            } else {
                opened = true;
            }
        } else if (SystemUtils.isHuawei()) {
            Intent intent6 = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent6.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
                opened = startActivitySafely(context, intent6);
            }
            if (!opened) {
                intent6.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
                intent6.putExtra("showTabsNumber", 1);
                if (startActivitySafely(context, intent6)) {
                    opened = true;
                } else {
                    intent6.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                    opened = startActivitySafely(context, intent6);
                }
            }
        } else if (SystemUtils.isMeizu()) {
            Intent intent7 = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent7.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            intent7.putExtra("packageName", context.getPackageName());
            opened = startActivitySafely(context, intent7);
        } else if (SystemUtils.is360Rom()) {
            Intent intent8 = new Intent();
            intent8.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
            if (!startActivitySafely(context, intent8)) {
                intent8.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
                opened = startActivitySafely(context, intent8);
            } else {
                opened = true;
            }
        } else if (SystemUtils.isSmartisan() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Two intent forms are used depending on API level, with different actions and extras
            // for the same target class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent9 = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS_NEW");
                intent9.setClassName("com.smartisanos.security", "com.smartisanos.security.SwitchedPermissions");
                intent9.putExtra("index", 17);
                opened = startActivitySafely(context, intent9);
            } else {
                Intent intent10 = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS");
                intent10.setClassName("com.smartisanos.security", "com.smartisanos.security.SwitchedPermissions");
                intent10.putExtra("permission", new String[]{"android.permission.SYSTEM_ALERT_WINDOW"});
                opened = startActivitySafely(context, intent10);
            }
        }
        if (opened) {
            return true;
        }
        Intent intent11 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent11.setData(SystemUtils.buildUriFromParts("package", context.getPackageName(), null));
        startActivitySafely(context, intent11);
        return false;
    }

    /**
     * Starts the intent only when some activity resolves it with flag 65536 (MATCH_DEFAULT_ONLY).
     * setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK (268435456) so a
     * non-activity context can start it. Any throwable from startActivity counts as failure.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
            intent.setFlags(268435456);
            try {
                context.startActivity(intent);
                return true;
            } catch (Throwable unused) {
            }
        } else {
            StringBuilder b = new StringBuilder();
            b.append("Intent is not available! ");
            b.append(intent);
            b.toString();
        }
        return false;
    }

    /**
     * Parses the stored JSON on every call with no caching; a missing value or a null parse result
     * gives a default-constructed config.
     */
    public static KtvMvEncodeConfig getKtvMvEncodeConfig() {
        String string = PostPreferences.preferences.getString("ktv_mv_encode_config", "");
        KtvMvEncodeConfig hVar = (string == null || string == "" ? null : SystemUtils.fromJson(string, KtvMvEncodeConfig.class));
        return hVar == null ? new KtvMvEncodeConfig() : hVar;
    }

    /**
     * Same pattern as getKtvMvEncodeConfig for the photo movie key.
     */
    public static PhotoMovieEncodeConfig getPhotoMovieEncodeConfig() {
        String string = PostPreferences.preferences.getString("photo_movie_encode_config", "");
        PhotoMovieEncodeConfig config = (string == null || string == "" ? null : SystemUtils.fromJson(string, PhotoMovieEncodeConfig.class));
        return config == null ? new PhotoMovieEncodeConfig() : config;
    }

    /**
     * Same pattern as getKtvMvEncodeConfig for the message key.
     */
    public static MessageEncodeConfig getMessageEncodeConfig() {
        String string = PostPreferences.preferences.getString("message_encode_config", "");
        MessageEncodeConfig iVar = (string == null || string == "" ? null : SystemUtils.fromJson(string, MessageEncodeConfig.class));
        return iVar == null ? new MessageEncodeConfig() : iVar;
    }

    /**
     * Reads the key written by setLyricsButtonDisplay; when nothing is stored, BGM defaults to
     * hidden and every other type to shown.
     */
    public static boolean isLyricsButtonDisplayed(MusicType musicType) {
        boolean z = false;
        if (musicType == MusicType.BGM) {
            z = true;
        }
        return PrefsHolder.getInstance().getBoolean("display_lyrics_button_" + musicType.mValue, !z);
    }

    /**
     * Passes when the list is empty or the remote switch disables the check. Entries without an
     * MD5 are skipped; the first entry whose file under the directory hashes differently logs a
     * MATTER_CHECK_FAIL event with the file's absolute path and returns false without checking the
     * rest.
     */
    public static boolean checkResourceMd5(@io.reactivex.annotations.NonNull File file, @io.reactivex.annotations.Nullable List<ResourceFile> list) {
        if (CommonUtils.isEmptyCollection(list)) {
            return true;
        }
        if (SwitchConfig.ConfigHolder.INSTANCE.getBoolean("disableResourceMd5Check", false)) {
            return true;
        }
        for (ResourceFile resourceFile : list) {
            if (!StringUtils2.isEmpty((CharSequence) resourceFile.mMd5)) {
                File file1 = new File(file, resourceFile.mFileName);
                if (!StringUtils2.equalsText((CharSequence) DigestUtils.md5OfFile(file1), (CharSequence) resourceFile.mMd5)) {
                    String absolutePath = file1.getAbsolutePath();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("matter_name", absolutePath);
                    } catch (JSONException unused) {
                    }
                    ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                    elementPackage.action2 = "MATTER_CHECK_FAIL";
                    elementPackage.params = jSONObject.toString();
                    LogEvent logEvent = new LogEvent(8, "MATTER_CHECK_FAIL");
                    logEvent.elementPackage = elementPackage;
                    ClientLogger.logElementEvent(null, null, logEvent);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Start offset in milliseconds, chosen in order: a positive chorus time for BGM, ELECTRICAL,
     * ORIGINAL and COVER; 0 for LIP; a positive KTV begin time for SOUNDTRACK; otherwise the first
     * non-empty lyric line. For name "Song" with lines "", "Song - Singer" at 0 and "first line"
     * at 3200, the empty line is skipped, the second matches "Song -", and 3200 is returned.
     */
    public static long getMusicStartTime(com.kuaishou.android.model.music.Music music) {
        if (music.mChorus > 0 && (music.mType == MusicType.BGM || music.mType == MusicType.ELECTRICAL || music.mType == MusicType.ORIGINAL || music.mType == MusicType.COVER)) {
            return (long) music.mChorus;
        }
        if (music.mType == MusicType.LIP) {
            return 0;
        }
        if (music.mType == MusicType.SOUNDTRACK && music.mKtvBeginTime > 0) {
            return (long) music.mKtvBeginTime;
        }
        Lyrics a = new LyricsParser().parse(music.mLyrics);
        if (!(a == null || CommonUtils.isEmptyCollection(a.mLines))) {
            boolean z = false;
            for (int i2 = 0; i2 < a.mLines.size(); i2++) {
                String str = a.mLines.get(i2).mText;
                if (str.length() == 0) {
                    continue;
                } else {
                    if (!str.contains(music.mName + "-")) {
                        z = str.contains(music.mName + " -");
                    } else {
                        z = true;
                    }
                    // a title line is skipped in favour of the line after it
                    int i = i2;
                    if (z) {
                        int i3 = i2 + 1;
                        if (i3 < a.mLines.size()) {
                            i = i3;
                        }
                    }
                    return (long) a.mLines.get(i).mStart;
                }
            }
        }
        // Reached when the lyrics do not parse, have no lines, or every line is empty.
        return 0;
    }

    /**
     * Delegates the move to MusicCacheUtils, then logs completion.
     */
    public static void moveMusicCacheToHistory(com.kuaishou.android.model.music.Music music) {
        MusicCacheUtils.moveCacheToHistory(music);
        Logger.info("PostMusicUtils", "asyncMoveMusicCacheToHistory finished");
    }

    /**
     * Never returns null: a missing or unparsable stored config falls back to one sized from
     * CameraDefaults' default width and height.
     */
    @NonNull
    public static CameraConfig getCameraConfig() {
        String string = PostPreferences.preferences.getString("CameraConfig", "");
        CameraConfig cameraConfig = null;
        if (!(string == null || string == "")) {
            cameraConfig = SystemUtils.fromJson(string, CameraConfig.class);
        }
        return cameraConfig == null ? new CameraConfig(CameraDefaults.getDefaultSize().width, CameraDefaults.getDefaultSize().height) : cameraConfig;
    }

    /**
     * Reads the "activity" string extra as JSON and returns its activityId; an absent extra gives
     * "", and invalid JSON or a missing key throws JSONException, which is printed and also gives
     * "".
     */
    public static String getActivityId(Activity activity) {
        String stringExtraSafe = CommonUtils.getStringExtraSafe(activity.getIntent(), "activity");
        if (StringUtils2.isEmpty((CharSequence) stringExtraSafe)) {
            return "";
        }
        try {
            return new JSONObject(stringExtraSafe).getString("activityId");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Logs the message as an error, then sends a custom event grouped under "post" with the
     * message and extra; a JSONException drops the event silently.
     */
    public static void reportUnexpected(String str, String str2) {
        Logger.error("UnExpected", str);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("group", "post");
            jSONObject.put("msg", str);
            jSONObject.put("extra", str2);
            ClientLogger.logCustomEvent("UnExpectedReporter", jSONObject.toString());
        } catch (JSONException unused) {
        }
    }

    /**
     * Boolean.valueOf accepts "true" in any letter case and treats null as false, so only an
     * explicit true slider flag returns null. Otherwise magicFaceId is returned, falling back to
     * the id parameter when it is empty.
     */
    public static String getMagicFaceId(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        String str = "magicFaceId";
        if (Boolean.valueOf(SystemUtils.getQueryParameterSafe(uri, "showMagicFaceDownloadSlider")).booleanValue()) {
            String str2 = null;
            return str2;
        }
        String a = SystemUtils.getQueryParameterSafe(uri, str);
        return StringUtils2.isEmpty((CharSequence) a) ? SystemUtils.getQueryParameterSafe(uri, "id") : a;
    }

    public static void reportEvent(int i) {
        MagicEventLogger.logClickEvent(i, true, null);
    }

    /**
     * Like reportEvent but attaches a URL package with the page i2 and category 1.
     */
    public static void reportPageView(int i, int i2) {
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = i2;
        urlPackage.category = 1;
        MagicEventLogger.logClickEvent(i, true, urlPackage);
    }

    /**
     * Returns whatever BubbleShowRecorder reports for the id, which reportShow and
     * reportShowWithPage mark.
     */
    public static boolean isTabEnabled(int i) {
        return SingletonRegistry.get(BubbleShowRecorder.class).hasShown(i);
    }

    /**
     * Multi-window mode exists from API 24; older versions, a null activity or any throwable from
     * the call report false.
     */
    public static boolean isInMultiWindow(@Nullable Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        try {
            return activity.isInMultiWindowMode();
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Returns null when the photo or its entity is missing, before asking for the sequence id.
     */
    public static String getPhotoListLoadSequenceId(QPhoto qPhoto) {
        if (qPhoto == null || qPhoto.mEntity == null) {
            return null;
        }
        return qPhoto.getListLoadSequenceID();
    }

    /**
     * Registers the factory for RelationReportService, the service handleShareIntent fetches from
     * SingletonRegistry.
     */
    public static void registerSingletons() {
        SingletonConfig.register(RelationReportService.class, new RelationReportServiceFactory());
    }

    /**
     * Anything that is not a video counts as a picture. Two videos and three pictures give
     * "video_cnt=2&picture_cnt=3"; an empty or null list gives "".
     */
    public static String buildMediaCountParams(@Nullable List<QMedia> list) {
        if (CommonUtils.isEmptyCollection(list)) {
            return "";
        }
        int i = 0;
        int i2 = 0;
        for (QMedia qMedia : list) {
            if (qMedia.isVideo()) {
                i++;
            } else {
                i2++;
            }
        }
        StringBuilder a = new StringBuilder();
        a.append("video_cnt=");
        a.append(i);
        a.append("&");
        a.append("picture_cnt=");
        a.append(i2);
        return a.toString();
    }

    /**
     * Only writes a log line; nothing is sent. The unread count is total minus read clamped at
     * zero, so total 3 and read 5 logs 0; extParams is included only when non-empty.
     */
    public static void logRedDotNotify(List list) {
        JsonArray array = new JsonArray();
        for (RedDotItem item : (List<RedDotItem>) list) {
            JsonObject object = new JsonObject();
            CommonHelper.addPropertyB(item.type, object, "type");
            CommonHelper.addProperty(item.userId, object, "userId");
            object.addProperty("count", Integer.valueOf(MathUtils.clamp((int) (item.totalCount - item.readCount), 0, Integer.MAX_VALUE)));
            CommonHelper.addProperty(item.time, object, "time");
            if (!StringUtils2.isEmpty((CharSequence) item.extParams)) {
                object.addProperty("extParams", item.extParams);
            }
            array.add(object);
        }
        StringBuilder builder = CommonHelper.newBuilderFromString("update redDot notify:");
        builder.append(array.toString());
        Logger.info("RedDotService", builder.toString());
    }

    /**
     * A debug build with enable_same_frame set always enables the feature. Otherwise the
     * user-prefixed DisableSameFrameFeature preference decides, defaulting to false, which leaves
     * the feature enabled.
     */
    public static boolean isSameFrameEnabled() {
        boolean z1 = true;
        boolean debugEnabled = DebugEnv.isDebugBuild() && DebugPrefs.getBoolean("enable_same_frame", false);
        if (!debugEnabled) {
            SharedPreferences preferences = SocialPreferences.preferences;
            if (!CommonHelper.readPrefixedBoolean("user", new StringBuilder(), "DisableSameFrameFeature", preferences, false)) {
                return true;
            }
            z1 = false;
        }
        return z1;
    }

    /**
     * Masks the size bits of screenLayout (mask 15) and compares with 1, the platform's
     * SCREENLAYOUT_SIZE_SMALL.
     */
    public static boolean isSmallScreen() {
        if ((AppConfig.getApplication().getResources().getConfiguration().screenLayout & 15) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Once a stored config is cached it is returned as is, without the plugin adjustment or debug
     * overrides being applied again; those were applied to the same instance on the first call.
     */
    public static EncodeConfig getRecordEncodeConfig() {
        EncodeConfig fVar = encodeConfig;
        if (fVar != null) {
            return fVar;
        }
        boolean z = false;
        // z2 is true only in debug builds with the debug record switch on; it later forces the
        // debug size and encoder settings.
        boolean z2 = DebugEnv.isDebugBuild() && DebugPrefs.getBoolean("debug_record_switch", false);
        String string = PostPreferences.preferences.getString("encode_config", "");
        EncodeConfig fVar2 = null;
        if (!(string == null || string == "")) {
            fVar2 = SystemUtils.fromJson(string, EncodeConfig.class);
        }
        encodeConfig = fVar2;
        // Default path: 720x1280 on API 25 and above unless the phone is listed, hardware encoding
        // unless listed, and the OpenGL sync flag taken from the device list.
        if (fVar2 == null) {
            fVar2 = new EncodeConfig();
            String phone = AppConfig.phone;
            if (phone == null) {
                phone = "";
            }
            CommonHelper.logStringsG("getDefaultEncodeConfig: phone=", phone, "PostPreferenceUtils");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && !EncodeBlacklists.no720pDevices.contains(phone)) {
                fVar2.setWidth(720);
                fVar2.setHeight(1280);
                Logger.debug("PostPreferenceUtils", "getDefaultEncodeConfig: using 720p");
            }
            if (!EncodeBlacklists.noHardwareEncodeDevices.contains(phone)) {
                fVar2.setUseHardwareEncode(true);
                Logger.debug("PostPreferenceUtils", "getDefaultEncodeConfig: using hardware encode");
            }
            // The device list is checked once and the boolean result is kept in CameraDefaults for
            // later calls.
            if (CameraDefaults.disableOpenglSync == null) {
                CameraDefaults.disableOpenglSync = Arrays.asList(new String[]{"HUAWEI(HUAWEI HN3-U01)", "HUAWEI(HUAWEI MT1-U06)", "HUAWEI(HUAWEI P6-C00)", "HUAWEI(HUAWEI P6-T00)", "HUAWEI(HUAWEI P6-U06)", "HTC(HTC Desire 526G dual sim)", "LENOVO(Lenovo TAB 2 A7-30HC)", "HUAWEI(HUAWEI TIT-U02)", "ZTE(ZTE Blade L370)", "LENOVO(Lenovo A536)", "Micromax(Micromax Q340)", "Nomi(Nomi i504)", "alps(LG-X210)", "LENOVO(Lenovo A5000)", "BQ(BQS_5505)", "Texet(TM-5005)", "ZTE(ZTE BLADE L0510)", "Sony(G3123)", "LGE(LG-D680)", "Meizu(M1 E)", "HUAWEI(LLD-AL10)", "HUAWEI(FLA-TL10)", "HUAWEI(BND-AL10)", "OPPO(PADM00)", "OPPO(R7Plus)", "OPPO(OPPO R7 Plus)", "Xiaomi(Redmi Note 2)", "Xiaomi(Redmi Note 3)", "Letv(Letv X500)", "Letv(Letv X501)", "Letv(x600)", "Letv(X608)", "Meizu(m1 metal)", "Meizu(MX5)", "HUAWEI(CAM-TL00)", "HUAWEI(CAM-TL00H)", "HUAWEI(CAM-AL00)", "HUAWEI(BLL-L22)", "HUAWEI(ALE-UL00)", "HUAWEI(CAM-UL00)", "HUAWEI(BND-AL00)", "HUAWEI(HUAWEI P8max)", "OPPO(OPPO A59s)", "OPPO(OPPO R9m)", "HUAWEI(ANE-AL00)", "Meizu(m2 note)", "HUAWEI(CUN-TL00)", "HUAWEI(PLK-AL10)", "Xiaomi(MI 5C)", "HUAWEI(HUAWEI TAG-TL00)", "OPPO(OPPO R9t)", "GIONEE(GN8003)", "Meizu(M621C)", "GIONEE(GN9012)", "HUAWEI(LON-AL00)", "Meitu(MP1503)", "GIONEE(GN5003)", "GIONEE(GN5005)", "HUAWEI(JMM-AL10)", "HUAWEI(BAC-TL00)", "GIONEE(GIONEE M7L)", "OPPO(OPPO A79k)", "Meizu(M3 Max)", "OPPO(OPPO A79)", "HUAWEI(VIE-AL10)", "Meitu(MP1602)", "Meitu(MP1603)", "GiONEE(GN5001S)", "HUAWEI(COR-AL10)", "HUAWEI(EML-AL00)", "HUAWEI(BLA-AL00)", "HUAWEI(STF-AL10)", "HUAWEI(MHA-AL00)", "GIONEE(GIONEE S10)", "GIONEE(GN8002S)", "HUAWEI(PIC-AL00)", "HUAWEI(ALP-AL00)", "OPPO(OPPO A83t)", "HUAWEI(FIG-AL00)", "OPPO(OPPO R9tm)", "HUAWEI(FIG-TL10)", "vivo(vivo X6Plus L)", "HUAWEI(NEM-AL10)", "vivo(vivo Y35)", "HUAWEI(FRD-AL00)", "HUAWEI(EDI-AL10)", "GIONEE(GIONEE S10B)", "HUAWEI(BLN-AL20)", "GIONEE(GIONEE M7)", "HUAWEI(LLD-AL30)", "GIONEE(GIONEE S10L)", "HUAWEI(PRA-AL00)", "HUAWEI(BLN-AL10)", "Meitu(MP1512)", "vivo(vivo Y67)", "nubia(NX573J)", "HUAWEI(HUAWEI TAG-AL00)", "HUAWEI(CLT-AL01)", "HUAWEI(BKL-AL20)", "GIONEE(GIONEE S11)", "OPPO(OPPO R7st)", "HUAWEI(PLK-TL01H)", "koobee(koobee H9)", "GIONEE(S9L)", "Meizu(m1 note)", "GIONEE(GN8003L)", "OPPO(6607)", "OPPO(OPPO R7s)", "Meizu(MEIZU M6)", "Meizu(PRO 7-S)", "Meitu(MP1709)", "Meitu(MP1611)", "HUAWEI(WAS-TL10)", "GIONEE(F5)", "Meizu(M3X)", "koobee(koobee F1)", "HUAWEI(EVA-TL00)", "Meizu(U20)", "GIONEE(GN9011)", "Meizu(PRO 6)", "HUAWEI(JMM-TL10)", "Meizu(PRO 6s)", "GIONEE(GN5005L)", "HUAWEI(BTV-DL09)", "360(1505-A01)", "HUAWEI(NEM-TL00)", "HUAWEI(COL-TL10)", "HUAWEI(EVA-DL00)", "nubia(NX541J)", "LeMobile(LEX626)", "HUAWEI(PIC-TL00)", "OPPO(OPPO A79t)", "HUAWEI(PRA-AL00)", "HUAWEI(ALE-TL00)", "HUAWEI(CLT-AL00)", "HUAWEI(FIG-AL10)", "HUAWEI(PAR-AL00)", "HUAWEI(PRA-AL00X)", "OPPO(OPPO A59st)", "OPPO(OPPO A73)", "OPPO(OPPO A37t)", "OPPO(OPPO A83)", "360(1701-M01)", "Blephone(lephone T7+)", "Blephone(lephone T9+)", "HUAWEI(CHM-TL00H)", "HUAWEI(ANE-TL00)", "HUAWEI(BAC-AL00)", "HUAWEI(BLN-TL10)", "HUAWEI(KNT-AL20)", "HUAWEI(STF-AL00)", "LeMobile(LEX651)", "Letv(Letv X502)", "Meizu(MX4)", "OPPO(OPPO A73t)", "OPPO(OPPO A79kt)", "OPPO(OPPO A83)", "OPPO(OPPO R11s)", "SPRD(VOTO GT18)", "Xiaomi(Redmi 4)", "Meizu(M355)", "OPPO(OPPO R11)", "vivo(vivo X9)", "OPPO(PACM00)", "OPPO(OPPO R7)", "vivo(vivo Y51A)", "OPPO(OPPO A37m)", "Xiaomi(Redmi 4A)"}).contains(CameraDefaults.deviceName);
            }
            fVar2.setForceDisableOpenglSync(CameraDefaults.disableOpenglSync);
        } else {
            // A stored config lets the user change encode type when debug overrides are on or when
            // hardware encoding is off.
            if (z2 || !fVar2.isUseHardwareEncode()) {
                z = true;
            }
            fVar2.setEncodeTypeModifiable(z);
        }
        // The plugin adjusts every freshly built or parsed config before the debug overrides, so
        // the debug values win.
        PluginManager.get(PostPlugin.class).adjustConfig(fVar2);
        if (z2) {
            fVar2.setUseHardwareEncode(DebugEnv.isDebugBuild() && DebugPrefs.getBoolean("use_hardware_encode", false));
            int height = 0;
            // In debug the width and height default to 720 and 1280 when their prefs are unset;
            // outside debug both would be 0, though z2 is already false there.
            fVar2.setWidth(DebugEnv.isDebugBuild() ? DebugPrefs.getInt("debug_record_width", 720) : 0);
            if (DebugEnv.isDebugBuild()) {
                height = DebugPrefs.getInt("debug_record_height", 1280);
            }
            fVar2.setHeight(height);
        }
        return fVar2;
    }

    /**
     * Lazily created holders seeded with the creation time; each stays the same instance for later
     * calls.
     */
    private static app.core.gifshow.photo.id.PhotoIdHolder currentPhoto;
    private static app.core.gifshow.photo.id.PhotoIdHolder currentMovie;

    /** The id the photo being made will be posted under: one per work, kept until it is posted. */
    public static synchronized app.core.gifshow.photo.id.PhotoIdHolder getCurrentPhoto() {
        if (currentPhoto == null) {
            currentPhoto = new app.core.gifshow.photo.id.PhotoIdHolder(System.currentTimeMillis());
        }
        return currentPhoto;
    }

    /** The id the photo movie being made will be posted under. */
    public static synchronized Object getCurrentMovie() {
        if (currentMovie == null) {
            currentMovie = new app.core.gifshow.photo.id.PhotoIdHolder(System.currentTimeMillis());
        }
        return currentMovie;
    }

    /** Whether the server asked for the red dot with this id. */
    public static boolean hasRedDot(int id) {
        // A null service counts as no red dot.
        app.core.gifshow.feature.model.reddot.RedDotService service = app.singleton.SingletonRegistry.get(app.core.gifshow.feature.model.reddot.RedDotService.class);
        return service != null && service.getRedDot(id) != null;
    }

    /** A shoot's tags as the texts a post carries. */
    public static java.util.List<String> toTags(java.util.List<?> tags) {
        // A null list gives an empty list; null elements are skipped and others are converted with
        // String.valueOf.
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (tags != null) {
            for (Object tag : tags) {
                if (tag != null) {
                    texts.add(String.valueOf(tag));
                }
            }
        }
        return texts;
    }

    /** The tags of both lists, each once, in their order. */
    public static java.util.List<String> mergeTags(java.util.List<String> first, java.util.List<String> second) {
        // LinkedHashSet keeps first-seen order, so ["a","b"] and ["b","c"] give ["a","b","c"];
        // null lists are treated as empty.
        java.util.LinkedHashSet<String> merged = new java.util.LinkedHashSet<>();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        return new java.util.ArrayList<>(merged);
    }

    /** The user started reducing a feed's photo (the reduce panel opens): logged. */
    public static void onReduceStart() {
        app.log.ClientLogger.logClickEvent("REDUCE_START", 1);
    }

    /** Logs that a red dot of the type showed on the page. */
    public static void logRedDotShow(int type, int page) {
        // The red dot type is sent as the element params string under the REDPOINT action, with
        // the page in the URL package.
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.elementPackage = new ClientEvent.ElementPackage();
        showEvent.elementPackage.action2 = "REDPOINT";
        showEvent.elementPackage.params = String.valueOf(type);
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = page;
        app.core.gifshow.log.LogManager.logShow(urlPackage, showEvent);
    }
}
