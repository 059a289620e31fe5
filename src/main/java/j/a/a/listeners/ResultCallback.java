package j.a.a.listeners;

/**
 * What a ResultConsumer hands its result to.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
