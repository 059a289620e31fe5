package app.game.event;

/**
 * The user asked for the game video's sound.
 */
public class VideoUnmuteRequestEvent {

}
