package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle.Observer (lifecycle-livedata-core, not served here).
 */
public interface Observer<T> {
    void onChanged(T t);
}
