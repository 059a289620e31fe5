package app.utility;

/**
 * Maps an item to another, or to null to drop it.
 */
public interface Mapper<T, K> {
    K apply(T item);
}
