package app.event.jalratra;

/** The slide pager's first photo is ready to play. */
public class PlayReadyEvent {
}
