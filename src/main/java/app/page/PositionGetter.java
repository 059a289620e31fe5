package app.page;

/**
 * Gives the position of the item a presenter is bound to in its list.
 */
public interface PositionGetter {
    int get();
}
