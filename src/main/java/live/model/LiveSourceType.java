package live.model;

/**
 * Where the viewer came into the live room from.
 */
public enum LiveSourceType {
    UNKNOWN
}
