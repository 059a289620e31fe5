package app.live.core.show.common.config;

/**
 * The live room's switches the server's config sets, by the remote config key they are kept under.
 */
public enum LiveConfigKey {
    /** Gifts of one sender and kind are merged into one comment item. */
    LIVE_COMMENT_MERGE_GIFT_FEED("liveCommentMergeGiftFeed", true),
    /** The audience may take the stream into a floating window. */
    LIVE_FLOATING_WINDOW("enableLiveFloatingWindow", true);

    public final String key;
    public final boolean defaultValue;

    LiveConfigKey(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
