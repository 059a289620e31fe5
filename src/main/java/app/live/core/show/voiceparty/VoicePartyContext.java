package app.live.core.show.voiceparty;

/**
 * The voice party of a live room: the stream it takes place in and its own id.
 */
public class VoicePartyContext {
    public String liveStreamId;
    public String voicePartyId;
}
