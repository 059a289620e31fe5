/* Stand-in for androidx.lifecycle.Observer (lifecycle-livedata-core, an AAR not served here). */
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
