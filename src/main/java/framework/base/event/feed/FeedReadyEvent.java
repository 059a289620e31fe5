package framework.base.event.feed;

/**
 * Posted once, when the first home feed page has loaded.
 */
public class FeedReadyEvent {
}
