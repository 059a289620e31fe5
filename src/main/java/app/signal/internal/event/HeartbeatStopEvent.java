package app.signal.internal.event;

/** Asks the link's heartbeat to stop. */
public class HeartbeatStopEvent {
}
