package app.live.core.basic.feature.close;

/**
 * Why a live room closed, as its close log tells it.
 */
public enum LiveCloseLogger$CloseReason {
    USER_CLOSE,
    NO_DATA_AFTER_REDUCE
}
