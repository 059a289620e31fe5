package app.game.event;

/**
 * A video started playing over the live control, which hides it.
 */
public class VideoPlayHideEvent {

}
