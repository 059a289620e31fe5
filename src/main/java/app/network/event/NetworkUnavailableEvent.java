package app.network.event;

/**
 * Posted when the network is lost.
 */
public class NetworkUnavailableEvent {
}
