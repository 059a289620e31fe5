package androidx.core.util;

/** Stand-in for androidx.core's Supplier (an AAR). */
public interface Supplier<T> {
    T get();
}
