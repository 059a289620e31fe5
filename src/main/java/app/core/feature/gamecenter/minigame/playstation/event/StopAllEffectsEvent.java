package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game stops all its sounds.
 */
public class StopAllEffectsEvent {
}
