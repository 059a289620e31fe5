package app.inject.core.mvps.model;

/**
 * A model made of parts, each found by its class.
 */
public interface ModelContainer {
    <T> T get(Class<T> type);
}
