package j.a.a.listeners;

import androidx.annotation.NonNull;

public interface SelectionListener {
  void onAttached(@NonNull MessageReminder reminder);

  void onDetached(@NonNull MessageReminder reminder);

  boolean setEnabled(boolean enable);
}
