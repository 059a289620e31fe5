package app.ktv.score;

/**
 * The KTV page's headset state.
 */
public final class KtvHeadsetPresenter {

    /** Whether a headset is plugged in; posted when it changes. */
    public enum HeadsetStatus {
        OFF,
        ON
    }

    /** Posted when a headset is plugged in or out. */
    public static class HeadsetStatusEvent {
    }
}
