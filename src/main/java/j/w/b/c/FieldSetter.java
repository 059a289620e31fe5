package j.w.b.c;

import java.lang.reflect.Field;

/**
 * Sets a final field of a deserialized object (Guava's serialization field setter, under the
 * name the callers use).
 */
public final class FieldSetter<T> {
    private final Field field;

    public FieldSetter(Field field, Object unused) {
        this.field = field;
        field.setAccessible(true);
    }

    public void set(T instance, Object value) {
        try {
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public void set(T instance, int value) {
        set(instance, (Object) value);
    }
}
