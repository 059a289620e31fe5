package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks the device to vibrate (ms).
 */
public class StartVibrateEvent {
    public long duration;
}
