package app.moment.scroll.event;

/** Asks the shown lists to measure their visible bottom again. */
public class ScrollSizeUpdateEvent {
}
