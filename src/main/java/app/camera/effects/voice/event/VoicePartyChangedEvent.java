package app.camera.effects.voice.event;

/**
 * The voice party the viewer is in changed: its id, null when the viewer left it.
 */
public class VoicePartyChangedEvent {
    public final String voiceParty;

    public VoicePartyChangedEvent(String voiceParty) {
        this.voiceParty = voiceParty;
    }
}
