package app.filter.event;

/** A photo's filter status changed: the server blocked it. */
public class FilterStatusChangedEvent {
}
