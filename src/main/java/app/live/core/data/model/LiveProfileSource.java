package app.live.core.data.model;

/**
 * Where a profile card in the live room was opened from.
 */
public enum LiveProfileSource {
    VOICE_PARTY_THEATER,
    FEED_LIST,
    UNKNOWN
}
