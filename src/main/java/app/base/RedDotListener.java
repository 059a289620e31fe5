package app.base;

/** Decides whether an element stays. */
public interface RedDotListener<T> {
    boolean evaluate(T element);
}
