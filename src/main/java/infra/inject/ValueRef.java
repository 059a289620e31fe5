package infra.inject;

import app.inject.ValueHolder;

/**
 * A value a page shares with its presenters by name, as some presenters call it.
 */
public class ValueRef<T> extends ValueHolder<T> {
    public ValueRef() {
    }

    public ValueRef(T value) {
        super(value);
    }
}
