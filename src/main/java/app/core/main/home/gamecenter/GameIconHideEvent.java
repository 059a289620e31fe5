package app.core.main.home.gamecenter;

/** The game center icon the home shows on its left button is to go. */
public class GameIconHideEvent {
}
