/*
 * Lets observers subscribe to a list, and marks change notification and invalidation as
 * main-thread calls.
 */
package j.a.a.paging;

import androidx.annotation.MainThread;

public interface ListLifecycle {
  void addObserver(ListStateListener observer);

  void removeObserver(ListStateListener observer);

  @MainThread
  void notifyChanged();

  @MainThread
  void invalidate();
}
