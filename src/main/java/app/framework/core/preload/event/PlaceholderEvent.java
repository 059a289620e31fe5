package app.framework.core.preload.event;

/** The home's first page has been drawn (its placeholder replaced). */
public class PlaceholderEvent {
}
