package app.inject.base.context.api;

/**
 * Provides a value when asked.
 */
public interface ValueProvider<T> {
    T get();
}
