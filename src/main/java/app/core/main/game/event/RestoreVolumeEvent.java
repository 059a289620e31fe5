package app.core.main.game.event;

/**
 * Asks the game video players to play at full volume again.
 */
public class RestoreVolumeEvent {

}
