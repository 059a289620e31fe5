/*
 * Holds one value, possibly null, read and replaced through its public field.
 */
package app.lib.base.value;

/**
 * Holds one value.
 */
public class BoxedValue<T> {
    public T value;

    public BoxedValue(T value) {
        this.value = value;
    }
}
