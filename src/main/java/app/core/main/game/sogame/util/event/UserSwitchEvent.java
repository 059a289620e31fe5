package app.core.main.game.sogame.util.event;

/**
 * The long connection is up for the account the user switched to.
 */
public class UserSwitchEvent {
}
