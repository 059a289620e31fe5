package app.signal.internal.event;

/** Asks the link's heartbeat to start. */
public class HeartbeatStartEvent {
}
