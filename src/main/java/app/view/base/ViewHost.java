package app.view.base;

/**
 * Something that holds a view on screen (a game room's root, a state panel's container).
 */
public interface ViewHost {
}
