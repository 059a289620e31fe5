package app.live.kit.core.audience.luckystar.status;

/**
 * Whether the viewer takes part in the lucky star draw, as logged.
 */
public enum ParticipateStatus {
    TRUE,
    FALSE,
    UNKNOWN
}
