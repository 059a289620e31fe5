/*
 * Accepts a ResultCallback subscriber for results of type T.
 */
package j.a.a.listeners;

public interface ResultConsumer<T> {
  void subscribe(ResultCallback<T> resultCallback);
}
