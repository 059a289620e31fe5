package app.live.player;

/**
 * What a live room's player plays: the stream and whether it is playing.
 */
public class LivePlayerContext {
    public String liveStreamId;
    public boolean playing;
}
