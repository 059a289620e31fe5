package app.detail.touch;

/** What the player's debug overlay shows of the app changed: it is written again. */
public class DebugInfoChangedEvent {
}
