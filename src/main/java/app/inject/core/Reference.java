package app.inject.core;

/** A value a page hands to its presenters that may change or be missing. */
public class Reference<T> {
    private T value;

    public Reference(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
