/*
 * Notified when a SelectionSource attaches or detaches, and can be switched on or off.
 */
package j.a.a.listeners;

import androidx.annotation.NonNull;

public interface SelectionListener {
  void onAttached(@NonNull SelectionSource reminder);

  void onDetached(@NonNull SelectionSource reminder);

  boolean setEnabled(boolean enable);
}
