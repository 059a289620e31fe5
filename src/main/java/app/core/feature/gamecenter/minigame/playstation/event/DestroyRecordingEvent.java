package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game lets go of its screen recording.
 */
public class DestroyRecordingEvent {
}
