/*
 * Static helpers with no instance state of their own: they build strings, write log lines, read
 * and write SharedPreferences, size and hash protobuf fields, set up views and animators, and
 * adapt network Observables. Many methods take a caller's StringBuilder, append to it and then
 * read it, so the caller's builder keeps what was added. Preference helpers that take a scope or
 * key plus a builder form the final key as StringCodec.encode(scope or key) followed by a suffix.
 * A read therefore finds a write only when both start from builders with the same contents. The
 * class's single field, preferences, is opened from the app context when the class first loads.
 */
package app.helper;

import app.network.response.ApiResult;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.hardware.camera2.CaptureRequest;
import android.opengl.EGL14;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.example.debugcontrol.SoGameDebugControlData;
import com.example.debugcontrol.SoGameDebugControlUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.kuaishou.android.model.feed.FeedDeserializer;
import com.kuaishou.android.model.feed.FeedSerializer;
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog;
import com.kuaishou.android.security.matrix.MatrixManager;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.PhotoPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper.ContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kuaishou.edit.draft.Attributes;
import com.kuaishou.edit.draft.Beauty;
import com.kuaishou.edit.draft.DeformParam;
import com.kuaishou.edit.draft.FeatureId;
import android.webkit.CookieManager;
import com.kwai.aiedit.pbs.Aiedit;
import com.kwai.chat.model.KwaiIMException;
import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.player.multisource.PlaySourceSwitcher;
import com.kwai.framework.ui.debugtools.locate.TargetInfoView;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.westeros.models.FaceMagic;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.normal.tools.WLogger;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.debug.dynamictab.DragBoxView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.model.CDNUrl$$Parcelable;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import runtime.jvm.internal.NullChecks;

import app.camera.base.framework.CameraSession;
import app.camera.base.framework.log.CameraLog;
import app.common.feed.analytics.util.FeedLogUtils;
import app.gamezone.proto.GameZoneRecord;
import com.app.client.log.task.detail.packages.ClientTaskDetailProto;
import app.text.span.CenteredImageSpan;
import app.common.live.audience.panel.gift.detail.item.ColorResolver;
import live.pk.text.SpanTextBuilder;
import app.common.model.feature.FeatureKey;
import app.common.rpc.api.NanoMessage;
import app.chat.sdk.basic.ChatMessageId;
import app.common.anim.EaseInterpolator;
import app.core.base.api.encode.ParamWriter;
import app.core.base.api.request.RequestContext;
import app.core.base.net.helper.AppUtils;
import app.tag.share.ShareChainBuilder;
import app.core.feature.browser.api.v1.WebViewUtils;
import app.detail.touch.TouchEventHolder;
import app.core.feature.dialog.CommonDialogFragment;
import app.core.feature.game.gift.TipDialog;
import app.log.ClientLogger;
import app.page.tab.RecyclerFragment;
import app.core.feature.record.camera.RecordStateUtils;
import app.edit.draft.core.event.RecordStateEvent;
import app.core.feature.stat.exptag.ExpTagUtils;
import app.core.feature.util.ListUtils;
import app.post.ParamsBuilder;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.core.feature.util.magic.MagicModelResource;
import kwai.jsbridge.JsBridgeWhitelist;
import app.webview.jsbridge.WebViewJsBridge;
import app.webview.jsbridge.JsBridgeTimeCostAspect;
import app.network.ResponseMapper;
import app.drawable.BackgroundDrawableBuilder;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.common.io.FileUtils;
import app.singleton.SingletonRegistry;
import app.encoding.core.listener.EventSink;
import app.encoding.core.mapping.CharLookup;
import app.encoding.core.mapping.CharTable;
import app.encoding.core.mapping.key.index.StringIndex;
import app.encoding.core.name.index.KeyIndex;
import app.env.framework.chat.core.ChatLog;
import app.image.blur.BlurPostprocessor;
import app.env.module.json.JsonConverter;
import app.runtime.AppConfig;
import app.runtime.AppHost;
import app.gamecenter.homepage.moduleview.download.model.GameDownloadInfo;
import app.env.toolkit.component.dialog.list.item.ListItem;
import app.env.toolkit.component.dialog.sheet.item.SheetItem;
import app.inject.base.context.api.ValueProvider;
import app.lib.base.collect.KeyValueMap;
import app.lib.base.collect.ListFiller;
import app.lib.base.value.BoxedValue;
import com.google.gson.GsonBuilder;
import app.lib.json.JsonObject;
import app.number.picker.adapter.ArrayWheelAdapter;
import app.number.picker.adapter.NumericWheelAdapter;
import app.util.collect.api.base.NumberPair;
import app.web.account.auth.log.AuthLogger;
import app.web.data.cookie.CookieHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;

import support.expr.base.parser.ParserState;
import org.parceler.IdentityCollection;
import org.parceler.Parcels;

import okhttp3.Response;

import org.apache.el.parser.ParseException;
import org.greenrobot.greendao.database.Database;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import androidx.fragment.app.BackStackRecord;
import compat.internal.util.StringCodec;

import app.base.utility.HashUtils;

import io.reactivex.Emitter;
import io.reactivex.Single;
import reactive.core.subject.EventSubject;
import io.reactivex.subjects.Subject;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;
import com.kwai.framework.model.user.User;
import io.reactivex.Observable;
import net.jaldazo.ThreadPools;
import org.greenrobot.eventbus.EventBus;

/**
 * Small static helpers shared by many call sites: string building, logging,
 * preferences, protobuf hashing and view setup.
 */
public class CommonHelper {

    /**
     * The three ints are added before the lookup, so 2, 3 and 4 read index 9. The int sum wraps
     * silently on overflow, and no range check is made here.
     */
    public static char lookupCharAtSum(int first, int second, int third, CharLookup lookup) {
        return lookup.charAt(first + second + third);
    }

    /**
     * Same index rule as lookupCharAtSum, but read from a CharTable: first + second + third, with
     * wrap-around on int overflow.
     */
    public static char tableCharAtSum(int first, int second, int third, CharTable table) {
        return table.charAt(first + second + third);
    }

    /**
     * Math.sin takes radians. With value 0.5, factor Math.PI and scale 10, the angle is π/2 and
     * the result is 1 × 10 = 10.
     */
    public static double sinScale(double value, double factor, double scale) {
        return Math.sin(value * factor) * scale;
    }

    /**
     * The offset is added before dividing. For example, value 3, factor 2, offset 4 and divisor 5
     * give (6 + 4) / 5 = 2.0. A zero divisor yields Infinity or NaN, not an exception, because
     * this is double arithmetic.
     */
    public static double scaleAddDivide(double value, double factor, double offset, double divisor) {
        return (value * factor + offset) / divisor;
    }

    /**
     * Double division: a zero divisor gives positive or negative Infinity, or NaN when the
     * dividend is also zero, rather than throwing.
     */
    public static double divideChecked(double first, double second, double third, double dividend, double divisor) {
        return dividend / divisor;
    }

    /**
     * Double division as in divideChecked: 9.0 / 2.0 gives 4.5, and a zero divisor gives Infinity
     * or NaN instead of an exception.
     */
    public static double divideAfterChecks(double first, double second, double third, double fourth, double dividend, double divisor) {
        return dividend / divisor;
    }

    /**
     * Order matters: sine, scale, add offset, then multiply, divide, add. With value 0 the sine is
     * 0, so offset 2, multiplier 3, divisor 4 and addend 1 give 2 × 3 / 4 + 1 = 2.5.
     */
    public static double sinScaleOffset(double value, double factor, double scale, double offset, double multiplier, double divisor, double addend) {
        return (Math.sin(value * factor) * scale + offset) * multiplier / divisor + addend;
    }

    /**
     * Maps value from a range starting at start onto one starting at offset. For example, value
     * 15, start 10, scale 2 and offset 100 give 5 × 2 + 100 = 110.
     */
    public static float lerpFloat(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    /**
     * Only the division applies to the height; the offset is added afterwards. A 200-high rect
     * with divisor 2 and offset 8 gives 108.
     */
    public static float rectHeightRatio(RectF rect, float divisor, float offset) {
        return rect.height() / divisor + offset;
    }

    /**
     * The absolute value makes the order irrelevant. getX is the first pointer's X in the
     * coordinates of the view that received the event, so x must use the same coordinate space.
     */
    public static float touchXDistance(MotionEvent event, float x) {
        return Math.abs(x - event.getX());
    }

    /**
     * The two parts are joined before measuring, so the width is that of one run of text. A null
     * text is joined as the four characters "null" and measured that way.
     */
    public static float measureTextWithSuffix(CharSequence text, String suffix, TextPaint paint) {
        return paint.measureText(text + suffix);
    }

    /**
     * Follows the generated-message hashCode step for a double field. The double's bits are folded
     * to an int by Internal.hashLong and then combined. For 0.0 the bits are 0, so seed 19,
     * multiplier 37, offset 2 and factor 53 give ((0 + 19) × 37 + 2) × 53 = 37365. Int overflow
     * wraps silently.
     */
    public static int hashDoubleCombine(double value, int seed, int multiplier, int offset, int factor) {
        return ((Internal.hashLong(Double.doubleToLongBits(value)) + seed) * multiplier + offset) * factor;
    }

    /**
     * Converts through the application's display density, so AppConfig's host and its application
     * must already be available when this is called.
     */
    public static int dpToPx(float dp) {
        return ScreenUtils.dip2px(AppConfig.getHost().getApplication(), dp);
    }

    /**
     * The dp margin is turned into pixels first and then subtracted. With total 1080, 16 dp at
     * density 3 (48 px) and divisor 2, the result is 1032 / 2 = 516. Integer division truncates
     * toward zero.
     */
    public static int remainingDivided(float dp, int total, int divisor) {
        return (total - ResourceHelper.dip2px(dp)) / divisor;
    }

    /**
     * Removes count copies of one dimension from total. A 12 px dimension, count 3 and total 100
     * give 100 − 36 = 64.
     */
    public static int subtractScaled(int dimenRes, int count, int total) {
        return total - ResourceHelper.getDimensionPixelSize(dimenRes) * count;
    }

    /**
     * The sum wraps on overflow before it reaches HashUtils.mix, so different triples with the
     * same wrapped sum mix identically.
     */
    public static int hashSumMixed(int first, int second, int third, int seed) {
        return HashUtils.mix(first + second + third, seed);
    }

    /**
     * The same shape as the double and long variants, but with the int used directly. For value 5,
     * seed 19, multiplier 37, offset 1 and factor 53: ((5 + 19) × 37 + 1) × 53 = 889 × 53 = 47117.
     */
    public static int hashIntCombine(int value, int seed, int multiplier, int offset, int factor) {
        return ((value + seed) * multiplier + offset) * factor;
    }

    /**
     * Returns index + step so that a loop can add an element and advance its counter in one
     * expression; index 3 with step 1 returns 4. The raw ArrayList accepts any element type.
     */
    public static int addIntToList(int value, ArrayList list, int index, int step) {
        list.add(Integer.valueOf(value));
        return index + step;
    }

    /**
     * Internal.hashLong folds the high and low 32 bits together with XOR, so a value of (1L << 32)
     * | 1 hashes to 0 before seed and multiplier are applied.
     */
    public static int hashLongCombine(long value, int seed, int multiplier) {
        return (Internal.hashLong(value) + seed) * multiplier;
    }

    /**
     * The four-step form of hashLongCombine: fold the long, add seed, multiply, add offset,
     * multiply by factor. Every step wraps on int overflow.
     */
    public static int hashLongCombine4(long value, int seed, int multiplier, int offset, int factor) {
        return ((Internal.hashLong(value) + seed) * multiplier + offset) * factor;
    }

    /**
     * Reads the next string from the parcel's current position, so calls must follow the order in
     * which the strings were written. The counter result works as in addIntToList.
     */
    public static int readStringIntoList(Parcel parcel, ArrayList list, int index, int step) {
        list.add(parcel.readString());
        return index + step;
    }

    /**
     * Reads one element at the parcel's current position, so elements must be read in the order
     * they were written. The same identity collection is passed for each element of one parcel.
     */
    public static int readParcelableIntoList(Parcel parcel, IdentityCollection identityMap, ArrayList list, int index, int step) {
        list.add(CDNUrl$$Parcelable.read(parcel, identityMap));
        return index + step;
    }

    /**
     * getWidth is 0 until the view has been laid out, so before layout the result is just offset.
     * Integer division truncates: width 301 with divisor 2 gives 150.
     */
    public static int viewWidthDivide(View view, int divisor, int offset) {
        return view.getWidth() / divisor + offset;
    }

    /**
     * getAdapter returns null until an adapter is set, and calling this before then throws a
     * NullPointerException.
     */
    public static int itemCountPlus(RecyclerView recyclerView, int offset) {
        return recyclerView.getAdapter().getItemCount() + offset;
    }

    /**
     * The same combine as hashIntCombine, using the ByteString's content-based hashCode, so equal
     * bytes give equal results.
     */
    public static int hashByteString(ByteString bytes, int seed, int multiplier, int offset, int factor) {
        return ((bytes.hashCode() + seed) * multiplier + offset) * factor;
    }

    /**
     * The same combine as hashIntCombine, using the descriptor's own hashCode.
     */
    public static int hashDescriptor(Descriptors.Descriptor descriptor, int seed, int multiplier, int offset, int factor) {
        return ((descriptor.hashCode() + seed) * multiplier + offset) * factor;
    }

    /**
     * A LazyStringList holds each element either as a String or as a ByteString, and getRaw
     * returns it without converting. The size is therefore computed on whichever form is stored.
     * "abc" costs one length byte plus three bytes, so 4 is added to the running size.
     */
    public static int stringFieldSize(LazyStringList list, int index, int size) {
        Object raw = list.getRaw(index);
        return (raw instanceof String ? CodedOutputStream.computeStringSizeNoTag((String) raw)
                : CodedOutputStream.computeBytesSizeNoTag((ByteString) raw)) + size;
    }

    /**
     * Both branches write a length-delimited field with the same tag, so a reader sees the same
     * wire bytes whichever form the element was stored in. Returns counter + step for loop use.
     */
    public static int writeStringField(LazyStringList list, int index, CodedOutputStream output, int fieldNumber, int counter, int step) throws IOException {
        Object raw = list.getRaw(index);
        if (raw instanceof String) {
            output.writeString(fieldNumber, (String) raw);
        } else {
            output.writeBytes(fieldNumber, (ByteString) raw);
        }
        return counter + step;
    }

    /**
     * readMessage reads a length prefix and then fills the given message. The following readTag
     * moves the stream past the next field's tag before the counter is advanced.
     */
    public static int readNestedMessage(CodedInputByteBufferNano input, NanoMessage message, int counter, int step) throws IOException {
        input.readMessage(message);
        input.readTag();
        return counter + step;
    }

    /**
     * The same read-message-then-read-tag sequence as readNestedMessage, filling a ChatMessageId
     * instead.
     */
    public static int readNestedMessageB(CodedInputByteBufferNano input, ChatMessageId messageId, int counter, int step) throws IOException {
        input.readMessage(messageId);
        input.readTag();
        return counter + step;
    }

    public static int sumDragBoxOffsets(DragBoxView.Bounds bounds, int first, int second) {
        return bounds.getOffset() + first + second;
    }

    /**
     * Adds the number of header views that the fragment's header adapter reports to offset.
     */
    public static int readEntryCount(RecyclerFragment fragment, int offset) {
        return fragment.getHeaderAdapter().getHeaderCount() + offset;
    }

    /**
     * Two lookups in a fixed order: the index of key is recorded in the sink at position, and then
     * the index of nextKey is looked up and returned.
     */
    public static int putAndGetIntValue(KeyIndex index, String key, EventSink sink, int position, String nextKey) {
        sink.setIndex(position, index.indexOf(key));
        return index.indexOf(nextKey);
    }

    /**
     * Unboxes the pair's first value, which throws a NullPointerException when it is null.
     */
    public static int optionalIntPlus(NumberPair pair, int offset) {
        return pair.first().intValue() + offset;
    }

    /**
     * The final key is StringCodec.encode(key) followed by suffix, appended to whatever the
     * builder already holds. The builder must therefore be empty or hold the intended prefix.
     * getInt throws a ClassCastException when the stored value under that key is not an int.
     */
    public static int getPrefInt(String key, StringBuilder builder, String suffix, SharedPreferences preferences, int defaultValue) {
        builder.append(StringCodec.encode(key));
        builder.append(suffix);
        return preferences.getInt(builder.toString(), defaultValue);
    }

    /**
     * The index is looked up by the whole builder contents, including anything appended before
     * this call.
     */
    public static int appendAndQueryInt(StringBuilder builder, String first, String second, StringIndex index) {
        builder.append(first);
        builder.append(second);
        return index.indexOf(builder.toString());
    }

    /**
     * Caps the number of items left after offset at limit. Size 10, offset 4 and limit 3 give
     * min(3, 6) = 3. An offset past the end makes the result negative.
     */
    public static int minSizeOffset(List list, int offset, int limit) {
        return Math.min(limit, list.size() - offset);
    }

    /**
     * Only the value is set here, so the built entry carries whatever key the builder already
     * held. The builder keeps the new value after the call.
     */
    public static int computeMapEntrySize(Map.Entry entry, MapEntry.Builder builder, int fieldNumber, int size) {
        return CodedOutputStream.computeMessageSize(fieldNumber, builder.setValue(entry.getValue()).build()) + size;
    }

    /**
     * optString returns an empty string when the position is out of range, so a short array adds
     * "" rather than throwing.
     */
    public static int addOptStringToList(JSONArray array, int position, ArrayList list, int index, int step) {
        list.add(array.optString(position));
        return index + step;
    }

    /**
     * Internal.hashBoolean gives 1231 for true and 1237 for false. With seed 19 and multiplier 37,
     * true gives (1231 + 19) × 37 = 46250.
     */
    public static int hashBooleanCombine(boolean value, int seed, int multiplier) {
        return (Internal.hashBoolean(value) + seed) * multiplier;
    }

    /**
     * The four-step boolean combine: 1231 or 1237 plus seed, times multiplier, plus offset, times
     * factor, all with int wrap-around.
     */
    public static int hashBooleanCombine4(boolean value, int seed, int multiplier, int offset, int factor) {
        return ((Internal.hashBoolean(value) + seed) * multiplier + offset) * factor;
    }

    /**
     * The multiplication wraps before rotating. Value 1, multiplier 3, distance 1 and factor 1
     * give rotateLeft(3, 1) = 6. Bits shifted off the top reappear at the bottom.
     */
    public static long rotateHash(long value, long multiplier, int distance, long factor) {
        return Long.rotateLeft(value * multiplier, distance) * factor;
    }

    /**
     * start is unboxed, so null throws. The division truncates: end 5500, start 1000 and unit 1000
     * give 4.
     */
    public static long timeRatio(Long start, long end, long unit) {
        return (end - start) / unit;
    }

    /**
     * The same key rule as getPrefInt, read as a long. A stored value of another type under that
     * key throws a ClassCastException.
     */
    public static long getPrefLong(String key, StringBuilder builder, String suffix, SharedPreferences preferences, long defaultValue) {
        builder.append(StringCodec.encode(key));
        builder.append(suffix);
        return preferences.getLong(builder.toString(), defaultValue);
    }

    /**
     * Setting a duration on the set makes the child animators use that duration instead of their
     * own.
     */
    public static AnimatorSet createAnimatorSet(long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    public static AnimatorSet animatorSetWithDelay(ValueAnimator animator, long delay) {
        animator.setStartDelay(delay);
        return new AnimatorSet();
    }

    /**
     * getMemoryInfo fills the object passed in, so a new instance is made and returned with the
     * current figures.
     */
    public static ActivityManager.MemoryInfo readMemoryInfo(ActivityManager activityManager) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * An explicit intent that names the target class, carrying one string extra.
     */
    public static Intent buildIntentWithExtra(Activity activity, Class target, String key, String value) {
        Intent intent = new Intent(activity, target);
        intent.putExtra(key, value);
        return intent;
    }

    /**
     * postScale on a new identity matrix. Scales 2 and 0.5 map the point (10, 10) to (20, 5).
     */
    public static Matrix scaleMatrix(float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return matrix;
    }

    public static Matrix newMatrixWithXfermode(Paint paint, PorterDuffXfermode xfermode) {
        paint.setXfermode(xfermode);
        return new Matrix();
    }

    /**
     * getPaint returns the drawable's own paint, so setting the color here changes how the
     * drawable draws.
     */
    public static Paint setShapeColor(ShapeDrawable drawable, int color) {
        drawable.getPaint().setColor(color);
        return drawable.getPaint();
    }

    /**
     * The rect is filled in the coordinates of the view hierarchy's root, not the view's own
     * coordinates.
     */
    public static Rect visibleRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * The inflater uses the parent's context, so the parent's theme applies. When attachToRoot is
     * true, inflate returns root rather than the inflated view.
     */
    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /**
     * ResizeOptions asks the image pipeline to decode at roughly this size, which reduces memory
     * for large sources.
     */
    public static ImageRequest buildResizedRequest(int width, int height, ImageRequestBuilder builder) {
        return builder.setResizeOptions(new ResizeOptions(width, height)).build();
    }

    /**
     * Changes the given builder and returns it, so the call can be chained.
     */
    public static ImageRequestBuilder withPostprocessor(int level, ImageRequestBuilder builder) {
        return builder.setPostprocessor(new BlurPostprocessor(level));
    }

    public static FeedDeserializer registerDeserializer(GsonBuilder builder, Class type, FeedDeserializer deserializer) {
        builder.registerTypeAdapter(type, deserializer);
        return new FeedDeserializer();
    }

    public static FeedSerializer registerSerializer(GsonBuilder builder, Class type, FeedSerializer serializer) {
        builder.registerTypeAdapter(type, serializer);
        return new FeedSerializer();
    }

    /**
     * Looks the callback up through the singleton's config on each call instead of caching it.
     */
    public static KSecuritySdkILog securityLogCallback() {
        return MatrixManager.getInstance().getConfig().logCallback();
    }

    /**
     * The photo's list position is shifted by offset before packing, so position 0 with offset 1
     * is logged as 1.
     */
    public static PhotoPackage buildPhotoPackage(QPhoto photo, int offset, BaseFeed feed) {
        return FeedLogUtils.buildPhotoPackage(feed, photo.getPosition() + offset);
    }

    /**
     * newBuilder(base) starts from a copy of base. mergeFrom then overwrites the fields that other
     * sets and appends its repeated entries. buildPartial skips the required-field check, so a
     * partly filled event still builds.
     */
    public static ClientEvent.EventPackage mergeClientEvent(ClientEvent.EventPackage base, ClientEvent.EventPackage other) {
        ClientEvent.EventPackage.Builder builder = ClientEvent.EventPackage.newBuilder(base);
        builder.mergeFrom(other);
        return builder.buildPartial();
    }

    public static ElementPackage newElementPackage(String value, String name) {
        NullChecks.checkParameter(value, name);
        return new ElementPackage();
    }

    /**
     * Same merge rule as mergeClientEvent: fields set in other replace those in attributes,
     * repeated fields are concatenated, and no required-field check is made.
     */
    public static Attributes mergeAttributes(Attributes attributes, Attributes other) {
        return Attributes.newBuilder(attributes).mergeFrom(other).buildPartial();
    }

    /**
     * Same merge-and-buildPartial sequence, applied to feature ids.
     */
    public static FeatureId mergeFeatureId(FeatureId featureId, FeatureId other) {
        return FeatureId.newBuilder(featureId).mergeFrom(other).buildPartial();
    }

    public static CookieManager setCookieAndGetInstance(String first, String second, String third, String fourth, CookieManager cookieManager, String url) {
        cookieManager.setCookie(url, CookieHelper.buildCookie(first, second, third, fourth));
        return CookieManager.getInstance();
    }

    public static BaseEditorFragment.Builder configureEditor(BaseEditorFragment.Builder builder, boolean enableEmoji, boolean onlyShowKwaiEmoji, boolean sendBtnPermanent, boolean showEmojiFirst) {
        return builder.setEnableEmoji(enableEmoji).setOnlyShowKwaiEmoji(onlyShowKwaiEmoji).setSendBtnPermanent(sendBtnPermanent).setShowEmojiFirst(showEmojiFirst);
    }

    /**
     * Starts from a new builder, so every option not set here keeps the builder's default.
     */
    public static BaseEditorFragment.Builder createEditorConfig(boolean enableAtFriends, boolean enableInputAt, boolean monitorTextChange, boolean cancelWhileKeyboardHidden, boolean showLeftBtn) {
        return new BaseEditorFragment.Builder().setEnableAtFriends(enableAtFriends).setEnableInputAt(enableInputAt).setMonitorTextChange(monitorTextChange)
                .setCancelWhileKeyboardHidden(cancelWhileKeyboardHidden).setShowLeftBtn(showLeftBtn);
    }

    public static WbFaceVerifyResult faceVerifyResult(boolean success) {
        WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
        wbFaceVerifyResult.setIsSuccess(success);
        return wbFaceVerifyResult;
    }

    /**
     * The new property reference goes through Reflection.property1 before it is returned, which
     * lets the reflection factory register or wrap it.
     */
    public static PropertyReference1Impl newRegisteredTask(Class owner, String name, String signature, int flags) {
        PropertyReference1Impl cacheKey = new PropertyReference1Impl(owner, name, signature, flags);
        Reflection.property1(cacheKey);
        return cacheKey;
    }

    public static MagicModelResource addMagicModel(String name) {
        return new MagicModelResource(name).addToMagicModelsResourceList();
    }

    public static TipDialog createGiftFragment(Activity activity, int mode) {
        TipDialog tipDialog = new TipDialog(activity);
        tipDialog.mode = mode;
        tipDialog.listener = null;
        return tipDialog;
    }

    public static ShareChainBuilder chainAndConfigure(ShareChainBuilder shareChainBuilder, Activity activity, String title, int iconRes, int type) {
        return shareChainBuilder.setTitle(activity, title).setIconRes(iconRes).setType(type);
    }

    /**
     * The text is appended to the span builder first. The image span is only created and returned,
     * not attached, so the caller decides where it goes.
     */
    public static CenteredImageSpan createDrawableItem(SpanTextBuilder spanTextBuilder, String text, Drawable drawable, String label) {
        spanTextBuilder.append(text);
        return new CenteredImageSpan(drawable, label);
    }

    /**
     * The record starts empty and is filled from the photo by PostUtils.
     */
    public static GameZoneRecord buildPhotoExtra(QPhoto photo) {
        GameZoneRecord gameZoneRecord = new GameZoneRecord();
        PostUtils.fillPhotoStatParams(gameZoneRecord, photo);
        return gameZoneRecord;
    }

    public static BoxedValue wrapObject(Integer first, Object value) {
        new BoxedValue<>(first);
        return new BoxedValue<>(value);
    }

    public static Boolean wrapBoolean(Boolean boxed, boolean value) {
        new BoxedValue<>(boxed);
        return value;
    }

    public static Integer wrapInt(Boolean boxed, int value) {
        new BoxedValue<>(boxed);
        return value;
    }

    /**
     * emptyIfNull stores an empty string instead of null under key. The int is returned as a boxed
     * Integer.
     */
    public static Integer wrapEmitInt(String text, Map map, String key, int value) {
        map.put(key, StringUtils2.emptyIfNull(text));
        return value;
    }

    /**
     * The class loader of type is used so that the parcelable class can be found when it reads.
     * Parcels.unwrap then returns the object inside the wrapper.
     */
    public static Object readParcelableOfClass(Class type, Parcel parcel) {
        return Parcels.unwrap(parcel.readParcelable(type.getClassLoader()));
    }

    /**
     * A null text is stored as an empty string. The returned object is whatever the singleton
     * registry holds for type.
     */
    public static Object putCharSequenceAndGet(String text, Bundle bundle, String key, Class type) {
        bundle.putCharSequence(key, StringUtils2.emptyIfNull(text));
        return SingletonRegistry.get(type);
    }

    /**
     * Both strings go into the caller's builder, which keeps them. The entry's value is returned
     * as is.
     */
    public static Object appendAndGetEntryValue(StringBuilder builder, String first, String second, Map.Entry entry) {
        builder.append(first);
        builder.append(second);
        return entry.getValue();
    }

    // offset is usually negative, counting back from the end
    public static Object getFromEndArrayList(ArrayList list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * Same negative-offset rule as getFromEndArrayList. For a list of 5, offset -1 reads index 4,
     * the last element. Offset 0 reads index 5 and throws an IndexOutOfBoundsException.
     */
    public static Object getFromEndList(List list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * The two ints are summed before appending, so 2 and 3 append "5", not "23".
     */
    public static String appendSumString(int first, int second, StringBuilder builder) {
        builder.append(first + second);
        return builder.toString();
    }

    /**
     * Returns the whole object as text, not just the new entry.
     */
    public static String putIntAndToString(int value, JsonObject jsonObject, String key) {
        jsonObject.put(key, jsonObject.wrap(Integer.valueOf(value)));
        return jsonObject.toString();
    }

    public static String intWithSuffix(int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The separator sits between the numbers: 3, "x" and 4 give "3x4".
     */
    public static String intStringInt(int first, String separator, int second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Appends the text of string resource res as looked up by ResourceHelper.
     */
    public static String appendFormattedInt(int res, StringBuilder builder) {
        builder.append(ResourceHelper.getString(res));
        return builder.toString();
    }

    /**
     * time is in milliseconds since the epoch. The output follows the pattern and time zone set on
     * format.
     */
    public static String formatDate(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    public static String appendRecordList(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.exceptionLabel());
        return builder.toString();
    }

    /**
     * Appends the current user's id to the end of the caller's builder.
     */
    public static String appendUserId(QCurrentUser user, StringBuilder builder) {
        builder.append(user.getId());
        return builder.toString();
    }

    /**
     * The builder keeps the url and suffix, and the same text is returned.
     */
    public static String appendActivityUrl(GifshowActivity activity, StringBuilder builder, String suffix) {
        builder.append(activity.getUrl());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The writer comes from the request context, so the output format is whatever that context's
     * writer produces.
     */
    public static String writeRequestParams(RequestContext context, JsonObject jsonObject) {
        ParamWriter writer = context.createWriter();
        writer.write(jsonObject);
        return writer.output();
    }

    public static String putStringAndToString(JsonObject jsonObject, String value, String key) {
        jsonObject.put(key, jsonObject.wrap(value));
        return jsonObject.toString();
    }

    /**
     * getPath gives the path as the File was built, relative or absolute, not a resolved one.
     */
    public static String appendFilePath(File file, StringBuilder builder, String suffix) {
        builder.append(file.getPath());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * getName gives the binary name, so a nested class appears with a '$', as in
     * java.util.Map$Entry.
     */
    public static String appendClassName(Class type, StringBuilder builder) {
        builder.append(type.getName());
        return builder.toString();
    }

    /**
     * The simple name is written on both sides of middle. For String with "->" and an empty
     * suffix, the result is "String->String".
     */
    public static String appendSimpleNameTwice(Class type, StringBuilder builder, String middle, String suffix) {
        builder.append(type.getSimpleName());
        builder.append(middle);
        builder.append(type.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * A null message is appended as the four characters "null".
     */
    public static String appendExceptionMessage(Exception exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * start is unboxed and shifted by offset, while end is appended as an object. Start 0, offset
     * 1, "-", end 10 and "]" give "1-10]". A null start throws; a null end appends "null".
     */
    public static String appendIntegerRange(Integer start, int offset, StringBuilder builder, String separator, Integer end, String suffix) {
        builder.append(start.intValue() + offset);
        builder.append(separator);
        builder.append(end);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * A Class prints with a kind prefix, so a String argument appends "class java.lang.String".
     */
    public static String appendObjectClass(Object object, StringBuilder builder) {
        builder.append(object.getClass());
        return builder.toString();
    }

    /**
     * The char is appended as a character, not its numeric code: "a", ':' and "b" give "a:b".
     */
    public static String joinWithChar(String first, char separator, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Unlike append, the StringBuilder(String) constructor throws a NullPointerException for a
     * null prefix.
     */
    public static String stringWithInt(String prefix, int value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }

    /**
     * endOffset is added to the length, so a negative value counts back from the end. "photo.jpg"
     * with -4 and start 0 gives "photo". A positive endOffset runs past the end and throws.
     */
    public static String substringWithEndOffset(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    /**
     * end is exclusive: "abcdef" from 1 to 3 appends "bc".
     */
    public static String appendSubstring(String text, int start, int end, StringBuilder builder, String suffix) {
        builder.append(text.substring(start, end));
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Numbers go in as decimal text: "w=", 3, "x" and 4 give "w=3x4".
     */
    public static String concatStringIntStringInt(String prefix, int first, String separator, int second) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The same as concatStringIntStringInt plus a trailing suffix: "(", 3, ",", 4 and ")" give
     * "(3,4)".
     */
    public static String concatIntsWithSeparators(String prefix, int first, String separator, int second, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTruncated(String text, int length, StringBuilder builder, String suffix) {
        builder.append(StringUtils2.truncate(text, length));
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatStringLong(String prefix, long value) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    /**
     * A long is appended in decimal, including a leading minus sign for negative values.
     */
    public static String concatStringLongString(String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The fragment is appended through its toString, and a null fragment appends "null".
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(fragment);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * A File's toString is its path as built, so this matches appendFilePath without the suffix.
     */
    public static String concatWithFile(String prefix, File file) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(file);
        return builder.toString();
    }

    public static String concatWithFileSuffix(String prefix, File file, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(file);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Class.toString adds "class " or "interface " before the name, unlike appendClassName.
     */
    public static String concatWithClass(String prefix, Class type) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(type);
        return builder.toString();
    }

    public static String concatWithClassAndInt(String prefix, Class type, String separator, int value) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(type);
        builder.append(separator);
        builder.append(value);
        return builder.toString();
    }

    /**
     * A null value appends "null" rather than throwing.
     */
    public static String concatWithObject(String prefix, Object value) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    public static String concatTwoStringsInt(String first, String second, int value) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(value);
        return builder.toString();
    }

    /**
     * The first string seeds the builder's constructor, so a null first throws, while null second
     * or third strings append "null".
     */
    public static String concatThreeFromFirst(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder.toString();
    }

    /**
     * Builds the same key text that the encoded-key preference helpers use, without touching any
     * preferences.
     */
    public static String appendEncodedKey(String key, StringBuilder builder, String suffix) {
        builder.append(StringCodec.encode(key));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Key as in getPrefInt. The default is returned when no value is stored under the built key.
     */
    public static String getPrefString(String key, StringBuilder builder, String suffix, SharedPreferences preferences, String defaultValue) {
        builder.append(StringCodec.encode(key));
        builder.append(suffix);
        return preferences.getString(builder.toString(), defaultValue);
    }

    /**
     * A Class prints with its "class " prefix; other Type implementations print through their own
     * toString.
     */
    public static String concatWithType(String prefix, Type type) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(type);
        return builder.toString();
    }

    /**
     * A null text is stored as "". The returned string is whatever paramsBuilder builds, which may
     * or may not include map.
     */
    public static String putTextAndBuildParams(String text, Map map, String key, ParamsBuilder paramsBuilder) {
        map.put(key, StringUtils2.emptyIfNull(text));
        return paramsBuilder.build();
    }

    public static String concatStringBoolean(String prefix, boolean value) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    /**
     * String.format uses the default locale, so "%.2f" of 0.5 gives "0.50" in English locales and
     * "0,50" in some others.
     */
    public static String appendFormatted(String format, Object[] args, StringBuilder builder) {
        builder.append(String.format(format, args));
        return builder.toString();
    }

    /**
     * eglGetError returns the last EGL error on the calling thread and resets it. Calling it twice
     * in a row can therefore lose the first code. The code is appended as lowercase hex without a
     * "0x" prefix.
     */
    public static String appendEglError(StringBuilder builder) {
        builder.append(Integer.toHexString(EGL14.eglGetError()));
        return builder.toString();
    }

    /**
     * Floats print by Float.toString, so 1f appends "1.0" and 0.00001f appends "1.0E-5".
     */
    public static String appendFloatString(StringBuilder builder, float value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The int goes in as decimal text and the char as a single character: 7 and '%' give "7%".
     */
    public static String appendIntChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Writes first, separator and second into the caller's builder in that order: 3, "x" and 4
     * give "3x4".
     */
    public static String appendIntStringInt(StringBuilder builder, int first, String separator, int second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    public static String appendLongString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendObjectString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The wall-clock time in milliseconds, which can jump if the device clock is changed.
     */
    public static String appendTimestamp(StringBuilder builder, String suffix) {
        builder.append(System.currentTimeMillis());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringChar(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringTwoChars(StringBuilder builder, String text, char first, char second) {
        builder.append(text);
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendTwoStringsInt(StringBuilder builder, String first, String second, int value) {
        builder.append(first);
        builder.append(second);
        builder.append(value);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * A boolean appends as "true" or "false", followed by the character.
     */
    public static String appendBooleanChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendBooleanString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Formats the moment of the call using the pattern and time zone of format.
     */
    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * A new Gson is made on each call. Map entries whose value is null are left out, because Gson
     * drops nulls unless told otherwise.
     */
    public static String mapToJson(HashMap map) {
        return new Gson().toJson(map);
    }

    /**
     * The entry goes into map while target is what gets serialized. The JSON shows the new entry
     * only when target is map or contains it.
     */
    public static String putAndToJson(HashMap map, String key, String value, HashMap target) {
        map.put(key, value);
        return new Gson().toJson(target);
    }

    public static String appendListSize(List list, StringBuilder builder) {
        builder.append(list.size());
        return builder.toString();
    }

    /**
     * Same hex form as appendEglError, read through the EGL10 interface the caller holds.
     */
    public static String appendEgl10Error(EGL10 egl, StringBuilder builder) {
        builder.append(Integer.toHexString(egl.eglGetError()));
        return builder.toString();
    }

    /**
     * Returns only the host of the request that produced the response, without scheme, port or
     * path. After a redirect, this is the final request's host.
     */
    public static String requestHost(Response response) {
        return response.request().url().host();
    }

    /**
     * The parser's position description gives its current line and column, which helps locate a
     * parse failure.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Arrays.copyOf keeps the first count arguments. With 3 arguments and count 2, the third is
     * dropped. A count above the length pads with nulls, which format as "null".
     */
    public static String formatCopyArray(Object[] args, int count, String format, String name) {
        String result = String.format(format, Arrays.copyOf(args, count));
        NullChecks.checkNotNull(result, name);
        return result;
    }

    /**
     * The char is appended as a character, giving a builder of length one.
     */
    public static StringBuilder builderWithChar(char value) {
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        return builder;
    }

    /**
     * The value stays in the editor until apply or commit is called on it. The returned builder is
     * new and empty.
     */
    public static StringBuilder putIntAndNewBuilder(SharedPreferences.Editor editor, String key, int value) {
        editor.putInt(key, value);
        return new StringBuilder();
    }

    /**
     * Same as putIntAndNewBuilder: the change stays pending in the editor until it is applied or
     * committed.
     */
    public static StringBuilder putStringAndNewBuilder(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value);
        return new StringBuilder();
    }

    public static StringBuilder putBooleanAndNewBuilder(SharedPreferences.Editor editor, String key, boolean value) {
        editor.putBoolean(key, value);
        return new StringBuilder();
    }

    /**
     * Records the three strings at position before handing back an empty builder for the next
     * message.
     */
    public static StringBuilder logAndReturnBuilder(EventSink eventSink, int position, String first, String second, String third) {
        eventSink.record(position, first, second, third);
        return new StringBuilder();
    }

    /**
     * printStackTrace writes to standard error. The returned builder already holds prefix.
     */
    public static StringBuilder printAndNewBuilder(Exception exception, String prefix) {
        exception.printStackTrace();
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        return builder;
    }

    public static StringBuilder newBuilderStringChar(String text, char suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(suffix);
        return builder;
    }

    /**
     * Doubles print by Double.toString: 0.1 appends "0.1" and 1e7 appends "1.0E7".
     */
    public static StringBuilder builderStringDoubleString(String prefix, double value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder builderStringFloatString(String prefix, float value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * Two floats with a separator, as in "(1.5, 2.0)" from "(", 1.5f, ", ", 2f and ")".
     */
    public static StringBuilder builderTwoFloats(String prefix, float first, String separator, float second, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder builderIntThreeStrings(String prefix, int value, String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder builderThreeStringsInt(String first, String second, String third, int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * The three pieces are joined into one SQL statement and run at once; a malformed statement
     * makes execSQL throw before the new builder is made. The returned builder already holds next,
     * ready for the following statement.
     */
    public static StringBuilder execAndNewBuilder(String first, String second, String third, Database database, String next) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        database.execSQL(builder.toString());
        StringBuilder nextBuilder = new StringBuilder();
        nextBuilder.append(next);
        return nextBuilder;
    }

    public static StringBuilder builderStringBooleanString(String prefix, boolean value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * Unlike execAndNewBuilder, this appends to the caller's builder, so the statement includes
     * whatever the builder already held.
     */
    public static StringBuilder appendExecAndNewBuilder(StringBuilder builder, String first, String second, Database database, String next) {
        builder.append(first);
        builder.append(second);
        database.execSQL(builder.toString());
        StringBuilder nextBuilder = new StringBuilder();
        nextBuilder.append(next);
        return nextBuilder;
    }

    /**
     * The filler writes into a new list, which is then returned.
     */
    public static ArrayList collectToArrayList(ListFiller listFiller) {
        ArrayList arrayList = new ArrayList<>();
        listFiller.fill(arrayList);
        return arrayList;
    }

    /**
     * The items are checked for null before iterating, so a missing item list fails here with name
     * in the check rather than later.
     */
    public static Iterator iterateRecordItems(RecordStateEvent event, String name) {
        Iterable items = RecordStateUtils.getState(event).getItems();
        NullChecks.checkNotNull(items, name);
        return items.iterator();
    }

    public static ParseException consumeAndNewParseException(ParserState state, int kind) {
        state.consume(kind);
        return new ParseException();
    }

    /**
     * The converter writes the info's fields into a new JSONObject.
     */
    public static JSONObject toJsonObject(GameDownloadInfo info) {
        JSONObject object = new JSONObject();
        JsonConverter.writeTo(info, object);
        return object;
    }

    /**
     * Sets the transaction's animation fields directly. Pop animations are set to 0, which means
     * no animation when the entry is popped.
     */
    public static BackStackRecord newTransaction(FragmentManagerImpl manager, int enterAnim, int exitAnim) {
        BackStackRecord record = new BackStackRecord(manager);
        record.enterAnim = enterAnim;
        record.exitAnim = exitAnim;
        record.popEnterAnim = 0;
        record.popExitAnim = 0;
        return record;
    }

    /**
     * Like newTransaction, but with explicit pop animations. Any of the four ids may be 0 for
     * none.
     */
    public static BackStackRecord newTransactionWithPop(FragmentManagerImpl manager, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        BackStackRecord record = new BackStackRecord(manager);
        record.enterAnim = enterAnim;
        record.exitAnim = exitAnim;
        record.popEnterAnim = popEnterAnim;
        record.popExitAnim = popExitAnim;
        return record;
    }

    /** The answers' data (a refusal as an error), typed as the answers are. */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> mapObservable(Observable<? extends ApiResult<T>> stream) {
        // The cast only widens the stream's element type. The mapper runs on each ApiResult, and
        // an exception from it ends the stream with onError.
        return ((Observable<ApiResult<T>>) stream).map(new ResponseMapper<T>());
    }

    /** An answer's data, or a KwaiException when it failed (the map step of a page's request). */
    public static <T> T mapObservable(ApiResult<T> result) throws Exception {
        // Applies the same mapper at once on the calling thread, so a failure is thrown here
        // instead of being sent down a stream.
        return new ResponseMapper<T>().apply(result);
    }

    /**
     * The same mapping as mapObservable on a raw stream, with the mapped Observable checked
     * against null under name.
     */
    public static Observable mapObservableChecked(Observable stream, String name) {
        Observable mapped = stream.map(new ResponseMapper<>());
        NullChecks.checkNotNull(mapped, name);
        return mapped;
    }

    /**
     * The error is delivered to each subscriber when it subscribes, not when this method runs.
     */
    public static Single playSourceSwitchError(int code) {
        return Single.error(new PlaySourceSwitcher.PlaySourceSwitchException(code));
    }

    public static void appendFloatValue(float value, StringBuilder builder, String suffix) {
        builder.append(String.valueOf(value));
        builder.append(suffix);
    }

    /**
     * A new item built from the four values is appended to the end of list.
     */
    public static void addItemToList(int first, int second, int third, boolean flag, ArrayList list) {
        list.add(new ListItem(first, second, third, flag));
    }

    /**
     * The ints are summed before conversion, so 2 and 3 show "5".
     */
    public static void setTextSum(int first, int second, TextView textView) {
        textView.setText(String.valueOf(first + second));
    }

    /**
     * The wheel shows each number from min to max as built by NumericWheelAdapter.
     */
    public static void setWheelAdapter(int min, int max, WheelView wheelView) {
        wheelView.setAdapter(new NumericWheelAdapter(min, max));
    }

    /**
     * The sum is boxed before adding, so 2 and 3 add the Integer 5.
     */
    public static void addSumToList(int first, int second, List list) {
        list.add(Integer.valueOf(first + second));
    }

    /**
     * end is exclusive and flags control whether text inserted at the span's edges takes the
     * color. Setting the same span object again moves it instead of adding a second one.
     */
    public static void setColorSpan(int color, SpannableStringBuilder builder, int start, int end, int flags) {
        builder.setSpan(new ForegroundColorSpan(color), start, end, flags);
    }

    /**
     * Logs the click with a new, empty ContentPackage, so no content fields go with the event.
     */
    public static void logClick(int action, ElementPackage elementPackage) {
        ClientLogger.logClick(action, elementPackage, new ContentPackage());
    }

    /**
     * Same as logClick, also passing the content wrapper and the clicked view.
     */
    public static void logClickOnView(int action, ElementPackage elementPackage, ContentWrapper contentWrapper, View view) {
        ClientLogger.logClickOnView(action, elementPackage, new ContentPackage(), contentWrapper, view);
    }

    /**
     * The placeholder is a plain color drawable of the given color.
     */
    public static void setPlaceholderColor(int color, KwaiImageView imageView) {
        imageView.setPlaceHolderImage(new ColorDrawable(color));
    }

    /**
     * Resolves the color through the application's resources, which throw
     * Resources.NotFoundException for an unknown id.
     */
    public static void setColorFromResource(int colorRes, BackgroundDrawableBuilder backgroundDrawableBuilder) {
        backgroundDrawableBuilder.setSolidColor(AppConfig.getHost().getApplication().getResources().getColor(colorRes));
    }

    /**
     * The resolver takes key and the resolved resource color and returns the color that is finally
     * set.
     */
    public static void setTextColorForKey(int colorRes, String key, TextView textView) {
        textView.setTextColor(ColorResolver.resolve(key, ResourceHelper.getColor(colorRes)));
    }

    /**
     * The listener is called directly on the current thread with a new UiError holding the three
     * values.
     */
    public static void notifyUiError(int code, String message, String detail, IUiListener listener) {
        listener.onError(new UiError(code, message, detail));
    }

    /**
     * After onError, the emitter must not emit further values.
     */
    public static void notifyIMError(int code, String message, Emitter emitter) {
        emitter.onError(new KwaiIMException(code, message));
    }

    public static void appendFormattedIntString(int res, StringBuilder builder, String suffix) {
        builder.append(ResourceHelper.getString(res));
        builder.append(suffix);
    }

    public static void addSheetItem(int title, ArrayList list) {
        list.add(new SheetItem(title, -1, 2131100443));
    }

    public static void addSheetItemWithColor(int title, ArrayList list, int color) {
        list.add(new SheetItem(title, -1, 2131100443).setTextColor(color));
    }

    /**
     * Keys are written in order, so a repeated key keeps the later int.
     */
    public static void putFourInts(int first, Map map, String firstKey, int second, String secondKey, int third, String thirdKey, int fourth, String fourthKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
        map.put(thirdKey, third);
        map.put(fourthKey, fourth);
    }

    /**
     * The difference is computed in long before appending: end 1500 and start 1000 append "500".
     */
    public static void appendLongDiff(long end, long start, StringBuilder builder, String suffix) {
        builder.append(end - start);
        builder.append(suffix);
    }

    public static void putLongAndToString(long value, JsonObject jsonObject, String key) {
        jsonObject.put(key, jsonObject.wrap(Long.valueOf(value)));
    }

    /**
     * The formatted time is appended to the builder and the whole builder text is logged at info
     * level.
     */
    public static void logTimeString(long time, StringBuilder builder, String tag) {
        builder.append(ThreadUtils.formatTime(time));
        Logger.info(tag, builder.toString());
    }

    public static void accelerateDecelerateSet(AnimatorSet animatorSet) {
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public static void accelerateDecelerateAnimator(ObjectAnimator animator) {
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Duration and interpolator are both set before the animator starts; this method does not
     * start it.
     */
    public static void accelerateDecelerateWithDuration(ObjectAnimator animator, long duration) {
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public static void accelerateDecelerateValueAnimator(ValueAnimator animator) {
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * The intent is both built from and started by activity.
     */
    public static void openWebView(Activity activity, String url) {
        activity.startActivity(KwaiWebViewActivity.intentBuilder(activity, url).build());
    }

    /**
     * The intent is built with activity but started from starter, so it runs in starter's task.
     */
    public static void openWebViewFrom(Activity activity, String url, Activity starter) {
        starter.startActivity(KwaiWebViewActivity.intentBuilder(activity, url).build());
    }

    /**
     * apply writes to the in-memory copy at once and to disk in the background. It reports no
     * error, unlike commit.
     */
    public static void savePrefInt(SharedPreferences preferences, String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void savePrefLong(SharedPreferences preferences, String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void savePrefString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void savePrefBoolean(SharedPreferences preferences, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reads the stored boolean, or defaultValue when absent, and stores it boxed in map under
     * mapKey.
     */
    public static void copyPrefBoolean(SharedPreferences preferences, String key, boolean defaultValue, HashMap map, String mapKey) {
        map.put(mapKey, preferences.getBoolean(key, defaultValue));
    }

    public static void setCaptureInt(CaptureRequest.Key checkedKey, String name, int value, CameraSession.RequestBuilder requestBuilder, CaptureRequest.Key key) {
        NullChecks.checkArgument(checkedKey, name);
        requestBuilder.set(key, Integer.valueOf(value));
    }

    /**
     * The message, which may be null and then appends "null", is logged through ChatLog at error
     * level.
     */
    public static void logRemoteException(RemoteException exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        ChatLog.error(tag, builder.toString());
    }

    /**
     * The holder pairs the event with the flag before it is sent to the subject's observers.
     */
    public static void emitTouchEvent(MotionEvent event, boolean flag, EventSubject subject) {
        subject.onNext(new TouchEventHolder(event, flag));
    }

    /**
     * The label is taken from the view's context, so its locale and resources apply.
     */
    public static void setWheelLabel(View view, int stringRes, WheelView wheelView) {
        wheelView.setLabel(view.getContext().getString(stringRes));
    }

    /**
     * Writes the length of what was written since startSize, then the field's tag. For example,
     * with startSize 10 and 15 bytes written in total, the length is 5.
     */
    public static void writeLengthAndTag(CodedOutputStream writer, int startSize, int fieldNumber, int wireType) throws IOException {
        writer.writeUInt32NoTag(writer.getTotalBytesWritten() - startSize);
        writer.writeTag(fieldNumber, wireType);
    }

    /**
     * The item builder keeps the intensity value after the call, so a reused builder carries it
     * into the next item.
     */
    public static void addBeautyItem(DeformParam param, Beauty.Item.Builder itemBuilder, Beauty.Builder beautyBuilder) {
        beautyBuilder.addItem(itemBuilder.setValue(param.getIntensity()).build());
    }

    /**
     * The built feature id is stored under key, replacing any earlier value for that key.
     */
    public static void putFeatureId(FeatureId.Builder builder, FeatureKey featureKey, KeyValueMap map, String key) {
        map.put(key, builder.setInternal(featureKey).build());
    }

    /**
     * The info for id is looked up and formatted by the same view before being shown in textView.
     */
    public static void showTargetInfo(TargetInfoView targetInfoView, int id, TextView textView) {
        textView.setText(targetInfoView.formatInfo(targetInfoView.getInfo(id)));
    }

    public static void appendPhotoId(QPhoto photo, StringBuilder builder, String suffix) {
        builder.append(photo.getPhotoId());
        builder.append(suffix);
    }

    /**
     * The four strings are added in order, one call per string.
     */
    public static void addFourStrings(ListUtils.StringCollector collector, String first, String second, String third, String fourth) {
        collector.add(first);
        collector.add(second);
        collector.add(third);
        collector.add(fourth);
    }

    public static void logProvidedValue(ValueProvider provider, StringBuilder builder, String tag) {
        builder.append(provider.get());
        Logger.debug(tag, builder.toString());
    }

    /**
     * Two puts on the same object. If firstKey equals secondKey, the second value replaces the
     * first.
     */
    public static void putTwoPairs(JsonObject jsonObject, String firstValue, String firstKey, String secondValue, String secondKey) {
        jsonObject.put(firstKey, jsonObject.wrap(firstValue));
        jsonObject.put(secondKey, jsonObject.wrap(secondValue));
    }

    /**
     * The builder keeps the path and suffix after the call. The map gets the whole builder text,
     * including anything it held before.
     */
    public static void putFilePath(File file, StringBuilder builder, String suffix, Map map, String key) {
        builder.append(file.getPath());
        builder.append(suffix);
        map.put(key, builder.toString());
    }

    /**
     * The exception message is appended and sent to the game engine log at level.
     */
    public static void logGameEngineError(Exception exception, StringBuilder builder, Logger.Level level, String tag) {
        builder.append(exception.getMessage());
        ZtGameEngineLog.log(level, tag, builder.toString());
    }

    public static void logPushError(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        DebugLogger.e(tag, builder.toString());
    }

    /**
     * The span ends at text.length() + endOffset. For "Hello!" with endOffset -1 and start 0, it
     * covers "Hello".
     */
    public static void setSpanToEnd(String text, int endOffset, SpannableString spannable, ForegroundColorSpan span, int start, int flags) {
        spannable.setSpan(span, start, text.length() + endOffset, flags);
    }

    public static void appendBase64(String text, int flags, StringBuilder builder, StringBuffer buffer) {
        builder.append(Base64.encodeToString(com.tencent.open.utils.k.i(text), flags));
        buffer.append(builder.toString());
    }

    /**
     * An exception appends through its toString, which is the class name followed by ": " and the
     * message when there is one.
     */
    public static void logAuthException(String prefix, Exception exception) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(exception);
        AuthLogger.log(builder.toString());
    }

    /**
     * Same text as logAuthException, sent to Logger at error level under tag.
     */
    public static void logExceptionWithPrefix(String prefix, Exception exception, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(exception);
        Logger.error(tag, builder.toString());
    }

    public static void saveDebugControl(String first, String second, String third, Application application) {
        SoGameDebugControlUtils.saveControlData(application, new SoGameDebugControlData(first, second, third));
    }

    /**
     * The three pieces form one statement with no separator added, so any spaces must be part of
     * the pieces.
     */
    public static void execConcatenated(String first, String second, String third, Database database) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        database.execSQL(builder.toString());
    }

    /**
     * Writes under the same key that getPrefInt builds from the same key, suffix and builder
     * contents, then applies it.
     */
    public static void putEncodedPrefInt(String key, StringBuilder builder, String suffix, SharedPreferences.Editor editor, int value) {
        builder.append(StringCodec.encode(key));
        builder.append(suffix);
        editor.putInt(builder.toString(), value);
        editor.apply();
    }

    /**
     * Long counterpart of putEncodedPrefInt; read it back with getPrefLong using equal builder
     * contents.
     */
    public static void putEncodedPrefLong(String key, StringBuilder builder, String suffix, SharedPreferences.Editor editor, long value) {
        builder.append(StringCodec.encode(key));
        builder.append(suffix);
        editor.putLong(builder.toString(), value);
        editor.apply();
    }

    /**
     * String counterpart; read it back with getPrefString using equal builder contents.
     */
    public static void putEncodedPrefString(String key, StringBuilder builder, String suffix, SharedPreferences.Editor editor, String value) {
        builder.append(StringCodec.encode(key));
        builder.append(suffix);
        editor.putString(builder.toString(), value);
        editor.apply();
    }

    /**
     * Boolean counterpart; read it back with getPrefBoolean using equal builder contents.
     */
    public static void putEncodedPrefBoolean(String key, StringBuilder builder, String suffix, SharedPreferences.Editor editor, boolean value) {
        builder.append(StringCodec.encode(key));
        builder.append(suffix);
        editor.putBoolean(builder.toString(), value);
        editor.apply();
    }

    /**
     * The throwable appends through its toString, class name and message; no stack trace is passed
     * to Logger.
     */
    public static void logThrowableWithPrefix(String prefix, Throwable throwable, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(throwable);
        Logger.error(tag, builder.toString());
    }

    public static void logDoubleDebug(StringBuilder builder, double value, String tag) {
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    /**
     * The offset is added to the length, so -1 removes the last character. On an empty builder,
     * that index is -1 and deleteCharAt throws.
     */
    public static void deleteCharFromEnd(StringBuilder builder, int offset) {
        builder.deleteCharAt(builder.length() + offset);
    }

    public static void appendIntStringIntString(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static void setIntText(StringBuilder builder, int value, String suffix, TextView textView) {
        builder.append(value);
        builder.append(suffix);
        textView.setText(builder.toString());
    }

    public static void appendIntTwoStrings(StringBuilder builder, int value, String first, String second) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
    }

    public static void appendLongTwoStrings(StringBuilder builder, long value, String first, String second) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
    }

    /**
     * The map gets the whole builder text, including anything the builder held before the value.
     */
    public static void putLongText(StringBuilder builder, long value, Map map, String key) {
        builder.append(value);
        map.put(key, builder.toString());
    }

    public static void appendStringCharString(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    public static void appendStringLongString(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    /**
     * The text view shows everything the builder holds after the append, not only text.
     */
    public static void setStringText(StringBuilder builder, String text, TextView textView) {
        builder.append(text);
        textView.setText(builder.toString());
    }

    public static void appendTwoStringsIntString(StringBuilder builder, String first, String second, int value, String suffix) {
        builder.append(first);
        builder.append(second);
        builder.append(value);
        builder.append(suffix);
    }

    public static void appendAndExec(StringBuilder builder, String first, String second, Database database) {
        builder.append(first);
        builder.append(second);
        database.execSQL(builder.toString());
    }

    /**
     * Like putLongText: the stored string is the full builder contents.
     */
    public static void putStringText(StringBuilder builder, String text, Map map, String key) {
        builder.append(text);
        map.put(key, builder.toString());
    }

    public static void logThrowableError(Throwable throwable, StringBuilder builder, String tag) {
        builder.append(throwable.getMessage());
        Logger.error(tag, builder.toString());
    }

    /**
     * Moves the position by count. A result past the limit or below zero throws
     * IllegalArgumentException, and a negative count moves back.
     */
    public static void skipBytes(ByteBuffer buffer, int count) {
        buffer.position(buffer.position() + count);
    }

    /**
     * The map entry is written before the two class checks run.
     */
    public static void putClassAndCheck(HashMap map, Class key, Class value, Class first, String firstName, Class second, String secondName) {
        map.put(key, value);
        NullChecks.checkClass(first, firstName);
        NullChecks.checkClass(second, secondName);
    }

    /**
     * A HashSet keeps one copy of equal strings, so passing duplicates leaves fewer than four new
     * entries.
     */
    public static void addFourToSet(HashSet set, String first, String second, String third, String fourth) {
        set.add(first);
        set.add(second);
        set.add(third);
        set.add(fourth);
    }

    /**
     * The list is stored as JSON text under key and applied, so it is written in the background.
     */
    public static void saveListJson(List list, SharedPreferences.Editor editor, String key) {
        editor.putString(key, StringCodec.toJson(list));
        editor.apply();
    }

    /**
     * The wheel shows the given items in list order.
     */
    public static void setWheelItems(List items, WheelView wheelView) {
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
    }

    public static void appendListSizeString(List list, StringBuilder builder, String suffix) {
        builder.append(list.size());
        builder.append(suffix);
    }

    public static void saveMapJson(Map map, SharedPreferences.Editor editor, String key) {
        editor.putString(key, StringCodec.toJson(map));
        editor.apply();
    }

    /**
     * A new Object is sent each time, so no two emissions are equal to each other.
     */
    public static void emitEmptyObject(EventSubject subject) {
        subject.onNext(new Object());
    }

    public static void emitEmptyObjectSubject(Subject handle) {
        handle.onNext(new Object());
    }

    public static void putBooleanAndToString(boolean value, JsonObject jsonObject, String key) {
        jsonObject.put(key, jsonObject.wrap(Boolean.valueOf(value)));
    }

    /**
     * Completes right after the one value, so the emitter accepts no further values.
     */
    public static void emitBooleanComplete(boolean value, Emitter emitter) {
        emitter.onNext(value);
        emitter.onComplete();
    }

    /**
     * The map put happens before the comparison, and a null first throws.
     */
    public static boolean putIntAndCompare(int value, HashMap map, String key, String first, String second) {
        map.put(key, value);
        return first.equals(second);
    }

    /**
     * Looks up the url currently loaded in the call's web view and asks the whitelist whether name
     * is allowed for it.
     */
    public static boolean isBridgeAllowed(WebViewJsBridge call, JsBridgeWhitelist whitelist, String name) {
        return whitelist.allowsBridge(WebViewUtils.getUrl(JsBridgeTimeCostAspect.getWebView(call)), name);
    }

    /**
     * Key as in getPrefInt; getBoolean throws a ClassCastException when a non-boolean value is
     * stored under that key.
     */
    public static boolean getPrefBoolean(String key, StringBuilder builder, String suffix, SharedPreferences preferences, boolean defaultValue) {
        builder.append(StringCodec.encode(key));
        builder.append(suffix);
        return preferences.getBoolean(builder.toString(), defaultValue);
    }

    /**
     * With total 100, value 10, factor 2 and divisor 4: (100 − 20) / 4 = 20.
     */
    public static double subtractDivide(double value, double factor, double total, double divisor) {
        return (total - value * factor) / divisor;
    }

    /**
     * Double multiplication of left and right; overflow gives Infinity rather than wrapping.
     */
    public static double multiplyChecked(double first, double second, double third, double left, double right) {
        return left * right;
    }

    /**
     * The inverse form of lerpFloat. Value 110, start 100, divisor 2 and offset 5 give 10.
     */
    public static float divideAddFloat(float value, float start, float divisor, float offset) {
        return (value - start) / divisor + offset;
    }

    /**
     * As rectHeightRatio, but on the rect's width.
     */
    public static float rectWidthRatio(RectF rect, float divisor, float offset) {
        return rect.width() / divisor + offset;
    }

    /**
     * The Y counterpart of touchXDistance, in the same view-local coordinates.
     */
    public static float touchYDistance(MotionEvent event, float y) {
        return Math.abs(y - event.getY());
    }

    /**
     * Reads the width through the application from AppConfig's host, so it needs that host to be
     * set.
     */
    public static int screenWidth() {
        return ScreenUtils.getScreenWidth(AppConfig.getHost().getApplication());
    }

    /**
     * floatToIntBits gives 0 for 0.0f and a different value for -0.0f, so the two hash apart,
     * while all NaN values share one bit pattern.
     */
    public static int hashFloatCombine(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

    /**
     * The division happens before the multiplication: (3 + 4) / 2 × 10 = 30, not 35.
     */
    public static int sumDivideMultiply(int first, int second, int divisor, int factor) {
        return (first + second) / divisor * factor;
    }

    /**
     * As with viewWidthDivide, the width is 0 before layout, so the result is then total.
     */
    public static int offsetWidthDivide(View view, int divisor, int total) {
        return total - view.getWidth() / divisor;
    }

    public static int optionalIntPlusB(NumberPair pair, int offset) {
        return pair.second().intValue() + offset;
    }

    /**
     * A new dialog with only cancelability set.
     */
    public static CommonDialogFragment newCommonDialog(boolean cancelable) {
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * index follows the order in which message types are declared in the descriptor file.
     */
    public static Object descriptorProtoMessageType(int index) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static Object getSystemServiceByName(String name) {
        return AppConfig.getHost().getApplication().getSystemService(name);
    }

    /**
     * offset is subtracted here, so 1 reads the last element and 0 throws, the reverse of
     * getFromEndArrayList's negative offsets.
     */
    public static Object getBeforeEndArrayList(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    public static Object getBeforeEndList(List list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * Negative ints print as unsigned two's complement: -1 appends "ffffffff".
     */
    public static String appendHex(int value, StringBuilder builder) {
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }

    public static String concatStringInt(String prefix, int value) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    /**
     * endOffset is subtracted, so "photo.jpg" with 4 and start 0 gives "photo", unlike
     * substringWithEndOffset, which takes -4.
     */
    public static String substringEndOffset(String text, int endOffset, int start) {
        return text.substring(start, text.length() - endOffset);
    }

    public static String concatStrings(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concatThree(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The full url of the request that produced the response is normalized through AppUtils.
     */
    public static String normalizedRequestUrl(Response response) {
        return AppUtils.normalizeUrl(response.request().url().url().toString());
    }

    public static StringBuilder newBuilderStringIntString(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder newBuilderMixed(String prefix, int first, String separator, int second, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder newBuilderStringLongString(String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder newBuilderFiveStrings(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /**
     * A repeated key leaves one entry holding the second value.
     */
    public static HashMap mapOfTwoPairs(String firstKey, String firstValue, String secondKey, String secondValue) {
        HashMap map = new HashMap<>();
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        return map;
    }

    /**
     * The filler writes into a new linked list, which is then returned.
     */
    public static LinkedList collectToLinkedList(ListFiller listFiller) {
        LinkedList list = new LinkedList<>();
        listFiller.fill(list);
        return list;
    }

    /**
     * The Gson overload stores the int as a number property, replacing any earlier property named
     * key.
     */
    public static void putIntAndToStringB(int value, com.google.gson.JsonObject jsonObject, String key) {
        jsonObject.addProperty(key, value);
    }

    /**
     * Same name and role as the Gson overload above, for the app's JsonObject type.
     */
    public static void putIntAndToStringB(int value, JsonObject jsonObject, String key) {
        jsonObject.put(key, jsonObject.wrap(Integer.valueOf(value)));
    }

    /**
     * Elapsed wall-clock milliseconds since start, logged with the builder's prefix.
     */
    public static void logElapsed(long start, StringBuilder builder, String tag) {
        builder.append(System.currentTimeMillis() - start);
        Logger.debug(tag, builder.toString());
    }

    public static void linearSet(AnimatorSet animatorSet) {
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    public static void linearAnimator(ObjectAnimator animator) {
        animator.setInterpolator(new LinearInterpolator());
    }

    public static void linearValueAnimator(ValueAnimator animator) {
        animator.setInterpolator(new LinearInterpolator());
    }

    /**
     * One edit that is applied at once, as in savePrefString.
     */
    public static void savePrefStringApply(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Replaces the photo's exp tag with ExpTagUtils' clicked form of the current tag.
     */
    public static void markPhotoClicked(QPhoto photo) {
        photo.setExpTag(ExpTagUtils.markClicked(photo.getExpTag()));
    }

    /**
     * getAbsolutePath resolves a relative path against the working directory before logging.
     */
    public static void logAbsolutePath(File file, StringBuilder builder, String tag) {
        builder.append(file.getAbsolutePath());
        Logger.info(tag, builder.toString());
    }

    public static void logExceptionB(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        Logger.error(tag, builder.toString());
    }

    public static void logDoubleWithTag(String prefix, double value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    public static void logFloatWithTag(String prefix, float value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    public static void logBooleanWithTag(String prefix, boolean value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    public static void logDoubleBuilder(StringBuilder builder, double value, String tag) {
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    public static void logFloatBuilder(StringBuilder builder, float value, String tag) {
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    public static void logIntBuilder(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    public static void logIntStrIntStrB(StringBuilder builder, int first, String separator, int second, String tag) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        Logger.info(tag, builder.toString());
    }

    public static void logCameraIntString(StringBuilder builder, int value, String suffix, String tag) {
        builder.append(value);
        builder.append(suffix);
        CameraLog.debug(tag, builder.toString());
    }

    public static void logLongEditor(StringBuilder builder, long value, String tag) {
        builder.append(value);
        EditorSdkLogger.d(tag, builder.toString());
    }

    public static void logStringWlog(StringBuilder builder, String text, String tag) {
        builder.append(text);
        WLogger.d(tag, builder.toString());
    }

    public static void appendThreeStringsB(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    public static void appendFourStringsB(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static void logBooleanBuilder(StringBuilder builder, boolean value, String tag) {
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    public static void logThrowableInfo(Throwable throwable, StringBuilder builder, String tag) {
        builder.append(throwable.getMessage());
        Logger.info(tag, builder.toString());
    }

    public static void logListSize(List list, StringBuilder builder, String tag) {
        builder.append(list.size());
        Logger.debug(tag, builder.toString());
    }

    /**
     * offset counts back from the end, so 1 reads the last character and 0 throws.
     */
    public static char charFromEnd(String text, int offset) {
        return text.charAt(text.length() - offset);
    }

    /**
     * A product of three doubles plus offset: 2, 3, 4 and 1 give 25.
     */
    public static double multiplyThreeAdd(double first, double second, double third, double offset) {
        return first * second * third + offset;
    }

    /**
     * Float form of subtractDivide: (total − value × factor) / divisor.
     */
    public static float subtractDivideFloat(float value, float factor, float total, float divisor) {
        return (total - value * factor) / divisor;
    }

    /**
     * Reads the height through the application from AppConfig's host, so it needs that host to be
     * set.
     */
    public static int screenHeight() {
        return ScreenUtils.getScreenHeight(AppConfig.getHost().getApplication());
    }

    /**
     * Java integer division truncates toward zero, so (−5) / 2 is −2, not −3.
     */
    public static int differenceDivideAdd(int value, int start, int divisor, int offset) {
        return (value - start) / divisor + offset;
    }

    /**
     * Uses String.hashCode, so equal strings combine equally. A null value throws.
     */
    public static int hashStringCombine(String value, int seed, int multiplier) {
        return (value.hashCode() + seed) * multiplier;
    }

    public static Paint newPaint(boolean antiAlias) {
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /**
     * As descriptorProtoMessageType, indexed by declaration order in the ClientContent descriptor.
     */
    public static Object clientContentMessageType(int index) {
        return ClientContent.descriptor.getMessageTypes().get(index);
    }

    public static String concatTwo(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder builderWithString(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    public static StringBuilder newBuilderPrefixIntSuffix(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder newBuilderStringsC(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static void easeAnimator(ObjectAnimator animator) {
        animator.setInterpolator(new EaseInterpolator());
    }

    public static void markPhotoShown(QPhoto photo) {
        photo.setExpTag(ExpTagUtils.markShown(photo.getExpTag()));
    }

    public static void logFloatInfo(String prefix, float value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    public static void logTwoIntsDebug(String prefix, int first, String separator, int second, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        Logger.debug(tag, builder.toString());
    }

    public static void logThreeStringsDebug(String first, String second, String third, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        Logger.debug(tag, builder.toString());
    }

    public static void logBooleanInfo(String prefix, boolean value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    public static void logFloatBuilderInfo(StringBuilder builder, float value, String tag) {
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    public static void logIntBuilderError(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Logger.error(tag, builder.toString());
    }

    public static void logIntStringDebug(StringBuilder builder, int value, String suffix, String tag) {
        builder.append(value);
        builder.append(suffix);
        Logger.debug(tag, builder.toString());
    }

    public static void logLongDebug(StringBuilder builder, long value, String tag) {
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    public static void logStringDebug(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Logger.debug(tag, builder.toString());
    }

    public static void logTwoStringsDebug(StringBuilder builder, String first, String second, String tag) {
        builder.append(first);
        builder.append(second);
        Logger.debug(tag, builder.toString());
    }

    public static void logBooleanBuilderInfo(StringBuilder builder, boolean value, String tag) {
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    public static void logListSizeError(List list, StringBuilder builder, String tag) {
        builder.append(list.size());
        Logger.error(tag, builder.toString());
    }

    public static double productOfLastTwo(double first, double second, double left, double right) {
        return left * right;
    }

    public static float productDivide(float first, float second, float third, float divisor) {
        return first * second * third / divisor;
    }

    public static int multiplyAddTwo(int value, int factor, int first, int second) {
        return value * factor + first + second;
    }

    /**
     * How many characters are left of total after text, shifted by offset. Total 10, "abc" and
     * offset 0 give 7.
     */
    public static int remainingLength(String text, int total, int offset) {
        return total - text.length() + offset;
    }

    /**
     * Long.valueOf parses decimal text and throws NumberFormatException for a null or non-numeric
     * id. The result is then unboxed.
     */
    public static long photoUserIdAsLong(QPhoto photo) {
        return Long.valueOf(photo.getUserId());
    }

    /**
     * ContentValues keeps one value per key, so a repeated key keeps the second value.
     */
    public static ContentValues contentValuesTwoPairs(String firstKey, String firstValue, String secondKey, String secondValue) {
        ContentValues values = new ContentValues();
        values.put(firstKey, firstValue);
        values.put(secondKey, secondValue);
        return values;
    }

    /**
     * An intent with no action or target, carrying one int extra.
     */
    public static Intent intentWithIntExtra(String key, int value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        return intent;
    }

    public static Object clientContentWrapperMessageType(int index) {
        return ClientContentWrapper.descriptor.getMessageTypes().get(index);
    }

    public static StringBuilder newBuilderConcat(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }

    public static StringBuilder builderThreeStrings(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static ArrayList singletonArrayList(String value) {
        ArrayList list = new ArrayList<>();
        list.add(value);
        return list;
    }

    /**
     * Single operations are synchronized. Iterating still requires the caller to synchronize on
     * the list itself.
     */
    public static List newSynchronizedList() {
        return Collections.synchronizedList(new ArrayList<>());
    }

    public static void logStringIntWlog(String prefix, int value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        WLogger.d(tag, builder.toString());
    }

    public static void logTwoIntsInfo(String prefix, int first, String separator, int second, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        Logger.info(tag, builder.toString());
    }

    public static void logIntInfo(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    public static void logLongInfo(StringBuilder builder, long value, String tag) {
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    public static void logStringError(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Logger.error(tag, builder.toString());
    }

    public static void logTwoStringsInfo(StringBuilder builder, String first, String second, String tag) {
        builder.append(first);
        builder.append(second);
        Logger.info(tag, builder.toString());
    }

    public static void logListSizeInfo(List list, StringBuilder builder, String tag) {
        builder.append(list.size());
        Logger.info(tag, builder.toString());
    }

    public static double quotientOfLastTwo(double first, double second, double dividend, double divisor) {
        return dividend / divisor;
    }

    public static float productDivideAdd(float first, float second, float divisor, float offset) {
        return first * second / divisor + offset;
    }

    public static int multiplyAddMultiply(int value, int factor, int offset, int multiplier) {
        return (value * factor + offset) * multiplier;
    }

    /**
     * A new Bundle with one int under key.
     */
    public static Bundle bundleWithInt(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static Bundle bundleWithTwoStrings(String firstKey, String firstValue, String secondKey, String secondValue) {
        Bundle bundle = new Bundle();
        bundle.putString(firstKey, firstValue);
        bundle.putString(secondKey, secondValue);
        return bundle;
    }

    public static Object clientStatMessageType(int index) {
        return ClientStat.descriptor.getMessageTypes().get(index);
    }

    public static StringBuilder newBuilderOfTwo(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /**
     * Wraps message in an IllegalArgumentException and passes it to the handler without throwing
     * it.
     */
    public static void reportIllegalArgument(String message) {
        ExceptionHandler.handleCaughtException(new IllegalArgumentException(message));
    }

    public static void logStringIntDebug(String prefix, int value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    /**
     * The exception is reported first and then the custom log entry is written.
     */
    public static void reportIllegalArgumentAndLog(String message, String key, String value) {
        ExceptionHandler.handleCaughtException(new IllegalArgumentException(message));
        ClientLogger.logCustom(key, value);
    }

    public static void logStringInfo(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Logger.info(tag, builder.toString());
    }

    /**
     * Asks AppUtils about the application from AppConfig's host.
     */
    public static boolean isLocalOverride() {
        return AppUtils.isLocalOverride(AppConfig.getHost().getApplication());
    }

    public static int subtractProductDivide(int value, int factor, int total, int divisor) {
        return (total - value * factor) / divisor;
    }

    public static Object taskDetailMessageType(int index) {
        return ClientTaskDetailProto.descriptor.getMessageTypes().get(index);
    }

    public static HashMap mapOfPair(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void logStringIntError(String prefix, int value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        Logger.error(tag, builder.toString());
    }

    public static void logTwoStringsWlog(String first, String second, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        WLogger.d(tag, builder.toString());
    }

    public static void logStringOnly(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Logger.warn(tag, builder.toString());
    }

    public static boolean isOverrideFlag() {
        return AppUtils.isOverrideFlag(AppConfig.getHost().getApplication());
    }

    /**
     * The host is checked for null under name before isDebug is read.
     */
    public static boolean isDebugHost(String name) {
        AppHost host = AppConfig.getHost();
        NullChecks.checkNotNull(host, name);
        return host.isDebug();
    }

    public static int productDivideAddInt(int value, int factor, int divisor, int offset) {
        return value * factor / divisor + offset;
    }

    /**
     * The current user's id is parsed as decimal, and the parse throws for a null or non-numeric
     * id.
     */
    public static long currentUserIdAsLong() {
        return Long.valueOf(QCurrentUser.me().getId());
    }

    public static Object aieditMessageType(int index) {
        return Aiedit.getDescriptor().getMessageTypes().get(index);
    }

    public static LinkedHashMap linkedMapOfPair(String key, String value) {
        LinkedHashMap map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    public static void logStringIntInfo(String prefix, int value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    public static void logConcatDebug(String first, String second, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        Logger.debug(tag, builder.toString());
    }

    /**
     * Compares through StringUtils2.isEqual, unlike isCurrentUser, which calls equals on userId.
     */
    public static boolean containsCurrentUserId(String userId) {
        return StringUtils2.isEqual(userId, QCurrentUser.me().getId());
    }

    public static Resources getResources() {
        return AppConfig.getHost().getApplication().getResources();
    }

    /**
     * anchor is a view id, or RelativeLayout.TRUE for rules that take no anchor.
     */
    public static RelativeLayout.LayoutParams relativeParamsWithRule(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }

    public static Object getFaceMagicEnumType(int index) {
        return FaceMagic.getDescriptor().getEnumTypes().get(index);
    }

    public static void logStringIntWarn(String prefix, int value, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        Logger.warn(tag, builder.toString());
    }

    public static void logRuntimeException(String message, String tag) {
        Logger.logException(tag, new RuntimeException(message));
    }

    public static void logConcatError(String first, String second, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        Logger.error(tag, builder.toString());
    }

    /**
     * userId.equals throws a NullPointerException when userId is null.
     */
    public static boolean isCurrentUser(String userId) {
        return userId.equals(QCurrentUser.me().getId());
    }

    public static ContentValues contentValuesPair(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    public static Object getFaceMagicMessageType(int index) {
        return FaceMagic.getDescriptor().getMessageTypes().get(index);
    }

    public static void logConcatInfo(String first, String second, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        Logger.info(tag, builder.toString());
    }

    /**
     * The current user object is checked for null under name before its login state is read.
     */
    public static boolean isUserLogined(String name) {
        QCurrentUser qCurrentUser = QCurrentUser.me();
        NullChecks.checkNotNull(qCurrentUser, name);
        return qCurrentUser.isLogined();
    }

    /**
     * Setting the package limits the implicit intent to components of that package.
     */
    public static Intent newIntentWithPackage(String action, String packageName) {
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        return intent;
    }

    public static String getStringResource(int res) {
        return AppConfig.getHost().getApplication().getString(res);
    }

    /**
     * A new File is made from path, and readability is decided by FileUtils.
     */
    public static boolean isFileReadable(String path) {
        return FileUtils.isReadable(new File(path));
    }

    public static IntentFilter newIntentFilterTwoActions(String first, String second) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(first);
        intentFilter.addAction(second);
        return intentFilter;
    }

    public static String getAppString(int res) {
        return AppConfig.getAppContext().getResources().getString(res);
    }

    /**
     * exists is false both for a missing path and for one that cannot be checked.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static int getColorResource(int res) {
        return AppConfig.getHost().getApplication().getResources().getColor(res);
    }

    public static Intent newIntentWithAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return intent;
    }

    public static Bundle newBundleWithString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static int getDimensionPixelSize(int res) {
        return AppConfig.getHost().getApplication().getResources().getDimensionPixelSize(res);
    }

    public static IntentFilter newIntentFilterOneAction(String action) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        return intentFilter;
    }

    /**
     * The url is converted to a Uri by StringCodec and used as the request source with default
     * options.
     */
    public static ImageRequest buildImageRequest(String url) {
        return ImageRequestBuilder.newBuilderWithSource(StringCodec.toUri(url)).build();
    }

    // ---- helpers the app's files call ----

    public static StringBuilder newBuilder(String text) {
        // The StringBuilder(String) constructor throws for null text, unlike append, which writes
        // "null".
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }

    /**
     * The first string seeds the constructor, so only a null first throws.
     */
    public static StringBuilder newBuilder(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder newBuilderFromString(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilderFromStrings(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }

    public static StringBuilder newBuilderDThree(String first, String second, String third) {
        return newBuilder(first, second, third);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder stringBuilderWithText(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Plain string concatenation, so a null part appears as "null".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The user-scoped key: the scope's prefix then the key.
     */
    public static String concat(String scope, StringBuilder builder, String key) {
        // The caller's builder keeps the key afterwards. Reusing it for a second key without
        // clearing it would join the two keys.
        builder.append(StringCodec.encode(scope));
        builder.append(key);
        return builder.toString();
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String concatThreeB(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The int is converted to decimal text first: 5 and "px" give "5px".
     */
    public static String joinIntAndString(int value, String text) {
        return value + text;
    }

    public static String joinStringAndInt(String text, int value) {
        return text + value;
    }

    public static String joinWithLong(String text, long value) {
        return text + value;
    }

    public static StringBuilder joinToBuilder(String prefix, String text, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(text);
        builder.append(suffix);
        return builder;
    }

    /**
     * Returns the same builder it was given, so calls can be chained.
     */
    public static StringBuilder append(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third) {
        return append(builder, first, second, third);
    }

    public static StringBuilder appendStrings(StringBuilder builder, String first, String second, String third) {
        return append(builder, first, second, third);
    }

    /**
     * The value appends through String.valueOf, so a null value appends "null".
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }

    public static String appendAndToString(StringBuilder builder, String text) {
        builder.append(text);
        return builder.toString();
    }

    /**
     * As appendSumString: the ints are summed before appending.
     */
    public static String appendSum(int value, int addend, StringBuilder builder) {
        builder.append(value + addend);
        return builder.toString();
    }

    public static String appendTimeMillis(StringBuilder builder, String suffix) {
        builder.append(System.currentTimeMillis());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Writes first, separator, second and suffix into the caller's builder; 1, "/", 2 and ")" add
     * "1/2)".
     */
    public static void appendIntPair(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static void appendStrStrIntStr(StringBuilder builder, String first, String second, int value, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(value);
        builder.append(third);
    }

    /**
     * The view shows the builder's whole contents after the append.
     */
    public static void appendToText(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }

    /**
     * Same negative-offset rule as deleteCharFromEnd; returns the builder for chaining.
     */
    public static StringBuilder deleteCharAtOffset(StringBuilder builder, int offsetFromEnd) {
        return builder.deleteCharAt(builder.length() + offsetFromEnd);
    }

    /**
     * Same rule as substringWithEndOffset: a negative endOffset counts back from the end.
     */
    public static String substringFromEnd(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    public static String substringOffset(String text, int endOffset, int start) {
        return substringFromEnd(text, endOffset, start);
    }

    /**
     * Logs the whole builder text at info level after the value is appended.
     */
    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    /**
     * Same as the overload above with the first two parameters swapped.
     */
    public static void appendAndLog(Object value, StringBuilder builder, String tag) {
        appendAndLog(builder, value, tag);
    }

    /**
     * The int is boxed and appended as decimal text, the same as appending it directly.
     */
    public static void appendIntAndLog(StringBuilder builder, int value, String tag) {
        appendAndLog(builder, value, tag);
    }

    public static void appendFloatAndLog(StringBuilder builder, float value, String tag) {
        appendAndLog(builder, value, tag);
    }

    /**
     * Both strings end up in the builder before the info log line is written.
     */
    public static void appendTwoAndLog(StringBuilder builder, String first, String second, String tag) {
        builder.append(first);
        appendAndLog(builder, second, tag);
    }

    public static void logStringD(StringBuilder builder, String value, String tag) {
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    public static void logStringF(StringBuilder builder, String value, String tag) {
        appendAndLog(builder, value, tag);
    }

    public static void logBooleanD(StringBuilder builder, boolean value, String tag) {
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    /**
     * Plain concatenation: "ready=" with true logs "ready=true".
     */
    public static void logBooleanC(String message, boolean value, String tag) {
        Logger.info(tag, message + value);
    }

    public static void logIntD(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Logger.debug(tag, builder.toString());
    }

    public static void logIntE(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Logger.error(tag, builder.toString());
    }

    /**
     * Logs message + count at info level; 12 after "items: " gives "items: 12".
     */
    public static void logCount(String message, int count, String tag) {
        Logger.info(tag, message + count);
    }

    public static void logStringInt(String message, int value, String tag) {
        Logger.info(tag, message + value);
    }

    public static void logStringIntE(String message, int value, String tag) {
        // The error-level form of logStringInt.
        Logger.error(tag, message + value);
    }

    public static void logStringIntF(String message, int value, String tag) {
        Logger.info(tag, message + value);
    }

    public static void logWithInt(String message, int value, String tag) {
        Logger.info(tag, message + value);
    }

    public static void logWithFloat(String message, float value, String tag) {
        Logger.info(tag, message + value);
    }

    public static void logStringsG(String message, Object value, String tag) {
        Logger.info(tag, message + value);
    }

    public static void logStringsH(String message, Object value, String tag) {
        Logger.info(tag, message + value);
    }

    public static void logStringsI(String message, String value, String tag) {
        Logger.info(tag, message + value);
    }

    public static void logJoined(String message, String value, String tag) {
        Logger.info(tag, message + value);
    }

    /**
     * The warn-level form of logJoined.
     */
    public static void logJoinedWarning(String message, String value, String tag) {
        Logger.warn(tag, message + value);
    }

    /**
     * The throwable's toString goes into the message and the throwable itself goes to Logger, so
     * its stack trace can be recorded too.
     */
    public static void logThrowable(Throwable throwable, StringBuilder builder, String tag) {
        builder.append(throwable);
        Logger.error(tag, builder.toString(), throwable);
    }

    public static void logThrowableBuilder(Throwable throwable, StringBuilder builder, String tag) {
        logThrowable(throwable, builder, tag);
    }

    public static void reportThrowableBuilder(Throwable throwable, StringBuilder builder, String tag) {
        logThrowable(throwable, builder, tag);
    }

    /**
     * Like logThrowable, but at the given level.
     */
    public static void logThrowableWithLevel(Throwable throwable, StringBuilder builder, Logger.Level level, String tag) {
        builder.append(throwable);
        Logger.log(level, tag, builder.toString(), throwable);
    }

    public static void logExceptionGame(Throwable throwable, StringBuilder builder, Logger.LogLevel level, String tag) {
        builder.append(throwable);
        Logger.log(level, tag, builder.toString(), throwable);
    }

    /**
     * Multiplies before dividing so the fraction keeps precision. Span 200, percent 30, whole 100
     * and start 10 give 70. A very large product can overflow int.
     */
    public static int computeInt(int span, int percent, int whole, int start) {
        return span * percent / whole + start;
    }

    /**
     * The size of each of count items that share total with gaps between them.
     */
    public static int computeItemSize(int gaps, int gap, int total, int count) {
        // With total 100, 3 gaps of 5 and count 4, the result is (100 − 15) / 4 = 21, and the
        // leftover pixel is dropped. A count of 0 throws ArithmeticException.
        return (total - gaps * gap) / count;
    }

    /**
     * Evaluated left to right: value × factor, then / divisor, then × scale.
     */
    public static float multiplyDivideFloat(float value, float factor, float divisor, float scale) {
        return value * factor / divisor * scale;
    }

    /**
     * The division comes first: value 10, divisor 4, factor 2 and addend 1 give 6.0.
     */
    public static float scaleDivideAddFloat(float value, float divisor, float factor, float addend) {
        return value / divisor * factor + addend;
    }

    /**
     * offsetFromEnd is subtracted, so 1 gives the last element, as in getBeforeEndList.
     */
    public static <T> T getFromEndListB(List<T> list, int offsetFromEnd) {
        return list.get(list.size() - offsetFromEnd);
    }

    /**
     * The iterator is left just past the first match, or exhausted when nothing matches and
     * Optional.absent() is returned.
     */
    public static <T> Optional<T> tryFind(Iterator<T> iterator, Predicate<? super T> predicate) {
        return Iterators.tryFind(iterator, predicate);
    }

    /**
     * A repeated key keeps the second value.
     */
    public static <K, V> HashMap<K, V> buildHashMap(K firstKey, V firstValue, K secondKey, V secondValue) {
        HashMap<K, V> map = new HashMap<>();
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        return map;
    }

    public static <K, V> HashMap<K, V> newHashMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <K, V> HashMap<K, V> newMap(K key, V value) {
        return newHashMap(key, value);
    }

    public static <K, V> HashMap<K, V> buildSingleEntryMap(K key, V value) {
        return newHashMap(key, value);
    }

    /**
     * A new Gson is made on each call; a null value serializes to "null".
     */
    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public static String toParams(Map<String, ?> params) {
        return toJson(params);
    }

    /**
     * Puts the value into the builder's parameters (a map or a JSON object) and returns them as
     * JSON.
     */
    public static String buildParams(Object value, Object params, String key, Object builder) {
        // A Gson JsonObject gets the value as a JSON tree and is returned as its own text. Any
        // other params is cast to a Map, so a different type throws ClassCastException. The map
        // case then serializes the whole map.
        if (params instanceof com.google.gson.JsonObject) {
            ((com.google.gson.JsonObject) params).add(key, new Gson().toJsonTree(value));
            return params.toString();
        }
        ((Map<String, Object>) params).put(key, value);
        return toJson(params);
    }

    public static String putAndBuild(Object value, Object params, String key, Object builder) {
        return buildParams(value, params, key, builder);
    }

    public static String putAndBuildParams(Object value, Object params, String key, Object builder) {
        return buildParams(value, params, key, builder);
    }

    public static String putStringAndGetValue(String value, Object params, String key, Object builder) {
        return buildParams(value, params, key, builder);
    }

    /**
     * Puts the value as buildParams does, then returns result, not the JSON.
     */
    public static Integer putStringAndReturnInt(String value, Object params, String key, Integer result) {
        buildParams(value, params, key, null);
        return result;
    }

    /**
     * addProperty replaces any existing property named key, and the whole object's JSON is
     * returned.
     */
    public static String addPropertyAndBuild(com.google.gson.JsonObject object, String value, String key) {
        object.addProperty(key, value);
        return object.toString();
    }

    /**
     * The value is converted to a JSON tree by a new Gson, so nested objects are kept as nested
     * JSON.
     */
    public static void addProperty(Object value, com.google.gson.JsonObject object, String key) {
        object.add(key, new Gson().toJsonTree(value));
    }

    public static void addPropertyB(Object value, com.google.gson.JsonObject object, String key) {
        addProperty(value, object, key);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        savePrefString(preferences, key, value);
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        savePrefInt(preferences, key, value);
    }

    public static void putLong(SharedPreferences preferences, String key, long value) {
        savePrefLong(preferences, key, value);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        savePrefBoolean(preferences, key, value);
    }

    /**
     * Delegates to editPrefBoolean, so the key is the encoded scope followed by key, and the edit
     * is applied.
     */
    public static void putBoolean(String scope, StringBuilder builder, String key, SharedPreferences.Editor editor, boolean value) {
        editPrefBoolean(scope, builder, key, editor, value);
    }

    public static void putPrefInt(SharedPreferences preferences, String key, int value) {
        savePrefInt(preferences, key, value);
    }

    public static void putPrefLong(SharedPreferences preferences, String key, long value) {
        savePrefLong(preferences, key, value);
    }

    /**
     * Returns the editor after apply. Puts made on it later need another apply.
     */
    public static SharedPreferences.Editor putBooleanReturnBuilder(SharedPreferences preferences, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit().putBoolean(key, value);
        editor.apply();
        return editor;
    }

    public static SharedPreferences.Editor putIntReturnBuilder(SharedPreferences preferences, String key, int value) {
        SharedPreferences.Editor editor = preferences.edit().putInt(key, value);
        editor.apply();
        return editor;
    }

    public static SharedPreferences.Editor putStringReturnBuilder(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit().putString(key, value);
        editor.apply();
        return editor;
    }

    /**
     * The value is stored as Gson JSON text and applied.
     */
    public static void putJson(Object value, SharedPreferences.Editor editor, String key) {
        editor.putString(key, toJson(value));
        editor.apply();
    }

    public static void putListAsJson(List<?> value, SharedPreferences.Editor editor, String key) {
        putJson(value, editor, key);
    }

    /**
     * Uses concat(scope, builder, key), the same key that getBoolean builds from equal builder
     * contents, so the two match.
     */
    public static void editPrefBoolean(String scope, StringBuilder builder, String key, SharedPreferences.Editor editor, boolean value) {
        editor.putBoolean(concat(scope, builder, key), value);
        editor.apply();
    }

    /**
     * Long counterpart of editPrefBoolean, with the same key rule.
     */
    public static void editPrefLong(String scope, StringBuilder builder, String key, SharedPreferences.Editor editor, long value) {
        editor.putLong(concat(scope, builder, key), value);
        editor.apply();
    }

    /**
     * String counterpart of editPrefBoolean, with the same key rule.
     */
    public static void editPrefString(String scope, StringBuilder builder, String key, SharedPreferences.Editor editor, String value) {
        editor.putString(concat(scope, builder, key), value);
        editor.apply();
    }

    /**
     * The default is returned when no value is stored under the built key.
     */
    public static boolean getBoolean(String scope, StringBuilder builder, String key, SharedPreferences preferences, boolean defaultValue) {
        return preferences.getBoolean(concat(scope, builder, key), defaultValue);
    }

    public static boolean readBooleanPref(String scope, StringBuilder builder, String key, SharedPreferences preferences, boolean defaultValue) {
        return getBoolean(scope, builder, key, preferences, defaultValue);
    }

    public static boolean readPrefixedBoolean(String scope, StringBuilder builder, String key, SharedPreferences preferences, boolean defaultValue) {
        return getBoolean(scope, builder, key, preferences, defaultValue);
    }

    /**
     * Reads the string that editPrefString stores under the same built key.
     */
    public static String getString(String scope, StringBuilder builder, String key, SharedPreferences preferences, String defaultValue) {
        return preferences.getString(concat(scope, builder, key), defaultValue);
    }

    /**
     * A raw map with the response mapper. The element type T is not checked and is only assumed by
     * the caller.
     */
    public static <T> Observable<T> mapResponse(Observable observable) {
        return observable.map(new ResponseMapper());
    }

    /**
     * Hands the typed stream to ResponseMapper.unwrap, which decides how each result is turned
     * into T.
     */
    public static <T> Observable<T> unwrapResponse(Observable<app.network.response.ApiResult<T>> observable) {
        return app.network.ResponseMapper.unwrap(observable);
    }

    public static <T> Observable<T> transform(Observable observable) {
        return mapResponse(observable);
    }

    public static <T> Observable<T> transformObservable(Observable observable) {
        return mapResponse(observable);
    }

    public static <T> Observable<T> wrap(Observable observable) {
        return mapResponse(observable);
    }

    public static <T> Observable<T> wrapObservable(Observable observable) {
        return mapResponse(observable);
    }

    /**
     * Runs the request off the main thread and hands its answer to the main thread.
     */
    public static <T> Observable<T> schedule(Observable<T> observable) {
        // subscribeOn sets where the subscription and upstream work run. observeOn moves every
        // later callback to the MAIN pool.
        return observable.subscribeOn(ThreadPools.ASYNC).observeOn(ThreadPools.MAIN);
    }

    public static void emit(Object event) {
        // Posts to the default EventBus; subscribers using the posting thread mode run on the
        // caller's thread before this returns.
        EventBus.getDefault().post(event);
    }

    /**
     * The set starts right away, so this must run on a thread with a Looper, as Android animators
     * require.
     */
    public static void prepareAnimatorSet(AnimatorSet animatorSet) {
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    public static void setLinearInterpolatorValue(ValueAnimator animator) {
        animator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Opens a link in the app's web view, from the given activity.
     */
    public static void openUrl(Activity activity, String url, Activity host) {
        // A null activity or a null or empty url returns without opening anything.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        KwaiWebViewActivity.start(activity, url);
    }

    public static Intent newIntent(String key, String value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        return intent;
    }

    /**
     * An explicit intent for target with one string extra.
     */
    public static Intent newIntent(Context context, Class<?> target, String key, String value) {
        Intent intent = new Intent(context, target);
        intent.putExtra(key, value);
        return intent;
    }

    public static Intent createIntent(String key, String value) {
        return newIntent(key, value);
    }

    public static Intent createIntentWithExtra(String key, String value) {
        return newIntent(key, value);
    }

    /**
     * setCustomAnimations with two arguments leaves the pop animations at none.
     */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, int enterAnim, int exitAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        return transaction;
    }

    public static boolean isSelf(User user) {
        // False for a null user or when no one is logged in. TextUtils.equals treats two null ids
        // as equal.
        return user != null && QCurrentUser.me().isLogined() && TextUtils.equals(user.getId(), QCurrentUser.me().getId());
    }

    public static boolean isSelf(String userId) {
        // TextUtils.equals handles a null userId without throwing; login is checked first.
        return QCurrentUser.me().isLogined() && TextUtils.equals(userId, QCurrentUser.me().getId());
    }

    public static boolean isLoggedIn(String caller) {
        // Only the current user's login state decides the result.
        return QCurrentUser.me().isLogined();
    }

    /**
     * The page's own url, with the suffix.
     */
    public static String buildActivityUrl(GifshowActivity activity, StringBuilder builder, String suffix) {
        // Appends the activity's url and the suffix, then returns the builder's whole text.
        builder.append(activity.getUrl());
        builder.append(suffix);
        return builder.toString();
    }

    // A detail page marks its photo clicked while it is the page shown, and shown otherwise.

    public static void markActive(QPhoto photo) {
        markPhotoClicked(photo);
    }

    public static void markInactive(QPhoto photo) {
        markPhotoShown(photo);
    }

    public static void registerPhoto(QPhoto photo) {
        markPhotoClicked(photo);
    }

    public static void unregisterPhoto(QPhoto photo) {
        markPhotoShown(photo);
    }

    public static void bindPhoto(QPhoto photo) {
        markPhotoClicked(photo);
    }

    public static void unbindPhoto(QPhoto photo) {
        markPhotoShown(photo);
    }

    public static void attachPhoto(QPhoto photo) {
        markPhotoClicked(photo);
    }

    public static void detachPhoto(QPhoto photo) {
        markPhotoShown(photo);
    }

    public static void markSlidePhoto(QPhoto photo) {
        markPhotoClicked(photo);
    }

    public static void unmarkSlidePhoto(QPhoto photo) {
        markPhotoShown(photo);
    }

    public static void applyPhotoState(QPhoto photo) {
        markPhotoClicked(photo);
    }

    public static void resetPhotoState(QPhoto photo) {
        markPhotoShown(photo);
    }

    /**
     * Marks the photo shown, the same step as markInactive.
     */
    public static void cleanUp(QPhoto photo) {
        markPhotoShown(photo);
    }

    public static void release(QPhoto photo) {
        markPhotoShown(photo);
    }

    /**
     * Marks the photo clicked, as markActive does.
     */
    public static void setExpTagFromLookup(QPhoto photo) {
        markPhotoClicked(photo);
    }

    /**
     * Marks the photo shown, as markInactive does.
     */
    public static void setExpTagFromFormat(QPhoto photo) {
        markPhotoShown(photo);
    }

    /**
     * The camera's preferences: the count down switch and the tips already shown.
     */
    public static final SharedPreferences preferences =
            AppConfig.getAppContext().getSharedPreferences("camera_count_down", Context.MODE_PRIVATE);

    /**
     * False until setNeedCountDown(true) has been stored.
     */
    public static boolean isNeedCountDown() {
        return preferences.getBoolean("need_count_down", false);
    }

    public static void setNeedCountDown(boolean needCountDown) {
        // Writes under the same key that isNeedCountDown reads, through an edit that is applied.
        savePrefBoolean(preferences, "need_count_down", needCountDown);
    }

    public static void setSolidColorRes(int colorRes, BackgroundDrawableBuilder builder) {
        // The color comes from ResourceHelper, where setColorFromResource uses the application's
        // resources.
        builder.setSolidColor(ResourceHelper.getColor(colorRes));
    }

    /**
     * Debug panels are not part of this build: the entry goes to the log.
     */
    public static void initDebugControl(String level, String title, String content, Context context) {
        Logger.info(title, level + ": " + content);
    }

    public static <T> List<T> toListOf(FluentIterable<T> iterable) {
        // Copies the iterable's current elements into an immutable list.
        return iterable.toList();
    }

    public static Uri parseUri(String text) {
        // Null or empty text gives null. Uri.parse does not validate its input, so malformed text
        // still yields a Uri.
        return TextUtils.isEmpty(text) ? null : Uri.parse(text);
    }

    public static String getQueryParameter(Uri uri, String key) {
        // Returns the decoded value of the first parameter named key, or null when it is absent.
        // An opaque uri makes it throw UnsupportedOperationException.
        return uri.getQueryParameter(key);
    }

    /**
     * Spans the inserted text: from start over the text's length.
     */
    public static void setSpanWithLength(String inserted, int offset, SpannableString text, Object span, int start,
            int flags) {
        // For start 4 and inserted "abc", the span covers 4 up to 7, with 7 exclusive.
        text.setSpan(span, start, start + inserted.length(), flags);
    }

    /** A list item's index as the page's adapter counts it: after the list's header views. */
    public static int toAdapterPosition(app.page.tab.RecyclerFragment<?> fragment, int index) {
        // With no wrapper adapter the index is unchanged. With 2 headers, index 0 becomes 2.
        return index + (fragment.getWrapperAdapter() == null ? 0 : fragment.getWrapperAdapter().getHeaderCount());
    }
}
