/*
 * Collects a detail page's log values in three steps: callers set the public fields of Builder,
 * build() passes the builder to the constructor, and the constructor copies each field under its
 * log key into an ordered map. get reads one value back by key, and toString joins all entries as
 * key=value pairs separated by '&'. Some keys are written only when a guarding field is non-null,
 * and the page URL params are merged in last.
 */
package app.detail.log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A detail page's page params for the client log ("key=value&..."), built from the photo, where
 * it was opened from and how it plays.
 */
public class DetailLogParams {
    /**
     * LinkedHashMap keeps insertion order, so toString lists keys in the order the constructor
     * puts them. A later put of an existing key keeps that key's slot but replaces its value.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    DetailLogParams(Builder builder) {
        values.put("created", builder.createTime);
        values.put("liked", builder.isLiked);
        values.put("followed", builder.isFollowing);
        values.put("num_like", builder.likeCount);
        values.put("num_reward", builder.rewardCount);
        values.put("num_comment", builder.commentCount);
        values.put("num_play", builder.reviewCount);
        values.put("show_index", builder.position);
        values.put("exp_tag", builder.expTag);
        values.put("photo_id", builder.photoId);
        values.put("photo_type", builder.photoType);
        values.put("author_id", builder.userId);
        values.put("llsid", builder.listLoadSequenceId);
        values.put("is_limited", builder.isLimitedMode);
        values.put("share_identify", builder.isShareToFollow);
        values.put("feed_flag", builder.feedFlag);
        values.put("is_paid_video", builder.isPaidVideo);
        values.put("is_portrait", builder.isPortraitDisplay);
        values.put("browse_type", builder.browseType);
        values.put("photoinfo", builder.prePagePath);
        values.put("initial_tab", builder.initialTab);
        values.put("is_prefetch", builder.isPrefetch);
        values.put("prefetch_reason", builder.prefetchReason);
        values.put("is_ad", builder.isAd);
        values.put("slide_index", builder.slideIndex);
        values.put("recommend_v2_mode", builder.recommendV2Mode);
        values.put("is_auto_play", builder.isAutoPlay);
        values.put("episode_number", builder.episodeNumber);
        // tube_id and tube_biz_type go in together, only for a non-null tube id; otherwise both
        // keys are absent rather than empty.
        if (builder.tubeId != null) {
            values.put("tube_id", builder.tubeId);
            values.put("tube_biz_type", builder.tubeBizType);
        }
        // The three request keys are written only when requestId is non-null, so feed_source and
        // page_index never appear without request_id.
        if (builder.requestId != null) {
            values.put("request_id", builder.requestId);
            values.put("feed_source", builder.feedSource);
            values.put("page_index", builder.pageIndex);
        }
        // Merged last, so a URL param whose name matches an earlier key, say show_index,
        // overwrites that value in its original place; any other params are appended at the end.
        if (builder.pageUrlParams != null) {
            values.putAll(builder.pageUrlParams);
        }
    }

    /**
     * Returns the boxed value stored for the key. It returns null when the key was never put (for
     * example tube_id without a tube id) or was put with null.
     */
    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // A null value prints as nothing after '=', so a null expTag yields exp_tag= rather
            // than exp_tag=null; booleans print as true or false.
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return text.toString();
    }

    public static class Builder {
        public long createTime;
        public boolean isLiked;
        public boolean isFollowing;
        public int likeCount;
        public int rewardCount;
        public int commentCount;
        public int reviewCount;
        public int position;
        public String expTag;
        public String photoId;
        public int photoType;
        public String userId;
        public String listLoadSequenceId;
        public boolean isLimitedMode;
        public boolean isShareToFollow;
        public int feedFlag;
        public boolean isPaidVideo;
        public boolean isPortraitDisplay;
        public int browseType;
        public String prePagePath;
        public String initialTab;
        public boolean isPrefetch;
        public int prefetchReason;
        public Map<String, String> pageUrlParams;
        public boolean isAd;
        public int slideIndex;
        public int tubeBizType;
        public String tubeId;
        public String requestId;
        public String feedSource;
        public int pageIndex;
        public int recommendV2Mode;
        public boolean isAutoPlay;
        public long episodeNumber;

        public DetailLogParams build() {
            return new DetailLogParams(this);
        }
    }
}
