/*
 * Declares one method, post, which takes a non-null Runnable; implementations decide where it
 * runs.
 */
package app.concurrent.callback;

import androidx.annotation.NonNull;

public interface MainThreadRunner {
  void post(@NonNull Runnable r);
}
