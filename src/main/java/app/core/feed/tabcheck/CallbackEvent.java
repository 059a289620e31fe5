package app.core.feed.tabcheck;

/**
 * A kind of event the home host keeps callbacks for.
 */
public interface CallbackEvent {
}
