package app.platform.plugin.search.event;

/** The keyword a search page shows has changed. */
public class KeywordUpdateEvent {
}
