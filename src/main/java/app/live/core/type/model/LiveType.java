package app.live.core.type.model;

/** The live entry's kind of live, as its options read it. */
public enum LiveType {
    VIDEO,
    AUDIO,
    VOICEPARTY,
    KTV
}
