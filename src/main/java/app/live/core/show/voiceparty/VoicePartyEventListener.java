package app.live.core.show.voiceparty;

/**
 * Told of the voice party's events.
 */
public interface VoicePartyEventListener {
    /** The theater's panel was asked for. */
    default void onTheaterPanelRequested() {
    }
}
