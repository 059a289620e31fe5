package app.event.slideplay;

/** The slide pager's first photo is ready to play. */
public class PlayReadyEvent {
}
