package app.main.core.gamecenter.sogame.playstation.event;

/**
 * The running game is to be ended.
 */
public class KillGameEvent {
}
