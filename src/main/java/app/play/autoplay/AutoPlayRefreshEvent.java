package app.play.autoplay;

/** Asks the auto-play pages to work out again whether their cards may play. */
public class AutoPlayRefreshEvent {
}
