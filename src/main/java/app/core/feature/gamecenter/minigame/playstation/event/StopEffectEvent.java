package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game stops a sound.
 */
public class StopEffectEvent {
    public String soundpath;
    public boolean isBackground;
}
