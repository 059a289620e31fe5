package app.util;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.common.annotations.GwtCompatible;
import com.kuaishou.gifshow.kuaishan.KSException;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kwai.framework.model.user.RichTextMeta;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.models.QMedia;

import app.base.main.util.CommonUtil;
import app.base.utility.HashUtil;
import app.base.utility.Logger;
import app.base.utility.TextUtil;
import app.singleton.SingletonRegistry;
import app.business.creation.template.api.PrepareMediaTask;
import app.business.creation.template.response.PrepareResult;
import app.business.creation.template.response.PrepareTokenResponse;
import app.business.creation.template.response.RenderIdResponse;
import app.business.creation.upload.UploadProgress;
import app.business.live.audience.core.feature.panel.detail.model.LiveUserModel;
import app.scene.SearchSceneSource;
import app.helper.CommonHelper;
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
import com.google.common.base.Predicate;
import j.w.b.c.x4;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;
import com.trello.rxlifecycle3.LifecycleTransformer;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import com.trello.rxlifecycle3.RxLifecycle;

public final class CommonUtils {

    @NonNull
    public static PopupToast buildTextModel(@NonNull CharSequence text, boolean removeTopSpacing) {
        ToastConfig config = new ToastConfig();
        config.removeTopSpacing = removeTopSpacing;
        return fromTextWithConfig(text, config);
    }

    @NonNull
    public static PopupToast buildTextModelWithStyle(
            @NonNull CharSequence text, boolean removeTopSpacing, int style) {
        // The style is applied only on this path. Without removeTopSpacing, the style is ignored
        // and a text toast with no icon is built.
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
        return buildTextWithIcon(text, null, null);
    }

    public static ToastCompat showToastResource(@NonNull Context context, @StringRes int messageResourceId, int duration) {
        // The toast is shown at once. The wrapper is returned so the caller can still reach it
        // afterwards.
        ToastCompat commonToast = ToastCompat.makeText(context, messageResourceId, duration);
        commonToast.toast.show();
        return commonToast;
    }

    public static ToastCompat showToastText(@NonNull Context context, @NonNull CharSequence text, int duration) {
        ToastCompat commonToast = ToastCompat.makeText(context, text, duration);
        commonToast.toast.show();
        return commonToast;
    }

    @CheckReturnValue
    @Nullable
    public static InteractionParams putLogParams(LogParamParser parser, @Nullable String logTag,
            @Nullable InteractionParams interActionParams, @Nullable LogAttribute logAttribute) {
        // A null result means "no params". Callers must use the return value, because a non-null
        // input can still come back as null when logTag is null.
        if (interActionParams == null) {
            return null;
        }
        // A missing tag clears whatever the params already hold before null is returned.
        if (logTag == null) {
            parser.clear(interActionParams);
            return null;
        }
        interActionParams.put("log_tag", logTag);
        if (logAttribute == null) {
            return interActionParams;
        }
        Map<String, String> logParams = parser.parse(logAttribute);
        if (logParams == null) {
            return interActionParams;
        }
        for (Map.Entry<String, String> entry : logParams.entrySet()) {
            interActionParams.put(entry.getKey(), entry.getValue());
        }
        return interActionParams;
    }

    @CheckReturnValue
    @Nullable
    public static InteractionParams putLogParamsFromRequest(
            BaseFeedRequest baseFeedRequest, LogParamParser parser, @Nullable InteractionParams interActionParams) {
        return putLogParams(parser, baseFeedRequest.getLogTag(), interActionParams,
                baseFeedRequest.getLogAttribute());
    }

    public static ReportEvent.Builder putSonarParams(ReportEvent.Builder builder, @Nullable Map<String, Object> params,
            PageInfo pageInfo, DataInfoPair<DataInfo> sonarDataInfoPair) {
        // These casts and the ones below require the builder to be an AutoReportEvent.Builder. Any
        // other builder type fails with ClassCastException.
        if (DebugSwitch.isEnabled()) {
            ((AutoReportEvent.Builder) builder).putDebugInfo("SONAR_SECTIONS_DEBUG_INFO", pageInfo.getSectionsDebugInfo());
            ((AutoReportEvent.Builder) builder).putDebugInfo("SCS_DATA_INFO_PREV", sonarDataInfoPair.prev);
            ((AutoReportEvent.Builder) builder).putDebugInfo("SCS_DATA_INFO_NEXT", sonarDataInfoPair.next);
        }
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
        FeedModelCache.checkNotNull(lifecycle, "lifecycle == null");
        FeedModelCache.checkNotNull(event, "event == null");
        return RxLifecycle.bindUntilEvent(lifecycle, event);
    }

    @CheckReturnValue
    @Nonnull
    public static <T, R> LifecycleTransformer<T> bindUntilCorrespondingEvent(@Nonnull Observable<R> lifecycle, @Nonnull Function<R, R> correspondingEvents) {
        FeedModelCache.checkNotNull(lifecycle, "lifecycle == null");
        FeedModelCache.checkNotNull(correspondingEvents, "correspondingEvents == null");
        // Sharing lets both branches below run on one subscription to the lifecycle. The first
        // event is mapped to its corresponding end event and paired with each later event.
        Observable<R> sharedLifecycle = lifecycle.share();

        return RxLifecycle.bind(sharedLifecycle, correspondingEvents);
    }

    @GwtCompatible(serializable = true)
    public static <T> Predicate<T> alwaysTrue() {
        return com.google.common.base.Predicates.alwaysTrue();
    }

    public static <A, B> Predicate<A> predicateForFunction(Predicate<B> predicate, com.google.common.base.Function<A, ? extends B> function) {
        return com.google.common.base.Predicates.compose(predicate, function);
    }

    public static <T> Predicate<T> andPredicates(Predicate<? super T> one, Predicate<? super T> two) {
        // Both predicates are checked eagerly, so a null argument fails here rather than on first
        // use.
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
        return com.google.common.base.Predicates.in((Collection) target);
    }

    public static <T> x4<T> declaredFieldRef(Class<T> klass, String fieldName) {
        try {
            return new x4(klass.getDeclaredField(fieldName), null);
        } catch (NoSuchFieldException e) {
            // A missing field is treated as a programming error, not as a recoverable condition.
            throw new AssertionError(e);
        }
    }

    public static File getApkFile(String fileKey, int version) {
        // For example, fileKey "abc" with version 3 gives "abc_3.apk" inside the cache location
        // for that key and version.
        return new File(getCacheFile(fileKey, version), String.format("%s_%d.apk", fileKey, version));
    }

    public static CharSequence formatHighlightedResource(Context context, @StringRes int resId, String text, int textColor) {
        String formatString = context.getString(resId);
        int spanStart = formatString.indexOf("%1$s");
        // Without a "%1$s" placeholder, the format string is returned as is and the text is not
        // inserted.
        if (spanStart < 0) {
            return formatString;
        }
        SpannableString resolvedString = new SpannableString(context.getString(resId, text));
        // The offset comes from the unformatted string. It lines up with the inserted text only
        // when nothing before "%1$s" changes length during formatting. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        CommonHelper.setSpanWithLength(text, spanStart, resolvedString, new ForegroundColorSpan(textColor), spanStart, 33);
        return resolvedString;
    }

    public static CharSequence createClickableSpan(String text, String url,
            RichTextMeta.Param richTextParam, com.google.common.base.Function<RichTextMeta.Param, Void> callback) {

        // An empty url gives plain text with no span. A null text becomes "" on both paths.
        if (TextUtil.isEmpty((CharSequence) url)) {
            text = text == null ? "" : text;
            return text;
        }

        text = text == null ? "" : text;
        SpannableString spannableString = new SpannableString(text);

        RichTextClickSpan richTextSpan = new RichTextClickSpan(url, callback, richTextParam);
        // The span covers the whole text. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(richTextSpan, 0, spannableString.length(), 17);
        return spannableString;
    }

    public static Integer handleDownloadProgress(PrepareMediaTask instance, Pair progress) throws Exception {
        // At 100, the second element is taken as the generated file path. Both elements are cast
        // directly, so other types fail with ClassCastException.
        if (((Integer) progress.first).intValue() == 100) {
            instance.mGenerationFilePath = (String) progress.second;
            CommonHelper.appendAndLog(
                    CommonHelper.newBuilder("serverProcessing: download over mGenerationFilePath="),
                    instance.mGenerationFilePath, "KSPrepareMediaAPI");
        }
        return (Integer) progress.first;
    }
    
    public static Integer checkRenderId(PrepareMediaTask instance, RenderIdResponse response) throws Exception {
        // A render id counts as full progress; an empty one aborts with error code -7.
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
        final boolean finished = result.mStatus == 1;
        if (finished) {
            instance.mRenderFinished = true;
            return 100;
        }
        // Status 1 means finished and status 2 means retry. Any other status throws with the
        // server's error message.
        final boolean retry = result.mStatus == 2;
        if (retry) {
            i = 1;
        }
        if (i != 0) {
            CommonHelper.appendIntAndLog(
                    CommonHelper.newBuilder("serverProcessing: loop check retry time="),
                    instance.mRetryCount, "KSPrepareMediaAPI");
            instance.mRetryCount += 1;
            // Integer division maps the retry count onto a percent: the 3rd retry returns 300 / 10
            // = 30, and the 10th returns 100. The log above prints the count from before this
            // increment.
            return instance.mRetryCount * 100 / 10;
        }
        throw new KSException(-8, result.errorMessage);
    }
    
    public static Integer handlePrepareResponse(PrepareMediaTask instance, PrepareTokenResponse response) throws Exception {
        final StringBuilder sb = new StringBuilder();
        sb.append("serverProcessing: get prepare response ");
        sb.append(response);
        Logger.log("KSPrepareMediaAPI", sb.toString());
        instance.mPrepareResponse = response;
        // The response is stored even when its token is empty and the call then throws.
        if (!TextUtils.isEmpty((CharSequence) response.mToken)) {
            return 100;
        }
        throw new KSException(-7, "no file key");
    }
    
    public static Integer checkUploadStatus(PrepareMediaTask instance, UploadProgress uploadProgress) throws Exception {
        // Only a completed upload must carry a file key. Lower progress values pass through
        // without checks.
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
        return getPercentIn(progress.intValue(), 0, 20);
    }

    public static <F, T> Iterable<T> transform(Iterable<F> fromIterable, com.google.common.base.Function<? super F, ? extends T> function) {
        // Null arguments fail here at creation, not when the result is iterated.
        if (fromIterable != null) {
            if (function != null) {
                return com.google.common.collect.Iterables.transform(fromIterable, (com.google.common.base.Function) function);
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    public static <T> T newProxyInstance(Class<T> interfaceType, InvocationHandler handler) {
        // Proxy.newProxyInstance accepts only interfaces, so interfaceType must be one. A null
        // handler fails before any proxy is created.
        if (handler != null) {
            com.google.common.base.Preconditions.checkArgument(interfaceType.isInterface(), "%s is not an interface", interfaceType);
            Object object = Proxy.newProxyInstance(
                    interfaceType.getClassLoader(), new Class<?>[] {interfaceType}, handler);
            return interfaceType.cast(object);
        }
        throw new NullPointerException();
    }

    public static <T> T lastElement(Iterable<T> iterable) {
        if (iterable instanceof List) {
            List<T> list = (List<T>) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return (T) CommonHelper.getFromEndList(list, -1);
        }

        // This path walks the whole iterable. An empty iterable throws NoSuchElementException from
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
        Iterator<? extends T> iterator = iterable.iterator();
        Object result;
        if (iterator == null) {
            throw new NullPointerException();
        }
        // The predicate is checked before the loop, so a null predicate throws even for an empty
        // iterable.
        if (predicate == null) {
            throw new NullPointerException();
        }
        // The default is returned both for an empty iterable and when nothing matches.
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
        return (T) com.google.common.collect.Iterators.getNext(iterable.iterator(), defaultValue);
    }

    @Nullable
    public static <T> T getOrNull(List<T> list, int index) {
        // The index must not be negative. A negative index passes the size check and reaches
        // list.get.
        return list != null && list.size() > index ? list.get(index) : null;
    }

    public static String ellipsizeText(@StringRes int formatId, String string, TextView textView, float size) {
        Context context = textView.getContext();
        if (context == null) {
            return string;
        }
        String fmt = context.getString(formatId, string);
        float textSize = textView.getPaint().measureText(fmt);
        // A width exactly equal to size skips the loop below and also returns the string
        // unchanged.
        if (textSize < size) {
            return string;
        }
        int length = string.length();
        String result = string;
        // Each pass keeps one fewer leading character plus "...", re-measured inside the format.
        // The loop stops once the text fits or the length reaches 0. Text that already fits is
        // returned without an ellipsis.
        while (textSize > size && length > 0) {
            String newString = CommonHelper.appendSubstring(string, 0, length, new StringBuilder(), "...");
            textSize = textView.getPaint().measureText(context.getString(formatId, newString));
            --length;
            result = newString;
        }
        return result;
    }

    public static String getPendantId(@Nonnull LiveStreamMessages.SCLiveActivityPendant pendant) {
        return TextUtil.emptyIfNull(pendant.pendantId);
    }

    public static String getParamDisplayText(@NonNull RichTextMeta.Param param) {
        // Type 1 shows its sanitized text. Type 2 prefers the alias (when enabled), then the
        // third-party name, then the raw text value. Any other type yields "".
        int textType = param.mTextType;
        if (textType == 1) {
            return TextUtil.sanitizeText(param.mTextValue);
        }
        String result = "";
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
        if (meta == null) {
            return null;
        }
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
            // This is overwritten for every param, so it ends up holding the name of the last
            // param in the list.
            meta.mRealShowName = showName;
            // String.replace swaps every occurrence of the key, not only the first.
            rawText = rawText.replace(param.mKeyName, showName);
        }
        // Only a result with at least one truncated name is cached in mCutRawText. Without
        // truncation, null is returned and the work repeats on the next call.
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

        if (TextUtil.isEmpty((CharSequence) media.path)) {
            throw new IllegalArgumentException("media.path is empty");
        } else if (media.isImage()) {
            // Image names hash the path together with 1280, so the same path always yields the
            // same ".jpg" name.
            StringBuilder fileNameBuilder = new StringBuilder();
            StringBuilder md5Builder = new StringBuilder();
            CommonHelper.appendStrStrIntStr(md5Builder, media.path, "_", 1280, "_");
            md5Builder.append(1280);
            fileNameBuilder.append(HashUtil.hash(md5Builder.toString()));
            fileNameBuilder.append(".jpg");
            return fileNameBuilder.toString();
        } else if (media.isVideo()) {
            StringBuilder fileNameBuilder = new StringBuilder();
            fileNameBuilder.append(HashUtil.hash(media.path));
            String extension = media.path;
            // The extension is taken from the last dot in the whole path. ".mp4" is used only when
            // the path has no dot at all.
            int lastIndex = extension.lastIndexOf(".");
            fileNameBuilder.append(lastIndex == -1 ? ".mp4" : extension.substring(lastIndex));
            return fileNameBuilder.toString();
        } else {
            return "unknow";
        }
    }

    @Nullable
    public static String getNameText(@Nullable LiveUserModel userModel) {
        if (userModel == null) {
            return null;
        }
        return !asBoolean(userModel.extraData) ? FeedGsonConfig.toJson(userModel.extraData) : null;
    }

    public static String getSearchTabName(SearchSceneSource searchSceneSource) {
        return searchSceneSource == SearchSceneSource.TAG ? "vertical_search_tag" :
                (searchSceneSource == SearchSceneSource.LIVE_STREAM ? "vertical_search_live" : "search_aggregate");
    }

    public static String getReminderText(ChatMessage message, String text) {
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
        // This uses half-open notation: from 5 and until 5 give "Random range is empty: [5, 5)."
        sb.append("Random range is empty: [");
        sb.append(from);
        sb.append(", ");
        sb.append(until);
        sb.append(").");
        return sb.toString();
    }

    @NotNull
    public static final String normalizeSpaces(@org.jetbrains.annotations.Nullable String text) {
        // 2131691846 is R.string.hug_all_life
        return (text == null || Intrinsics.areEqual((Object) text, (Object) "") || Intrinsics.areEqual((Object) text, (Object) "..."))
                ? CommonUtil.string(2131691846)
                : new Regex("\\s+").replace(text, " ");
    }

    public static String getConfigValue(String key, String defaultValue) {
        return SingletonRegistry.get(AliasService.class).getAliasOrDefault(key, defaultValue);
    }

    public static String appendQueryParam(String url, String key, String value) {
        String newParameter = CommonHelper.concatThreeB(key, "=", value);
        StringBuilder sb = new StringBuilder(url);
        // Key and value are appended as given, without encoding. Examples: "x" gives "x?k=v", "x?"
        // gives "x?k=v", and "x?a=1" gives "x?a=1&k=v".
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
        // "from" is always added, even when it is empty. photoId and ownerId are added only when
        // they are non-empty. Uri.Builder encodes the values.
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
        // Locale.US keeps separators and digits fixed whatever the device locale: "%.1f" of 1.5
        // gives "1.5", never "1,5".
        return String.format(Locale.US, formatStr, args);
    }

    @NonNull
    public static String getStringInLocale(@NonNull Locale locale, @StringRes int resId) {
        Resources resources = ((Context) AppConfig.getApplication()).getResources();
        Configuration configuration = resources.getConfiguration();
        // The current locale is saved first so it can be put back once the string has been read.
        // The shared Configuration is changed in place for the duration of the read.
        Locale defaultLocale = configuration.locale;
        configuration.locale = locale;
        resources.updateConfiguration(configuration, null);
        String string = resources.getString(resId);
        configuration.locale = defaultLocale;
        resources.updateConfiguration(configuration, null);
        return string;
    }

    public static <T> ArrayList<T> copyToArrayList(List<T> list) {
        // Null passes through unchanged. Otherwise the result is a shallow copy, so the elements
        // are shared with the source list.
        if (list == null) {
            return null;
        }
        return new ArrayList<>(list);
    }

    @NonNull
    public static List<Marker> getMarkersInView(@NonNull TextureMapView textureMapView, @NonNull Activity activity, int viewId, int paddingTop) {
        List<Marker> markers;
        // The bounds are computed before the projection check. Either a null projection or null
        // bounds yields no markers.
        LatLngBounds visibleBounds = getVisibleBounds(textureMapView, activity, viewId,
                paddingTop);
        if (textureMapView.getMap().getProjection() == null) {
            markers = Collections.emptyList();
        } else if (visibleBounds == null) {
            markers = Collections.emptyList();
        } else {
            markers = textureMapView.getMap().getMarkersInBounds(visibleBounds);
        }

        // The result is always a new mutable list holding only hotspot markers, even when no
        // marker is found.
        List<Marker> filteredList = new ArrayList<>();
        if (!isEmptyCollection(markers)) {
            for (Marker marker : markers) {
                if (isHotspotMarker(marker)) {
                    filteredList.add(marker);
                }
            }
        }
        return filteredList;
    }
}
