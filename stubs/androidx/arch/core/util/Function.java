package androidx.arch.core.util;

/** Stand-in for androidx.arch.core's Function (an AAR). */
public interface Function<I, O> {
    O apply(I input);
}
