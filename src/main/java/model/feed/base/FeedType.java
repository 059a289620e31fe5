/*
 * Maps between feed kinds and their integer codes. toInt gives a constant's code, fromInt searches
 * all constants for a code, and fromFeed reads the code from a feed's metas, with UNKNOWN as the
 * fallback for each lookup.
 */
package model.feed.base;

import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.ExtMeta;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * The kinds of feed, each with the number that stands for it in a feed's metas.
 */
public enum FeedType {
    UNKNOWN(0),
    VIDEO(1),
    IMAGE(2),
    LIVESTREAM(3),
    ARTICLE_FEED(4),
    MOMENT(5),
    CITY_HOT_SPOT(6),
    TEMPLATE(7),
    HOT_RECOMMEND_USER(8),
    RECOMMEND_USER_TEMPLATE(9),
    AGGREGATE_LIVE_STREAM(10),
    FEED_AGGREGATE_TEMPLATE(11),
    AD_FEED_AGGREGATE_TEMPLATE(12),
    ACTIVITY_TEMPLATE(13),
    ACQUAINTANCE_ZONE(14),
    FEED_INPUT_TAGS(15),
    TEXT_BANNER_TEMPLATE(16),
    FOLLOWING_USER_BANNER(17),
    SYDABEX_AGGREGATE(18),
    RANK_FEED(19),
    LOCAL_POI_FEED(20),
    LOCAL_SINGLE_POI_AGGREGATE(21),
    LOCAL_RANK_GATHER(22),
    INVALID_FEED(23),
    VOICE_PARTY_AGGREGATE(24),
    TUBE_HOME_LOCAL(25);

    private final int mValue;

    FeedType(int value) {
        mValue = value;
    }

    public int toInt() {
        return mValue;
    }

    public static FeedType fromInt(int value) {
        // This is a linear scan over the 26 constants. For example, fromInt(14) returns
        // ACQUAINTANCE_ZONE, while fromInt(99) or a negative value matches nothing and yields
        // UNKNOWN.
        for (FeedType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /** The type the feed's ext meta names, else its common meta's. */
    public static FeedType fromFeed(BaseFeed feed) {
        if (feed == null) {
            return UNKNOWN;
        }
        // ExtMeta takes precedence: if it is present, its mType decides even when CommonMeta holds
        // another code. A null feed, or a feed with neither meta, gives UNKNOWN.
        ExtMeta extMeta = feed.get(ExtMeta.class);
        if (extMeta != null) {
            return fromInt(extMeta.mType);
        }
        CommonMeta commonMeta = feed.get(CommonMeta.class);
        return commonMeta == null ? UNKNOWN : fromInt(commonMeta.mType);
    }
}
