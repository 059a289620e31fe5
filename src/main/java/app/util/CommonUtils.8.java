package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.view.util.AppUtils;
import app.core.main.account.AccountConverter;
import app.core.main.account.AccountStore;
import app.report.ReportConstants;
import app.core.map.animation.MarkerAnimationFactory;
import app.core.map.listener.MarkerDeleteListener;
import j.a.p.location.MapMarkerInfo;
import j.a.p.location.MarkerType;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.config.RemoteConfig;
import app.runtime.AppConfig;
import app.framework.common.prefs.LocalPreferences;
import app.framework.common.privacy.PrivacySwitch;
import app.model.user.UserRelationState;
import app.framework.common.profile.UserSettingOption;
import app.biz.BizUtil;
import app.framework.relation.config.FeatureChecker;
import app.follow.FollowStateChecker;
import app.framework.widget.common.DialogStyles;
import app.post.ResourceHelper;
import app.widget.dialog.DialogBuilder;
import app.framework.widget.dialog.decorator.FooterContentDecorator;
import app.framework.widget.dialog.decorator.FooterDecorator;
import app.framework.widget.dialog.decorator.HeaderContentDecorator;
import app.framework.widget.dialog.decorator.HeaderDecorator;
import app.framework.widget.toast.ToastRequest;
import app.helper.CommonHelper;
import dalrolix.template.MediaItem;
import app.template.api.prepare.PrepareResult;
import app.template.service.TemplateApiService;
import app.text.StringConcat;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;
import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gifshow.kuaishan.KSException;
import com.kuaishou.gifshow.rxrickon.RxRickonException;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserInfo;
import com.kwai.hotfix.lib.hotfix.Tinker;
import com.kwai.plugin.dva.repository.model.DvaPluginConfig;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.yxcorp.gifshow.exception.ServerException;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.retrofit.model.KwaiException;
import com.yxcorp.retrofit.model.RetrofitException;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.collect.Lists;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class CommonUtils {

    public static Context appContext;

    public static boolean hasIntentExtra(@NonNull Intent intent, String name) {
        // Checking for an extra unparcels the extras bundle, which can throw a RuntimeException,
        // for example for an unknown Parcelable class. That case is logged and reported as absent.
        try {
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
        MapMarkerInfo mapMarkerInfo = getPoiFromMarker(marker);
        return (mapMarkerInfo != null && mapMarkerInfo.mType == MarkerType.POI);
    }

    @CanIgnoreReturnValue
    public static <T> boolean removeAllMatching(Iterable<T> collection, Predicate<? super T> checkNotNull) {
        // Random-access lists are compacted in place with a read and a write cursor, so each kept
        // element moves at most once. Removing elements one by one would shift the tail every
        // time.
        if ((collection instanceof RandomAccess) && (collection instanceof List)) {
            List<T> list = (List<T>) collection;
            if (checkNotNull == null) {
                throw null;
            }
            int writeTo = 0;
            int read = 0;
            for (; read < list.size(); read++) {
                T element = list.get(read);
                if (!checkNotNull.apply(element)) {
                    // An element is written only when an earlier element was dropped. A list with
                    // no matches is never modified.
                    if (read > writeTo) {
                        try {
                            list.set(writeTo, element);
                        } catch (UnsupportedOperationException e) {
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
            // Slots from writeTo onward now hold stale copies or matched elements, so they are cut
            // off.
            list.subList(writeTo, list.size()).clear();
            // Here read equals the original size, so the difference is the number of elements
            // removed.
            return read != writeTo;
        }
        // Other iterables rely on Iterator.remove, which throws if the iterator does not support
        // removal.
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
        return SingletonRegistry.get(FeatureChecker.class).check(featureName);
    }

    public static Object[] toObjectArray(Iterable<?> source) {
        Collection<?> collection;
        if (source instanceof Collection) {
            collection = (Collection<?>) source;
        } else {
            // A source that is not a Collection is consumed through its iterator into a temporary
            // collection first.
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
    public static <T extends DialogBuilder> T decorateHeaderItem(@NonNull T builder) {
        builder.decorators.add(new HeaderDecorator());
        builder.decorators.add(new HeaderContentDecorator());
        builder.layoutMode = 1;
        builder.contentLayout = new DialogStyles.CustomLayout(2131493439);
        return builder;
    }

    @NonNull
    public static ToastRequest buildTextFromResource(@StringRes int strResId) {
        return createToastWithStyle(ResourceHelper.getString(strResId), null);
    }

    public static <T> Optional<T> filterIterator(Iterable<T> iterable, Predicate<? super T> predicate) {
        return CommonHelper.tryFind(iterable.iterator(), predicate);
    }

    public static File getDvaPluginDir() {
        // appContext must be assigned before this is called. Mode 0 is private, and the directory
        // is created if missing.
        return appContext.getDir("DvaPlugin", 0);
    }

    public static File getSoDir(String pluginName, int versionCode) {
        return new File(getCacheFile(pluginName, versionCode), "so");
    }

    public static Integer clampToPercent(Integer rate) throws Exception {
        return clamp(rate, 85, 100);
    }

    public static void startDeleteAnimation(@NonNull Marker marker) {
        boolean inDeleteAnimation = false;
        if (marker != null && marker.getExtraInfo() != null) {
            inDeleteAnimation = marker.getExtraInfo().getBoolean("is_in_delete_animation", false);
        }
        // The marker's extra info carries a flag that prevents a second delete animation from
        // starting on the same marker. The flag is set before the animation starts.
        if (inDeleteAnimation) {
            return;
        }
        Bundle extraInfo = marker.getExtraInfo();
        // Existing extras are kept; a new Bundle is created only when the marker has none.
        if (extraInfo == null) {
            extraInfo = new Bundle();
        }
        extraInfo.putBoolean("is_in_delete_animation", true);
        marker.setExtraInfo(extraInfo);

        Animation deleteAnimation = MarkerAnimationFactory.createDeleteAnimation();
        deleteAnimation.setAnimationListener(new MarkerDeleteListener(marker));
        marker.setAnimation(deleteAnimation);
        marker.startAnimation();
    }

    public static void handleServerException(@NonNull Throwable throwable) {
        Logger.error("KSUtil", "handleServerProcessException: failed", throwable);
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
            if (exp.mError == -4) {
                showToastById(2131692498);
            } else if (!StringUtils2.isEmpty(exp.getUserTip())) {
                showToast(exp.getUserTip());
            } else {
                showToastById(2131692501);
            }
        } else {
            // Unrecognised throwables also go to the "@crash" log in addition to the generic
            // toast.
            showToastById(2131692501);
            Logger.logError("@crash", throwable);
        }
    }

    public static boolean isImageMedia(MediaItem mediaItem) throws Exception {
        return mediaItem.media.isImage();
    }

    /**
     * 返回值为空或为 no_more 时表示没有更多数据。
     */
    public static boolean hasMoreData(String response) {
        return !StringUtils2.isEmpty(response) && !"no_more".equals(response);
    }

    /**
     * Examples: 5 -> 4 has 29 leading zeros -> 1 << 3 = 8; 8 stays 8; 1 gives 1. For 0, Java masks
     * the shift of 32 to 0, giving 1. Inputs above 2^30 give Integer.MIN_VALUE or wrap.
     */
    public static int roundUpToPowerOfTwo(int i) {
        return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
    }

    public static int getBlueVerifiedIcon(User user) {
        return user.isBlueVerifiedType() ? 2131237002 : 2131236622;
    }

    public static ClientEvent.ElementPackage buildElementPackage(String action2) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = action2;
        elementPackage.type = 7;
        return elementPackage;
    }

    public static Tinker getTinkerInstance() {
        return Tinker.with(null);
    }

    @NonNull
    public static <T extends DialogBuilder> T decorateFooterItem(@NonNull T builder) {
        builder.decorators.add(new FooterDecorator());
        builder.decorators.add(new FooterContentDecorator());
        builder.contentLayout = new DialogStyles.CustomLayout(2131493436);
        return builder;
    }

    public static String appendCommonParams(@NonNull String url, int channel) {
        // The whole url is encoded before parsing and decoded afterwards, so its original text
        // comes back unchanged ahead of the appended parameters.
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
        return Observable.fromCallable(mediaItem::prepare);
    }

    public static boolean isRetriableError(@Nullable Throwable throwable) {
        // Null or any other throwable type is not retriable; only the listed KwaiException codes
        // are.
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
        // The arithmetic shift copies the sign bit, so the & 255 mask is needed to get each
        // channel as 0..255.
        temp.red = (float) ((color >> 16) & 255) / 255.f;
        temp.green = (float) ((color >> 8) & 255) / 255.f;
        temp.blue = (float) (color & 255) / 255.f;
        // Alpha is inverted: fully opaque 0xFF gives 0.0 and fully transparent gives 1.0. For
        // example, 0x80FF0000 gives red 1.0, green 0, blue 0 and alpha about 0.498.
        temp.alpha = 1.0f - ((float) ((color >> 24) & 255)) / 255.f;
        return temp;
    }

    @NonNull
    public static <T extends DialogBuilder> T decorateSpacingItem(@NonNull T builder) {
        builder.decorators.add(new FooterDecorator());
        builder.decorators.add(new FooterContentDecorator());
        builder.contentLayout = new DialogStyles.CustomLayout(2131493438);
        return builder;
    }

    public static Boolean checkLoginState() {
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
        if (string == null) {
            throw null;
        }
        // An empty string returns null before the radix is checked, so "" with radix 1 gives null
        // rather than an exception.
        if (string.isEmpty()) {
            return null;
        }
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException(
                    StringConcat.concat("radix must be between MIN_RADIX and MAX_RADIX but was ", radix));
        }
        boolean negative = false;
        int pos = 0;
        if (string.charAt(pos) == '-') {
            negative = true;
            pos++;
        }
        // A lone "-" has no digits and returns null.
        if (pos == string.length()) {
            return null;
        }
        int digit = j.w.b.h.a.a(string.charAt(pos++));
        if (digit < 0 || digit >= radix) {
            return null;
        }
        // The value is accumulated negatively so that Long.MIN_VALUE can be parsed.
        long accum = -digit;

        // For radix 10 the cap is -922337203685477580. An accumulator below it would overflow when
        // multiplied by the radix, so the digits cannot fit in a long.
        long cap = Long.MIN_VALUE / radix;

        while (pos < string.length()) {
            char c = string.charAt(pos++);
            // The lookup table only covers characters below 0x80. Any other character is treated
            // as a non-digit and the whole string fails to parse.
            digit = c < '\u0080' ? j.w.b.h.a.a[c] : -1;
            if (digit < 0 || digit >= radix) {
                return null;
            }
            if (accum < cap) {
                return null;
            }
            accum *= radix;
            // After the multiply there must still be room to subtract the digit. In radix 10,
            // -922337203685477580 * 10 leaves room for at most 8, which lands exactly on
            // Long.MIN_VALUE.
            if (accum < Long.MIN_VALUE + digit) {
                return null;
            }
            accum -= digit;
        }

        if (negative) {
            return accum;
        } else {
            // This is only reached for "9223372036854775808" in radix 10, or its equal in another
            // radix. Negating Long.MIN_VALUE would overflow, so the unsigned text is out of range,
            // while "9223372036854775807" returns Long.MAX_VALUE.
            if (accum == Long.MIN_VALUE) {
                return null;
            }
            return -accum;
        }
    }

    public static DecimalFormat createDecimalFormat(String pattern) {
        // US symbols keep '.' as the decimal separator regardless of the device locale.
        return new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
    }

    public static boolean isValidUser(@NonNull User user) {
        if (user == null) return false;
        return isFeatureEnabled(user.mId);
    }

    public static boolean isServerError(Throwable th) {
        return ((Object) th instanceof ServerException) || (th instanceof KwaiException);
    }

    public static PrepareResult buildNetworkErrorResult(Throwable th) throws Exception {
        final String TAG = "KSPrepareMediaAPI";
        Logger.warn(TAG, "serverProcessing: network error ", th);
        PrepareResult result = new PrepareResult();
        // Status 3 is set unless this is a RetrofitException while the device is online. In that
        // case the result keeps its default status.
        if (!(th instanceof RetrofitException) || !AppUtils.isNetworkConnected(TemplateApiService.getContext())) {
            result.mStatus = 3;
            if (th instanceof KwaiException) {
                KwaiException kwaiException = (KwaiException) th;
                // The server message is passed on only for KwaiException codes of 50038 or above
                // that carry a non-empty message.
                if (kwaiException.getErrorCode() >= 50038 && !TextUtils.isEmpty(kwaiException.mErrorMessage)) {
                    result.errorMessage = kwaiException.mErrorMessage;
                }
            }
        }
        return result;
    }

    public static UserRelationState buildUserStatus(User srcUser) {
        UserRelationState result = new UserRelationState();
        result.mIsFavorite = srcUser.mFavorited;
        result.isFollowing = srcUser.mFollowStatus == User.FollowStatus.FOLLOWING;
        result.isFollowRequesting = srcUser.mFollowStatus == User.FollowStatus.FOLLOW_REQUESTING;
        result.isBlocked = srcUser.mBlacked;
        // Each deny flag takes effect only while the privacy switch is enabled, and canSendMessage
        // is always the inverse of isMessageDenied.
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
        // Auto-save is filled in only for the current user's own profile; for anyone else it keeps
        // its default.
        if (FollowStateChecker.isSelf(srcUser)) {
            option.mShouldAutoSaveToLocal = currentUser.isAutoSaveToLocal();
        }
        result.mUserSettingOption = option;
        result.mOwnerCount = srcUser.mOwnerCount;
        return result;
    }

    @GwtCompatible(serializable = true)
    public static <T> Predicate<T> isNullPredicate() {
        return com.google.common.base.Predicates.isNull();
    }

    public static SimpleDateFormat createDateFormat(String pattern) {
        // US symbols keep month and day names in English whatever the device locale.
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
        // The arrays are copied into new ones, so replacing an entry in the User's array does not
        // change the profile. The CDNUrl objects themselves are shared.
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
        boolean isStrategyOptimizing =
                (Boolean) RemoteConfig.getValue("dalrolixPerformanceOptimizingAdr", Boolean.class, false);
        return isStrategyOptimizing || LocalPreferences.getBoolean("key_ks_performance_optimizing", false);
    }

    public static String getLayoutType(String jumpUrl) {
        String defaultType = "0";

        if (TextUtils.isEmpty(jumpUrl)) {
            return defaultType;
        }
        Uri uri = CommonHelper.parseUri(jumpUrl);
        if (uri == null) {
            return defaultType;
        }

        // Opaque URIs such as "mailto:x" cannot be queried; Android's Uri throws on
        // getQueryParameter for them.
        if (!uri.isHierarchical()) {
            return defaultType;
        }

        String layoutType = CommonHelper.getQueryParameter(uri, "layoutType");

        // Only "1", "2", "3", "4" and "11" pass through. Any other value, including a missing one,
        // yields "0".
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
        while (exception != null) {
            for (StackTraceElement traceElement : exception.getStackTrace()) {
                String className = traceElement.getClassName();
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
        TemplateApiService.setCallback(null);
        TemplateApiService.clear();
        return true;
    }

    public static String appendUserIdParam(@Nullable String url) {
        String handleUrl = url;
        if (TextUtils.isEmpty(url)) {
            handleUrl = ReportConstants.DEFAULT_URL;
        }
        Uri uri = CommonHelper.parseUri(Uri.encode(handleUrl));
        return Uri.decode(uri.buildUpon()
                .appendQueryParameter("userid", StringUtils2.emptyIfNull(QCurrentUser.me().getId()))
                .build()
                .toString());
    }

    public static String describeThrowable(@NonNull Throwable throwable) {
        if (throwable instanceof KwaiException) {
            KwaiException e = (KwaiException) throwable;
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils2.safeString(e.getMessage()));
            builder.append(";code=");
            builder.append(e.mErrorCode);
            builder.append(";msg=");
            builder.append(e.mErrorMessage);
            return builder.toString();
        }
        String description = throwable.toString();
        // If toString() is empty, the message is used instead. The result is never null.
        if (StringUtils2.isEmpty(description)) {
            description = throwable.getMessage();
        }
        return StringUtils2.emptyIfNull(description);
    }

    private static final String PLUGIN_CONFIG_FILE_NAME = "dva_plugin_config.json";

    @Nullable
    public static DvaPluginConfig readPluginConfig(String filePath) {
        // This returns null when the file cannot be opened, has no "assets/dva_plugin_config.json"
        // entry, or fails to parse. The first matching entry wins.
        File zip = new File(filePath);
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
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
            // The zip is closed on every path, including after the early return of a parsed
            // config.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    // this exception cannot be handled
                }
            }
        }
        return null;
    }

    public static String toLowerCaseSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        } else {
            // A fixed locale avoids locale-specific case mappings such as Turkish dotted and
            // dotless i. Null and empty input are returned unchanged.
            return value.toLowerCase(Locale.US);
        }
    }

    public static String toUpperCaseSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        } else {
            return value.toUpperCase(Locale.US);
        }
    }
}
