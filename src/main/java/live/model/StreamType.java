package live.model;

/**
 * What a live stream carries.
 */
public enum StreamType {
    VIDEO,
    AUDIO
}
