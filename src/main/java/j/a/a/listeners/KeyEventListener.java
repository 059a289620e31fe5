/*
 * Receives Android key-down and key-up events, each returning a boolean.
 */
package j.a.a.listeners;

import android.view.KeyEvent;

public interface KeyEventListener {
  boolean onKeyDown(int keyCode, KeyEvent event);

  boolean onKeyUp(int keyCode, KeyEvent event);
}
