package app.live.core.basic.feature.tab;

/**
 * Where a live stream was entered from.
 */
public enum LiveSourceType {
    UNKNOWN
}
