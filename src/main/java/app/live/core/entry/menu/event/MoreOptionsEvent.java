package app.live.core.entry.menu.event;

/** The live entry's "more" button was tapped. */
public class MoreOptionsEvent {
}
