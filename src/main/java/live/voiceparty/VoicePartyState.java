package live.voiceparty;

/**
 * What the presenter last asked of the stream's voice party push.
 */
public enum VoicePartyState {
    IDLE,
    ENABLE,
    DISABLE
}
