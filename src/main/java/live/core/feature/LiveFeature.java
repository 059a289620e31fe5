package live.core.feature;

/** The live features the server may switch on (by the startup config's name). */
public enum LiveFeature {
    VOICE_COMMENT,
    LUCKY_STAR
}
