package app.live.core.common.model;

/** Where a profile card in the live room was opened from. */
public enum ProfileSource {
    FEED_LIST
}
