/*
 * Callback for a back press that returns a boolean result to its caller.
 */
package j.a.a.listeners;

public interface BackPressListener {

  boolean onBackPressed();
}
