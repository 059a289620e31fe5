package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks its sounds to go on (the background music's only).
 */
public class ResumeEffectEvent {
    public boolean isBackground;
}
