package app.event;

/** Asks the pages' swipe gestures to drop a swipe they are following. */
public class SwipeResetEvent {
}
