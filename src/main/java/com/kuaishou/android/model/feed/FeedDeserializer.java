/*
 * Turns a JSON object into the BaseFeed subclass it describes. If Gson asks for a concrete feed
 * class, that class is used. Otherwise the numeric type in "ext", or in "common" when ext gives
 * none, is looked up in a FeedType-to-class table, and kinds missing from the table fall back to
 * InvalidFeed. A private Gson then fills the fields, afterDeserialize runs on the result, and
 * FeedSerializer reads the same table to write the kind back out.
 */
package com.kuaishou.android.model.feed;

import app.feed.GenericFeed;
import app.feed.model.feeds.AdAggregateFeed;
import app.feed.model.feeds.ListTypedFeed;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.kwai.framework.model.feed.BaseFeed;
import model.feed.base.AcquaintanceZoneFeed;
import model.feed.base.FeedType;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a feed as the class of its kind: the type its "ext" (or "common") object names, or the
 * feed class asked for. Feeds of no known kind are read as InvalidFeed.
 */
public class FeedDeserializer implements JsonDeserializer<BaseFeed> {
    /**
     * Several kinds share one class; three of them map to ListTypedFeed. When FeedSerializer
     * searches by class, such a class is written as whichever of its kinds comes first in
     * FeedType's declared order.
     */
    static final Map<FeedType, Class<? extends BaseFeed>> CLASSES = new EnumMap<>(FeedType.class);
    /** Reads a feed's fields; feeds nested in them come back here. */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(BaseFeed.class, new FeedDeserializer()).create();

    static {
        CLASSES.put(FeedType.VIDEO, VideoFeed.class);
        CLASSES.put(FeedType.IMAGE, ImageFeed.class);
        CLASSES.put(FeedType.LIVESTREAM, LiveStreamFeed.class);
        CLASSES.put(FeedType.ARTICLE_FEED, ArticleFeed.class);
        CLASSES.put(FeedType.CITY_HOT_SPOT, CityHotSpotFeed.class);
        CLASSES.put(FeedType.TEMPLATE, TemplateFeed.class);
        CLASSES.put(FeedType.HOT_RECOMMEND_USER, RecommendUserListFeed.class);
        CLASSES.put(FeedType.RECOMMEND_USER_TEMPLATE, RecommendUserFeed.class);
        CLASSES.put(FeedType.AGGREGATE_LIVE_STREAM, AggregateLiveStreamFeed.class);
        CLASSES.put(FeedType.FEED_AGGREGATE_TEMPLATE, ListTypedFeed.class);
        CLASSES.put(FeedType.VOICE_PARTY_AGGREGATE, ListTypedFeed.class);
        CLASSES.put(FeedType.MOMENT, ListTypedFeed.class);
        CLASSES.put(FeedType.AD_FEED_AGGREGATE_TEMPLATE, AdAggregateFeed.class);
        CLASSES.put(FeedType.ACTIVITY_TEMPLATE, ActivityTemplateFeed.class);
        CLASSES.put(FeedType.ACQUAINTANCE_ZONE, AcquaintanceZoneFeed.class);
        CLASSES.put(FeedType.FEED_INPUT_TAGS, InputTagsFeed.class);
        CLASSES.put(FeedType.TEXT_BANNER_TEMPLATE, TextBannerFeed.class);
        CLASSES.put(FeedType.FOLLOWING_USER_BANNER, FollowingUserBannerFeed.class);
        CLASSES.put(FeedType.SYDABEX_AGGREGATE, GzoneAggregateFeed.class);
        CLASSES.put(FeedType.RANK_FEED, RankFeed.class);
        CLASSES.put(FeedType.LOCAL_POI_FEED, PoisFeed.class);
        CLASSES.put(FeedType.LOCAL_SINGLE_POI_AGGREGATE, SinglePoiAggregateFeed.class);
        CLASSES.put(FeedType.LOCAL_RANK_GATHER, RankGatherFeed.class);
        CLASSES.put(FeedType.INVALID_FEED, InvalidFeed.class);
        CLASSES.put(FeedType.TUBE_HOME_LOCAL, TubeHomeLocalFeed.class);
    }

    /**
     * Returns the int under the meta object's "type". It returns 0 when that object is absent or
     * not an object, or when its type is missing or not a primitive, so 0 stands for "no type
     * here".
     */
    private static int typeOf(JsonObject object, String meta) {
        JsonElement element = object.get(meta);
        if (element == null || !element.isJsonObject()) {
            return 0;
        }
        JsonElement type = element.getAsJsonObject().get("type");
        return type == null || !type.isJsonPrimitive() ? 0 : type.getAsInt();
    }

    @Override
    public BaseFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Any element other than a JSON object yields null instead of a feed.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        Class<? extends BaseFeed> feedClass = null;
        // The requested type wins only when it is a Class that is a concrete BaseFeed and not
        // GenericFeed. For example, asking for VideoFeed reads a VideoFeed whatever "ext" says. A
        // parameterized type, an abstract class or GenericFeed falls through to the type lookup.
        if (typeOfT instanceof Class && BaseFeed.class.isAssignableFrom((Class<?>) typeOfT)
                && !Modifier.isAbstract(((Class<?>) typeOfT).getModifiers()) && typeOfT != GenericFeed.class) {
            feedClass = ((Class<?>) typeOfT).asSubclass(BaseFeed.class);
        } else {
            int type = typeOf(object, "ext");
            // For example, no "ext" (or an ext type of 0) together with common {"type": n} looks
            // up FeedType.fromInt(n). A kind with no entry in the table leaves feedClass null.
            feedClass = CLASSES.get(FeedType.fromInt(type != 0 ? type : typeOf(object, "common")));
        }
        // The object is read as the chosen subclass. Fields inside it that are declared as
        // BaseFeed come back through this deserializer by way of GSON's registered adapter.
        BaseFeed feed = GSON.fromJson(object, feedClass == null ? InvalidFeed.class : feedClass);
        // This runs on every feed this method returns, including the InvalidFeed fallback.
        feed.afterDeserialize();
        return feed;
    }
}
