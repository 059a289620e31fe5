package app.post;

/**
 * Takes a value, typically into a view.
 */
public interface ValueConsumer {
    void apply(String value);
}
