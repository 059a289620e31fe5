package app.post;

/**
 * Does something with an object handed to it.
 */
public interface ApplyCallback<T> {
    void apply(T target);
}
