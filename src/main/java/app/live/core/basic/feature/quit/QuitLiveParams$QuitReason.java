package app.live.core.basic.feature.quit;

/**
 * Why a viewer leaves a live room.
 */
public enum QuitLiveParams$QuitReason {
    CLOSE_BY_USER,
    CLOSE_BY_FEEDBACK_DELETE_ALL_DATA
}
