package live.model;

/** What kind of stream the anchor goes live with (the entry's texts read the order). */
public enum LiveStreamType {
    VIDEO,
    AUDIO,
    VOICEPARTY,
    KTV,
    GAME_LIVE
}
