package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks for a screen recording to be made ready.
 */
public class CreateRecordingEvent {
}
