package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game pauses a sound.
 */
public class PauseEffectEvent {
    public String soundpath;
    public boolean isBackground;
}
