package app.live.core.show.module.config;

/** The server's switches the live room reads. */
public final class SwitchKey {
    public static final String LIVE_COMMENT_MERGE_GIFT_FEED = "enableLiveCommentMergeGiftFeed";

    private SwitchKey() {
    }
}
