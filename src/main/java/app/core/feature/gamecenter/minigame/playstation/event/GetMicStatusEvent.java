package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks whether its microphone is on.
 */
public class GetMicStatusEvent {
    public String gameId;
}
