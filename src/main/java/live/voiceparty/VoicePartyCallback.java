package live.voiceparty;

/**
 * Told when the room's voice party opens and closes.
 */
public interface VoicePartyCallback {
    void onVoicePartyOpened();

    void onVoicePartyClosed();
}
