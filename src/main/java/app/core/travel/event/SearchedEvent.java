package app.core.travel.event;

/**
 * Posted after a search of the travel pages: their lists load again.
 */
public class SearchedEvent {
}
