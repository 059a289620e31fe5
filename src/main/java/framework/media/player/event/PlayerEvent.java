package framework.media.player.event;

/** An event of a detail page's player. */
public interface PlayerEvent {
}
