package app.game.event;

/**
 * The game video's mute was cancelled: the user asked for sound.
 */
public class VideoMuteCancelledEvent {

}
