package app.core.main.feature.photo.detail.event;

/**
 * A detail page was resumed or paused: what is on the screen may have changed.
 */
public class DetailVisibilityEvent {
}
