package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks for the whole screen.
 */
public class HideSystemUiEvent {
}
