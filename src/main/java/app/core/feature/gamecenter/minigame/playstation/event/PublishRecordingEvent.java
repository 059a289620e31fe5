package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks to publish its recorded videos, with the caption template it chose.
 */
public class PublishRecordingEvent {
    public String gameId;
    public int[] videoId;
    public String mouldId;
}
