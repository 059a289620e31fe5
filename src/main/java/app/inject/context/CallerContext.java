package app.inject.context;

/**
 * The objects a presenter is bound with, by name and by type.
 */
public interface CallerContext {
    Object get(String name);

    Object get(Class<?> type);
}
