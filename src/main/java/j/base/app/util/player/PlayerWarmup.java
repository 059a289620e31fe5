package j.base.app.util.player;

/**
 * The singleton of the player's services that the startup makes early, off the main thread, so that
 * the first page does not wait for it.
 */
public class PlayerWarmup {
}
