package j.a.a.listeners;

/**
 * What a SelectionListener is attached to and detached from.
 */
public interface SelectionSource {
}
