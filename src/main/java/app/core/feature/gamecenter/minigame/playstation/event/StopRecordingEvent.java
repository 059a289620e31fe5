package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks its screen recording to stop.
 */
public class StopRecordingEvent {
}
