package app.log;

/**
 * The client log the app writes its events to.
 */
public interface ClientLog {
}
