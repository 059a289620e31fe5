package androidx.core.util;

/** Stand-in for androidx.core's Consumer (an AAR). */
public interface Consumer<T> {
    void accept(T t);
}
