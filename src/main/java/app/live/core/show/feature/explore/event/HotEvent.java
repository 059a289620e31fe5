package app.live.core.show.feature.explore.event;

/** The hot lists of the live pages changed. */
public class HotEvent {
}
