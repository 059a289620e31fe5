/*
 * Static helpers for feed objects. They classify a feed and build the client log PhotoPackage and
 * ContentPackage from the meta parts read through FeedExtras. They create minimal image, video and
 * live-stream feeds, read and write live-square parameters, play quality, free-traffic flags and
 * order ids stored in those metas, and format tagged log lines. Most log overloads end in either
 * logEvent, which sends the text with an error marker and a throwable to ErrorLogger.onErrorEvent,
 * or logEventDebug, which sends it to ErrorLogger.log. The only shared state is tallScreenCache,
 * filled by the first isTallScreen call.
 */
package app.feed.util;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.internal.ImmutableMap;
import com.google.common.base.Optional;
import com.kuaishou.android.feed.helper.FeedKsOrderIdKey;
import com.kuaishou.android.live.model.LiveStreamModel;
import com.kuaishou.android.model.feed.ActivityTemplateFeed;
import com.kuaishou.android.model.feed.AggregateLiveStreamFeed;
import com.kuaishou.android.model.feed.ArticleFeed;
import com.kuaishou.android.model.feed.CityHotSpotFeed;
import com.kuaishou.android.model.feed.FollowingUserBannerFeed;
import com.kuaishou.android.model.feed.GzoneAggregateFeed;
import com.kuaishou.android.model.feed.ImageFeed;
import com.kuaishou.android.model.feed.InputTagsFeed;
import com.kuaishou.android.model.feed.InvalidFeed;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.feed.PoisFeed;
import com.kuaishou.android.model.feed.RankFeed;
import com.kuaishou.android.model.feed.RankGatherFeed;
import com.kuaishou.android.model.feed.RecommendUserFeed;
import com.kuaishou.android.model.feed.RecommendUserListFeed;
import com.kuaishou.android.model.feed.SinglePoiAggregateFeed;
import com.kuaishou.android.model.feed.TemplateFeed;
import com.kuaishou.android.model.feed.TextBannerFeed;
import com.kuaishou.android.model.feed.TubeHomeLocalFeed;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.CoverPicRecommendedCropWindow;
import com.kuaishou.android.model.mix.ImageMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.ShareToFollowModel;
import com.kuaishou.android.model.mix.VideoMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.model.CDNUrl;

import app.tips.EmptyStateBinder;
import app.util.CommonUtils;
import feed.meta.ExtMetaFactory;
import app.feed.biz.BizInfo;
import model.feed.base.AcquaintanceZoneFeed;
import app.feed.model.feeds.AdAggregateFeed;
import model.feed.base.FeedType;
import app.feed.model.feeds.ListTypedFeed;
import app.feed.model.meta.KsOrderIdCollection;
import app.feed.model.meta.LiveSquareParams;
import app.feed.model.meta.PlayInfo;
import app.feed.model.meta.QualityUrls;
import app.runtime.AppConfig;
import app.framework.log.ErrorLogger;
import app.model.sync.FeedModelCache;
import base.data.extras.FeedExtras;
import app.helper.CommonHelper;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.lifecycle.AfterDeserializeListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All members are static; the public constructor creates an instance that holds no state.
 */
public final class FeedHelper {
    /**
     * Null until isTallScreen first runs, then holds its answer. Because the field is public,
     * setting it back to null makes the next isTallScreen call measure the screen again.
     */
    public static Boolean tallScreenCache;

    public FeedHelper() {
    }

    /**
     * Maps a quality name to a numeric level: "SUPER" gives 20, "HIGH" gives 10, and "STANDARD",
     * any other string or null gives 0. A null is safe because equals is called on the constant,
     * so an unknown level shares key 0 with STANDARD.
     */
    public static int qualityLevel(String level) {
        if ("SUPER".equals(level)) {
            return 20;
        } else if ("HIGH".equals(level)) {
            return 10;
        } else if ("STANDARD".equals(level)) {
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Keys each QualityUrls entry by its qualityLevel; playInfo.mQualityPlayUrls must be non-null.
     */
    public static SparseArray buildQualityArray(PlayInfo playInfo) {
        SparseArray array = new SparseArray();

        for(int i = 0; i < playInfo.mQualityPlayUrls.size(); ++i) {
            QualityUrls qualityUrls = playInfo.mQualityPlayUrls.get(i);
            // SparseArray.append falls back to put when the key is not above the last key, so a
            // repeated level replaces the earlier entry. For example, the list [HIGH a, SUPER b,
            // HIGH c] ends as 10→c and 20→b.
            array.append(qualityLevel(qualityUrls.mLevel), qualityUrls);
        }

        return array;
    }

    /**
     * Builds an image feed with empty metas where only the photo id and user are filled in, for
     * use where a full server feed is not available.
     */
    public static ImageFeed newImageFeed(String photoId, User user) {
        ImageFeed feed = new ImageFeed();
        feed.mExtMeta = ExtMetaFactory.create(FeedType.IMAGE, 1, 1);
        feed.mCommonMeta = new CommonMeta();
        feed.mCoverMeta = new CoverMeta();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = photoId;
        feed.mUser = user;
        feed.mImageModel = new ImageMeta();
        // The afterDeserialize hook runs last so that it sees every meta part already attached.
        feed.afterDeserialize();
        return feed;
    }

    /**
     * The single URL that EmptyStateBinder.getUrl picks from the array becomes both the cover and
     * the thumbnail URL, and the whole array is kept in mCoverThumbnailUrls.
     */
    public static LiveStreamFeed newLiveStreamFeed(String liveStreamId, CDNUrl[] coverThumbnailUrls, User user) {
        LiveStreamFeed feed = new LiveStreamFeed();
        feed.mExtMeta = ExtMetaFactory.create(FeedType.LIVESTREAM, 0, 0);
        feed.mCommonMeta = new CommonMeta();
        feed.mUser = user;
        feed.mLiveStreamModel = new LiveStreamModel();
        feed.mLiveStreamModel.mLiveStreamId = liveStreamId;
        feed.mCoverMeta = new CoverMeta();
        feed.mCoverMeta.mCoverUrl = EmptyStateBinder.getUrl(coverThumbnailUrls);
        feed.mCoverMeta.mCoverThumbnailUrl = EmptyStateBinder.getUrl(coverThumbnailUrls);
        feed.mCoverMeta.mCoverThumbnailUrls = coverThumbnailUrls;
        feed.afterDeserialize();
        return feed;
    }

    /** The same as buildPhotoPackage, under the name some callers use. */
    public static ClientContent.PhotoPackage toPhotoPackage(@NonNull BaseFeed feed) {
        return buildPhotoPackage(feed);
    }

    /** The same as buildPhotoPackage(feed, index), under the name some callers use. */
    public static ClientContent.PhotoPackage toPhotoPackageAt(@NonNull BaseFeed feed, int index) {
        return buildPhotoPackage(feed, index);
    }

    public static ClientContent.PhotoPackage buildPhotoPackage(@NonNull BaseFeed feed) {
        // The index is one-based. A feed for which FeedInfo.getFeedIndex returns 0 is logged with
        // index 1.
        return buildPhotoPackage(feed, 1 + FeedInfo.getFeedIndex(feed));
    }

    /**
     * The first matching branch sets type: live stream 2; video, image or FeedInfo.isPhotoFeed 1;
     * article 1 with subtype 1; moment 3. Any other feed keeps the package's default type. Every
     * string field is set to "" instead of null.
     */
    public static ClientContent.PhotoPackage buildPhotoPackage(@NonNull BaseFeed feed, int index) {
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        photoPackage.index = index;
        // A null id becomes "", so no null string is written into the package.
        photoPackage.identity = StringUtils2.nullToEmpty(feed.getId());
        boolean isLiveStream = feed instanceof LiveStreamFeed;
        String llsid = "";
        if (isLiveStream) {
            photoPackage.type = 2;
        } else if (feed instanceof VideoFeed || feed instanceof ImageFeed || FeedInfo.isPhotoFeed(feed)) {
            photoPackage.type = 1;
            // Image feeds are moved from type 1 to type 6 when their ImageMeta is an atlas or long
            // photo, or has a single picture, and atlastype is copied from that part. If neither
            // check matches, the type stays 1.
            if (feed instanceof ImageFeed) {
                ImageMeta imageMeta = ((FeedExtras) feed).get(ImageMeta.class);
                if (imageMeta != null && (imageMeta.isAtlasPhotos() || imageMeta.isLongPhotos())) {
                    photoPackage.type = 6;
                    photoPackage.atlastype = imageMeta.mAtlas.mType;
                } else if (imageMeta != null && imageMeta.getSinglePicture() != null) {
                    photoPackage.type = 6;
                    photoPackage.atlastype = imageMeta.getSinglePicture().mType;
                }
            }
        } else if (feed instanceof ArticleFeed) {
            photoPackage.type = 1;
            photoPackage.subtype = 1;
        } else if (FeedType.fromFeed(feed) == FeedType.MOMENT) {
            photoPackage.type = 3;
        }

        String authorId = FeedInfo.getUserId(feed);
        if (authorId == null) {
            authorId = "";
        }

        photoPackage.sAuthorId = authorId;
        // The numeric authorId is parsed only from a non-empty id. A non-numeric id such as "abc"
        // throws inside the try, so authorId keeps its default while sAuthorId still holds the
        // text.
        if (!StringUtils2.isEmpty((CharSequence)authorId)) {
            try {
                photoPackage.authorId = Long.valueOf(authorId);
            } catch (Exception e) {
            }
        }

        // The feed may have no CommonMeta. In that case expTag, serverExpTag and llsid all end as
        // "".
        CommonMeta commonMeta = ((FeedExtras) feed).get(CommonMeta.class);
        String expTag = commonMeta == null ? null : commonMeta.mExpTag;
        if (expTag == null) {
            expTag = "";
        }

        photoPackage.expTag = expTag;
        String serverExpTag = commonMeta == null ? null : commonMeta.mServerExpTag;
        if (serverExpTag == null) {
            serverExpTag = "";
        }

        photoPackage.serverExpTag = serverExpTag;
        String listLoadSequenceId = commonMeta == null ? null : commonMeta.mListLoadSequenceID;
        if (listLoadSequenceId != null) {
            llsid = listLoadSequenceId;
        }

        photoPackage.llsid = llsid;
        // shareIdentify is set to true only when the share count is above 0. With no
        // ShareToFollowModel the field keeps its default.
        ShareToFollowModel shareToFollowModel = FeedInfo.getShareToFollowModel(feed);
        if (shareToFollowModel != null) {
            photoPackage.shareIdentify = shareToFollowModel.mCount > 0;
        }

        return photoPackage;
    }

    /**
     * Unlike buildPhotoPackage(feed), the index here comes from CommonMeta.mPosition, and it is 0
     * when the feed has no CommonMeta.
     */
    public static ClientContent.ContentPackage buildContentPackage(BaseFeed feed) {
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        Integer position = 0;
        CommonMeta commonMeta = ((FeedExtras) feed).get(CommonMeta.class);
        if (commonMeta != null) {
            position = getPosition(commonMeta);
        }
        contentPackage.photoPackage = buildPhotoPackage(feed, position.intValue());
        return contentPackage;
    }

    /** buildContentPackage under the name some callers use. */
    public static ClientContent.ContentPackage toContentPackage(BaseFeed feed) {
        return buildContentPackage(feed);
    }

    public static boolean isLiveSquareFlag(@NonNull BaseFeed feed) {
        // Returns false when the feed has no LiveStreamModel or no LiveSquareParams. Otherwise it
        // returns the value that LiveSquareFlagGetter produces from the params.
        return Optional.fromNullable(getLiveSquareParams(feed)).transform(LiveSquareFlagGetter.INSTANCE).or(Boolean.valueOf(false));
    }

    /**
     * Overloads that take a throwable, plus the plain (bizInfo, desc) and (bizInfo, desc, params)
     * forms, go to the error path. The key-value forms without a throwable go to logEventDebug.
     */
    public static void logEvent(BizInfo bizInfo, String desc, Map<String, Object> params, Throwable throwable) {
        logEvent(Arrays.asList(bizInfo), desc, params, null, throwable);
    }

    /** logEvent with the parameters of a LogParams. */
    public static void logEventParams(BizInfo bizInfo, String desc, app.log.LogParams params) {
        logEvent(bizInfo, desc, params.values);
    }

    /**
     * This form has no throwable, yet it takes the error path, with a null throwable.
     */
    public static void logEvent(BizInfo bizInfo, String desc, Map<String, Object> params) {
        logEvent(Arrays.asList(bizInfo), desc, params, null, null);
    }

    public static void logEvent(BizInfo bizInfo, String desc, String key, Object value, Throwable throwable) {
        // Each value goes through toStringOrNull, so a null value appears in the map as the text
        // "null".
        logEvent(bizInfo, desc, ImmutableMap.of(key, toStringOrNull(value)), throwable);
    }

    /**
     * Key-value overloads without a throwable are logged through logEventDebug, with no error
     * marker.
     */
    public static void logEvent(BizInfo bizInfo, String desc, String key, Object value) {
        logEventDebug(bizInfo, desc, ImmutableMap.of(key, toStringOrNull(value)));
    }

    public static void logEvent(BizInfo bizInfo, String desc, String key1, Object value1, String key2, Object value2) {
        logEventDebug(bizInfo, desc, ImmutableMap.of(key1, toStringOrNull(value1), key2, toStringOrNull(value2)));
    }

    public static void logEvent(BizInfo bizInfo, String desc, String key1, Object value1, String key2, Object value2, String key3, Object value3) {
        logEventDebug(bizInfo, desc, ImmutableMap.of(key1, toStringOrNull(value1), key2, toStringOrNull(value2), key3, toStringOrNull(value3)));
    }

    public static void logEvent(BizInfo bizInfo, String desc, String key1, Object value1, String key2, Object value2, String key3, Object value3, String key4, Object value4) {
        logEventDebug(bizInfo, desc, ImmutableMap.of(key1, toStringOrNull(value1), key2, toStringOrNull(value2), key3, toStringOrNull(value3), key4, toStringOrNull(value4)));
    }

    public static void logEvent(BizInfo bizInfo, String desc, String key1, Object value1, String key2, Object value2, String key3, Object value3, Throwable throwable) {
        logEvent(bizInfo, desc, ImmutableMap.of(key1, toStringOrNull(value1), key2, toStringOrNull(value2), key3, toStringOrNull(value3)), throwable);
    }

    public static void logEvent(BizInfo bizInfo, String desc, Throwable throwable) {
        logEvent(Arrays.asList(bizInfo), desc, null, null, throwable);
    }

    /**
     * The error path: the message is wrapped in the open tag, an error marker and a close tag,
     * then passed as the single argument to ErrorLogger.onErrorEvent with an empty first argument.
     * The throwable may be null.
     */
    public static void logEvent(List<BizInfo> bizInfos, String desc, Map<String, Object> params, Map<String, Object> context, Throwable throwable) {
        StringBuilder builder = CommonHelper.newBuilderFromStrings("[KSLiveFT]", "[e:Error]");
        builder.append(buildLogMessage(bizInfos, desc, params, context));
        builder.append("[/KSLiveFT]");
        ErrorLogger.onErrorEvent("", throwable, new Object[]{builder.toString()});
    }

    /**
     * List form without context; it goes to logEventDebug with a null context.
     */
    public static void logEvent(List<BizInfo> bizInfos, String desc, Map<String, Object> params) {
        logEventDebug(bizInfos, desc, params, null);
    }

    public static void logEvent(List<BizInfo> bizInfos, String desc, String key, Object value) {
        logEventDebug(bizInfos, desc, ImmutableMap.of(key, toStringOrNull(value)), null);
    }

    public static void logEvent(List<BizInfo> bizInfos, String desc, String key1, Object value1, String key2, Object value2) {
        logEventDebug(bizInfos, desc, ImmutableMap.of(key1, toStringOrNull(value1), key2, toStringOrNull(value2)), null);
    }

    public static void logEvent(List<BizInfo> bizInfos, String desc, String key1, Object value1, String key2, Object value2, String key3, Object value3, String key4, Object value4) {
        logEventDebug(bizInfos, desc, ImmutableMap.of(key1, toStringOrNull(value1), key2, toStringOrNull(value2), key3, toStringOrNull(value3), key4, toStringOrNull(value4)), null);
    }

    /**
     * Takes the error path with no params, no context and no throwable.
     */
    public static void logEvent(BizInfo bizInfo, String desc) {
        logEvent(Arrays.asList(bizInfo), desc, null, null, null);
    }

    public static void logEvent(BizInfo bizInfo, String desc, Map<String, Object> params, Map<String, Object> context) {
        logEventDebug(Arrays.asList(bizInfo), desc, params, context);
    }

    /**
     * Goes through logEvent(list, desc, null), which in turn calls logEventDebug, so it also ends
     * in ErrorLogger.log.
     */
    public static void logEventDebug(BizInfo bizInfo, String desc) {
        logEvent(Arrays.asList(bizInfo), desc, null);
    }

    public static void logEventDebug(BizInfo bizInfo, String desc, Map<String, Object> params) {
        logEventDebug(Arrays.asList(bizInfo), desc, params, null);
    }

    /**
     * The debug path uses the same wrapping as logEvent, but with only the open tag, no error
     * marker and no throwable, and sends it to ErrorLogger.log.
     */
    public static void logEventDebug(List<BizInfo> bizInfos, String desc, Map<String, Object> params, Map<String, Object> context) {
        StringBuilder builder = CommonHelper.newBuilderFromString("[KSLiveFT]");
        builder.append(buildLogMessage(bizInfos, desc, params, context));
        builder.append("[/KSLiveFT]");
        ErrorLogger.log("", new Object[]{builder.toString()});
    }

    /**
     * Builds a "[biz:A][biz:B]" segment for each BizInfo, then the desc segment, then params and
     * context segments. Null or empty maps leave out their whole segment. For example, params
     * {k=1, m=x} give [params:{"k":1,"m":x}]. Keys are quoted, values are appended bare, and a
     * null value prints as null.
     */
    public static String buildLogMessage(List<BizInfo> bizInfos, String desc, Map<String, Object> params, Map<String, Object> context) {
        StringBuilder builder = new StringBuilder();

        if (bizInfos != null && !bizInfos.isEmpty()) {
            for (BizInfo bizInfo : bizInfos) {
                builder.append("[biz:");
                builder.append(bizInfo.getName());
                builder.append("]");
            }
        }

        CommonHelper.appendStrings(builder, "[desc:", desc, "]");
        int count;
        if (params != null && !params.isEmpty()) {
            builder.append("[params:{");
            count = 0;

            Map.Entry entry;
            // count is used only to put a comma before every entry after the first. It advances in
            // the loop header after each entry.
            for(Iterator iterator = params.entrySet().iterator(); iterator.hasNext(); ++count) {
                entry = (Map.Entry)iterator.next();
                if (count > 0) {
                    builder.append(",");
                }

                // Keys are cast to String, which matches the declared Map<String, Object> type.
                String key = (String)entry.getKey();
                Object value = entry.getValue();
                builder.append("\"");
                builder.append(key);
                builder.append("\":");
                builder.append(value);
            }

            builder.append("}]");
        }

        if (context != null && !context.isEmpty()) {
            builder.append("[context:{");
            count = 0;

            for(Iterator iterator = context.entrySet().iterator(); iterator.hasNext(); ++count) {
                Map.Entry entry = (Map.Entry)iterator.next();
                if (count > 0) {
                    builder.append(",");
                }

                String key = (String)entry.getKey();
                Object value = entry.getValue();
                builder.append("\"");
                builder.append(key);
                builder.append("\":");
                builder.append(value);
            }

            builder.append("}]");
        }

        return builder.toString();
    }

    /**
     * Never returns a null reference. A null value becomes the four-letter text "null", which is
     * why the log maps built from it have no null values.
     */
    public static String toStringOrNull(Object value) {
        return value == null ? "null" : value.toString();
    }

    /** Bars at a page's bottom sit above the home's bottom navigation (the nasa home's). */
    public static boolean needsBottomMargin() {
        // The answer comes straight from NasaPlugin.isNasaModeOn through the plugin registry, with
        // no caching, so it follows any change of that mode.
        return app.availability.PluginManager.get(com.yxcorp.gifshow.nasa.NasaPlugin.class)
                .isNasaModeOn();
    }

    /** The nasa home's bottom navigation is on: needsBottomMargin under the name the slide pages call. */
    public static boolean isEnabled() {
        return needsBottomMargin();
    }

    /**
     * Computed once and then returned from tallScreenCache. A 1080x2340 screen gives 2340*9 =
     * 21060, which is more than 1080*16.5 = 17820, so it is tall. A 1080x1920 screen gives 17280,
     * which is not more than 17820, so it is not tall.
     */
    public static boolean isTallScreen() {
        if (tallScreenCache != null) {
            return tallScreenCache;
        } else {
            // Screen is taller than 16.5:9 (height to width)
            double scaledHeight = ScreenUtils.getScreenHeight(AppConfig.getApplication()) * 9;
            double width = ScreenUtils.getScreenWidth(AppConfig.getApplication());
            boolean tall;
            if (scaledHeight > width * 16.5) {
                tall = true;
            } else {
                tall = false;
            }

            tallScreenCache = Boolean.valueOf(tall);
            return tallScreenCache;
        }
    }

    /**
     * Requires a tall screen and a height-to-width ratio of at least 15:9, with the boundary
     * included. For example, 900x1500 gives 1500*9 = 13500, which equals 900*15, so it passes.
     */
    public static boolean isTallAspect(int width, int height) {
        return isTallScreen() && height * 9 >= width * 15;
    }

    /**
     * Returns the URLs of the first entry that has the current quality level, at least one URL,
     * and a first URL whose free-traffic flag matches the flag in the feed's own PlayInfo. That
     * flag counts as false when the feed has no PlayInfo. Returns an empty array when no entry
     * matches.
     */
    public static CDNUrl[] getCurrentQualityUrls(BaseFeed feed, PlayInfo playInfo) {
        for (QualityUrls qualityUrls : (List<QualityUrls>) (List) playInfo.mQualityPlayUrls) {
            if (qualityLevel(qualityUrls.mLevel) == playInfo.mCurrentQuality && qualityUrls.mUrls.size() > 0) {
                boolean freeTrafficCdn = qualityUrls.mUrls.get(0).mIsFreeTrafficCdn;
                // The free-traffic flag is read from the feed's PlayInfo, not from the playInfo
                // argument that supplies the URL list and the current quality.
                PlayInfo feedPlayInfo = ((FeedExtras) feed).get(PlayInfo.class);
                Boolean useFreeTraffic;
                if (feedPlayInfo == null) {
                    useFreeTraffic = Boolean.FALSE;
                } else {
                    useFreeTraffic = getUseFreeTraffic(feedPlayInfo);
                }
                if (freeTrafficCdn == useFreeTraffic.booleanValue()) {
                    List urls = qualityUrls.mUrls;
                    // The URLs are copied into a new array sized to the list.
                    return (CDNUrl[]) urls.toArray(new CDNUrl[urls.size()]);
                }
            }
        }
        return new CDNUrl[0];
    }

    public static CDNUrl[] pickRandomUrl(CDNUrl[] urls) {
        // Null arrays and arrays of length 0 or 1 are returned unchanged. Otherwise it returns a
        // one-element array holding a random entry. Math.random is below 1, so the index stays in
        // range: with length 3 and random 0.7, 2.1 truncates to index 2.
        return urls != null && urls.length > 1 ? new CDNUrl[]{urls[(int)(Math.random() * (double)urls.length)]} : urls;
    }

    public static void setLiveSquareSourceFeed(@NonNull BaseFeed feed, boolean isLiveSquareSourceFeed) {
        // Creates the params through getOrCreateLiveSquareParams when the feed has none yet, then
        // sets the flag.
        getOrCreateLiveSquareParams(feed).mIsLiveSquareSourceFeed = isLiveSquareSourceFeed;
    }

    public static Boolean getIsLiveSquareSourceFeed(LiveSquareParams params) {
        return params.mIsLiveSquareSourceFeed;
    }

    public static Integer getLiveSquareReferLiveSourceType(LiveSquareParams params) {
        return params.mLiveSquareReferLiveSourceType;
    }

    public static Integer getLiveSquareSourceFeedLiveSourceType(LiveSquareParams params) {
        return params.mLiveSquareSourceFeedLiveSourceType;
    }

    @NonNull
    public static FeedType getFeedType(BaseFeed feed) {
        FeedType type = FeedType.UNKNOWN;
        if (feed instanceof ImageFeed) {
            type = FeedType.IMAGE;
        } else if (feed instanceof VideoFeed) {
            type = FeedType.VIDEO;
        } else if (feed instanceof LiveStreamFeed) {
            type = FeedType.LIVESTREAM;
        } else if (feed instanceof CityHotSpotFeed) {
            type = FeedType.CITY_HOT_SPOT;
        } else if (feed instanceof TemplateFeed) {
            type = FeedType.TEMPLATE;
        } else if (feed instanceof RecommendUserListFeed) {
            // For RecommendUserListFeed and ListTypedFeed the type comes from CommonMeta.mType, so
            // these branches expect the feed to carry a CommonMeta.
            type = FeedType.fromInt(((FeedExtras) feed).get(CommonMeta.class).mType);
        } else if (feed instanceof ListTypedFeed) {
            type = FeedType.fromInt(((FeedExtras) feed).get(CommonMeta.class).mType);
        } else if (feed instanceof InputTagsFeed) {
            type = FeedType.FEED_INPUT_TAGS;
        } else if (feed instanceof AdAggregateFeed) {
            type = FeedType.AD_FEED_AGGREGATE_TEMPLATE;
        } else if (feed instanceof ActivityTemplateFeed) {
            type = FeedType.ACTIVITY_TEMPLATE;
        } else if (feed instanceof TubeHomeLocalFeed) {
            type = FeedType.TUBE_HOME_LOCAL;
        } else if (feed instanceof AggregateLiveStreamFeed) {
            type = FeedType.AGGREGATE_LIVE_STREAM;
        } else if (feed instanceof TextBannerFeed) {
            type = FeedType.TEXT_BANNER_TEMPLATE;
        } else if (feed instanceof RecommendUserFeed) {
            type = FeedType.RECOMMEND_USER_TEMPLATE;
        } else if (feed instanceof ArticleFeed) {
            type = FeedType.ARTICLE_FEED;
        } else if (feed instanceof GzoneAggregateFeed) {
            type = FeedType.SYDABEX_AGGREGATE;
        } else if (feed instanceof RankFeed) {
            type = FeedType.RANK_FEED;
        } else if (feed instanceof FollowingUserBannerFeed) {
            type = FeedType.FOLLOWING_USER_BANNER;
        } else if (feed instanceof AcquaintanceZoneFeed) {
            type = FeedType.ACQUAINTANCE_ZONE;
        } else if (feed instanceof SinglePoiAggregateFeed) {
            type = FeedType.LOCAL_SINGLE_POI_AGGREGATE;
        } else if (feed instanceof PoisFeed) {
            type = FeedType.LOCAL_POI_FEED;
        } else if (feed instanceof InvalidFeed) {
            type = FeedType.INVALID_FEED;
        } else if (feed instanceof RankGatherFeed) {
            type = FeedType.LOCAL_RANK_GATHER;
        }

        return type;
    }

    @Nullable
    public static String getKsOrderIdString(@NonNull BaseFeed feed) {
        CommonMeta commonMeta = ((FeedExtras) feed).get(CommonMeta.class);
        if (commonMeta == null) {
            return null;
        }
        // A non-empty mKsOrderId is copied under key 0 on every call, creating the collection if
        // needed.
        if (!StringUtils2.isEmpty((CharSequence)commonMeta.mKsOrderId)) {
            if (commonMeta.mKsOrderIdCollection == null) {
                commonMeta.mKsOrderIdCollection = new KsOrderIdCollection();
            }

            commonMeta.mKsOrderIdCollection.put(0, commonMeta.mKsOrderId);
        }

        KsOrderIdCollection collection = commonMeta.mKsOrderIdCollection;
        if (collection == null) {
            return null;
        }
        if (collection.mOrderIds.size() <= 0) {
            return null;
        }
        // The joined value is cached on the collection
        if (collection.mJoinedOrderIds != null) {
            return collection.mJoinedOrderIds;
        }
        // A single id is returned as is. Otherwise the ids are joined in the collection's index
        // order, so entries 0→"a" and 2→"b" give "a,b".
        if (collection.mOrderIds.size() == 1) {
            collection.mJoinedOrderIds = collection.mOrderIds.valueAt(0);
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < collection.mOrderIds.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(collection.mOrderIds.valueAt(i));
            }
            collection.mJoinedOrderIds = builder.toString();
        }
        return collection.mJoinedOrderIds;
    }

    public static int getLiveSquareSourceType(@NonNull BaseFeed feed) {
        // Returns 0 when the feed has no live-square params. The same holds for getLiveSquareType
        // below.
        return Optional.fromNullable(getLiveSquareParams(feed)).transform(LiveSquareSourceTypeGetter.INSTANCE).or(Integer.valueOf(0));
    }

    public static int getLiveSquareType(@NonNull BaseFeed feed) {
        return Optional.fromNullable(getLiveSquareParams(feed)).transform(LiveSquareTypeGetter.INSTANCE).or(Integer.valueOf(0));
    }

    /**
     * Works like newImageFeed, but attaches a VideoMeta in place of an ImageMeta.
     */
    public static VideoFeed newVideoFeed(String photoId, User user) {
        VideoFeed feed = new VideoFeed();
        feed.mExtMeta = ExtMetaFactory.create(FeedType.VIDEO, 1, 1);
        feed.mCommonMeta = new CommonMeta();
        feed.mCoverMeta = new CoverMeta();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = photoId;
        feed.mUser = user;
        feed.mVideoModel = new VideoMeta();
        feed.afterDeserialize();
        return feed;
    }

    /**
     * Calls the target's own afterDeserialize first, then recurses into the values of fields
     * declared on the target's class only; superclass fields are not visited. A null target passes
     * the instanceof check harmlessly and then returns.
     */
    public static void afterDeserializeRecursive(@NonNull Object target) {
        if (target instanceof AfterDeserializeListener) {
            AfterDeserializeListener listener = (AfterDeserializeListener)target;
            listener.afterDeserialize();
        }

        if (target == null) {
            return;
        }

        Field[] fields = target.getClass().getDeclaredFields();
        int count = fields.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            int modifiers = field.getModifiers();
            // Static, transient and primitive fields are skipped, and so is any field whose type
            // is String or a supertype of String, such as Object or CharSequence, because
            // isAssignableFrom(String.class) is true for them.
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.getType().isPrimitive() && !field.getType().isAssignableFrom(String.class)) {
                try {
                    // A field that reflection cannot read has its exception printed, and the walk
                    // moves on to the next field.
                    afterDeserializeRecursive(field.get(target));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Goes one level deep only. The hooks of the direct field values run first and the target's
     * own hook runs last, so the target sees its children already done. This is the reverse of the
     * order in afterDeserializeRecursive. Final fields are skipped as well.
     */
    public static void afterDeserializeFields(@NonNull Object target) {
        Field[] fields = target.getClass().getDeclaredFields();
        int count = fields.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive() && !field.getType().isAssignableFrom(String.class)) {
                try {
                    // setAccessible lets private fields be read here.
                    field.setAccessible(true);
                    Object value = field.get(target);
                    if (value instanceof AfterDeserializeListener) {
                        ((AfterDeserializeListener)value).afterDeserialize();
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        if (target instanceof AfterDeserializeListener) {
            ((AfterDeserializeListener)target).afterDeserialize();
        }

    }

    /** The page a live stream was opened from, as the live square numbers it (0 when unknown). */
    public static int getPageSource(LiveStreamFeed feed) {
        LiveSquareParams params = getLiveSquareParams(feed);
        // Returns the params' mLiveSquareReferLiveSourceType, or 0 when the feed has no
        // live-square params.
        return params == null ? 0 : params.mLiveSquareReferLiveSourceType;
    }

    /** The position of a live stream among the covers that preload and play, 0 when it is not one. */
    public static int getCoverPreloadIndex(LiveStreamFeed feed) {
        // The index is read from the feed's extras under the key "COVER_PRELOAD_PLAY_INDEX", and 0
        // stands for "not set".
        Integer index = feed.getExtra("COVER_PRELOAD_PLAY_INDEX");
        return index == null ? 0 : index;
    }

    @Nullable
    public static LiveSquareParams getLiveSquareParams(@NonNull BaseFeed feed) {
        // Returns null when the feed has no LiveStreamModel or the model has no params.
        LiveStreamModel model = ((FeedExtras) feed).get(LiveStreamModel.class);
        return model == null ? null : model.mLiveSquareParams;
    }

    @NonNull
    public static LiveSquareParams getOrCreateLiveSquareParams(@NonNull BaseFeed feed) {
        LiveSquareParams params = getLiveSquareParams(feed);
        if (params == null) {
            params = new LiveSquareParams();
            FeedModelCache.updateModel(feed, LiveStreamModel.class, new SquareParamsCallback(params));
        }

        return params;
    }

    public static Integer getPosition(CommonMeta commonMeta) {
        return commonMeta.mPosition;
    }

    /**
     * Writes the flag into playInfo and returns it boxed. setCurrentQuality below works the same
     * way.
     */
    public static Boolean setUseFreeTraffic(boolean useFreeTraffic, PlayInfo playInfo) {
        playInfo.mIsUseFreeTraffic = useFreeTraffic;
        return useFreeTraffic;
    }

    public static Boolean getUseFreeTraffic(PlayInfo playInfo) {
        return playInfo.mIsUseFreeTraffic;
    }

    public static Integer setCurrentQuality(int currentQuality, PlayInfo playInfo) {
        playInfo.mCurrentQuality = currentQuality;
        return currentQuality;
    }

    public static String getLiveStreamId(BaseFeed feed) {
        PlayInfo playInfo = ((FeedExtras) feed).get(PlayInfo.class);
        return playInfo == null ? null : playInfo.mLiveStreamId;
    }

    public static String getGameId(BaseFeed feed) {
        PlayInfo playInfo = ((FeedExtras) feed).get(PlayInfo.class);
        return playInfo == null ? null : playInfo.mGameId;
    }

    /**
     * Returns the crop height divided by the crop width when the crop window is valid and the
     * cover has no webp-gif URLs; otherwise it returns -1 to mean no ratio. For example, a 720 by
     * 960 crop gives 960/720 ≈ 1.33.
     */
    public static float coverCropRatio(BaseFeed feed) {
        CoverPicRecommendedCropWindow cropWindow = ((FeedExtras) feed).get(CoverPicRecommendedCropWindow.class);
        CoverMeta coverMeta = ((FeedExtras) feed).get(CoverMeta.class);
        if (cropWindow != null && cropWindow.isValid()) {
            boolean hasWebpGif;
            if (coverMeta != null && !CommonUtils.isEmptyCollection(coverMeta.mWebpGifUrls)) {
                hasWebpGif = true;
            } else {
                hasWebpGif = false;
            }

            if (!hasWebpGif) {
                return (float)cropWindow.mCropHeight / (float)cropWindow.mCropWidth;
            }
        }

        return -1.0F;
    }

    /**
     * Starts at 93. Only a live stream with a non-empty cover tag changes it: icon type 1 gives
     * 101 and type 3 gives 149. Any other type, or a missing model, icon info or tag, keeps 93.
     */
    public static int getLiveCoverCode(BaseFeed feed) {
        int code = 93;
        if (feed != null && feed instanceof LiveStreamFeed) {
            LiveStreamFeed liveFeed = (LiveStreamFeed)feed;
            if (liveFeed.mLiveStreamModel != null && liveFeed.mLiveStreamModel.mLiveCoverIconInfo != null && !StringUtils2.isEmpty((CharSequence)liveFeed.mLiveStreamModel.mLiveCoverIconInfo.mCoverTag)) {
                if (liveFeed.mLiveStreamModel.mLiveCoverIconInfo.mCoverIconType == 1) {
                    code = 101;
                } else if (liveFeed.mLiveStreamModel.mLiveCoverIconInfo.mCoverIconType == 3) {
                    code = 149;
                }
            }
        }

        return code;
    }

    /** A live card shows the stream's cover icon (hasLiveCoverIcon) rather than its widget. */
    public static boolean isCoverIconStyle(LiveStreamFeed feed) {
        return hasLiveCoverIcon(feed);
    }

    /** The stream has cover icon info (isLiveCoverVisible). */
    public static boolean hasCoverIcons(LiveStreamFeed feed) {
        return isLiveCoverVisible(feed);
    }

    /**
     * True in exactly the cases where getLiveCoverCode moves off 93: a non-empty cover tag with
     * icon type 1 or 3.
     */
    public static boolean hasLiveCoverIcon(BaseFeed feed) {
        boolean result = false;
        if (feed != null && feed instanceof LiveStreamFeed) {
            LiveStreamFeed liveFeed = (LiveStreamFeed)feed;
            if (liveFeed.mLiveStreamModel != null && liveFeed.mLiveStreamModel.mLiveCoverIconInfo != null && !StringUtils2.isEmpty((CharSequence)liveFeed.mLiveStreamModel.mLiveCoverIconInfo.mCoverTag) && (liveFeed.mLiveStreamModel.mLiveCoverIconInfo.mCoverIconType == 1 || liveFeed.mLiveStreamModel.mLiveCoverIconInfo.mCoverIconType == 3)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * True only for a live stream with a non-empty cover tag and icon type 2. Each nested step
     * keeps false until the last check passes.
     */
    public static boolean isLiveCoverTypeTwo(BaseFeed feed) {
        boolean defaultResult = false;
        if (feed instanceof LiveStreamFeed) {
            LiveStreamFeed liveFeed = (LiveStreamFeed)feed;
            boolean result = defaultResult;
            if (liveFeed.mLiveStreamModel != null) {
                result = defaultResult;
                if (liveFeed.mLiveStreamModel.mLiveCoverIconInfo != null) {
                    result = defaultResult;
                    if (!StringUtils2.isEmpty((CharSequence)liveFeed.mLiveStreamModel.mLiveCoverIconInfo.mCoverTag)) {
                        result = defaultResult;
                        if (liveFeed.mLiveStreamModel.mLiveCoverIconInfo.mCoverIconType == 2) {
                            result = true;
                        }
                    }
                }
            }

            return result;
        } else {
            return false;
        }
    }

    public static void putKsOrderId(@NonNull CommonMeta commonMeta, @FeedKsOrderIdKey int key, String orderId) {
        if (!StringUtils2.isEmpty((CharSequence)orderId)) {
            if (commonMeta.mKsOrderIdCollection == null) {
                commonMeta.mKsOrderIdCollection = new KsOrderIdCollection();
            }

            commonMeta.mKsOrderIdCollection.put(key, orderId);
        }

    }

    /** Whether a live stream's cover has its icon info to show (tags and badges of the cover). */
    public static boolean isLiveCoverVisible(LiveStreamFeed feed) {
        // Checks only that icon info exists, not its tag or type, so it is true for more feeds
        // than hasLiveCoverIcon is.
        return feed != null && feed.mLiveStreamModel != null && feed.mLiveStreamModel.mLiveCoverIconInfo != null;
    }

    /** Logs an event of the tag with its key-value pairs. */
    public static void info(String tag, String event, Object... keyValues) {
        // The extra arguments are appended with Arrays.toString: info("T", "load", "id", 5) logs
        // "load [id, 5]", and with no extras just "load".
        android.util.Log.i(tag, event + (keyValues.length == 0 ? "" : " " + java.util.Arrays.toString(keyValues)));
    }

    /** Logs a warning of the tag with its key-value pairs. */
    public static void warn(String tag, String event, Object... keyValues) {
        android.util.Log.w(tag, event + (keyValues.length == 0 ? "" : " " + java.util.Arrays.toString(keyValues)));
    }

    /** Logs a failure of the business. */
    public static void logError(BizInfo bizInfo, String desc, Throwable throwable) {
        // The tag is String.valueOf(bizInfo), so a null BizInfo gives the tag "null". logWarn
        // instead uses getName.
        android.util.Log.w(String.valueOf(bizInfo), desc, throwable);
    }

    /** Logs what went wrong in the business. */
    public static void logWarn(BizInfo bizInfo, String desc) {
        android.util.Log.w(bizInfo.getName(), desc);
    }

    /** Logs a step of the business. */
    public static void logInfo(BizInfo bizInfo, String desc) {
        android.util.Log.i(String.valueOf(bizInfo), desc);
    }

    /** Logs a step of the business. */
    public static void log(BizInfo bizInfo, String desc) {
        logInfo(bizInfo, desc);
    }

    /** Logs a step of the business with two named values. */
    public static void logWithParams(BizInfo bizInfo, String desc, String key1, Object value1, String key2, Object value2) {
        // The two-pair form goes through logEvent to logEventDebug and ErrorLogger. The one-pair
        // form below goes through logParam to android.util.Log.
        logEvent(bizInfo, desc, key1, value1, key2, value2);
    }

    /** Logs a step of the business with a named value. */
    public static void logWithParams(BizInfo bizInfo, String desc, String key, Object value) {
        logParam(bizInfo, desc, key, value);
    }

    /** Logs a step of the business with a named value. */
    public static void logParam(BizInfo bizInfo, String desc, String key, Object value) {
        // The message is formatted as "desc key=value", and a null value prints as null.
        android.util.Log.i(String.valueOf(bizInfo), desc + " " + key + "=" + value);
    }

    /**
     * Brings the list's copy of an updated feed up to date: the feed is asked for by its id and its
     * photo part synced into the item (sourceTag names the list in the log).
     */
    public static void applyFeedUpdate(String feedId, java.util.List<?> items, String sourceTag) {
        // Only the first QPhoto whose photo id equals feedId is handled; the loop returns after
        // starting its request. A null feedId matches nothing.
        for (Object item : items) {
            if (item instanceof com.yxcorp.gifshow.entity.QPhoto
                    && feedId != null && feedId.equals(((com.yxcorp.gifshow.entity.QPhoto) item).getPhotoId())) {
                com.yxcorp.gifshow.entity.QPhoto photo = (com.yxcorp.gifshow.entity.QPhoto) item;
                // The photoInfo request is asynchronous. When the reply arrives, the item's photo
                // meta is synced from the reply if both metas exist. Errors are logged with
                // sourceTag, and nothing here notifies the list that the item changed.
                app.helper.CommonHelper.mapObservable(app.singleton.SingletonRegistry
                        .get(com.yxcorp.gifshow.retrofit.service.KwaiApiService.class).photoInfo(feedId))
                        .subscribe(response -> {
                            com.yxcorp.gifshow.entity.QPhoto updated = response.mPhoto;
                            if (updated != null && updated.getPhotoMeta() != null && photo.getPhotoMeta() != null) {
                                photo.getPhotoMeta().sync(updated.getPhotoMeta());
                            }
                        }, error -> app.core.utility.Logger.log("FeedHelper", "feed update " + sourceTag, error));
                return;
            }
        }
    }

    /** The order id the feed's ad or goods carry, if any. */
    public static String getKsOrderId(BaseFeed feed) {
        // Returns only the raw mKsOrderId, not the comma-joined collection that getKsOrderIdString
        // builds.
        com.kuaishou.android.model.mix.CommonMeta meta = FeedInfo.getCommonMeta(feed);
        return meta == null ? null : meta.mKsOrderId;
    }

    /** The feed's photo package without its place in a list. */
    public static ClientContent.PhotoPackage buildSimplePhotoPackage(BaseFeed feed) {
        // Goes through the one-argument buildPhotoPackage, so index is still set from 1 +
        // FeedInfo.getFeedIndex.
        return buildPhotoPackage(feed);
    }
}
