/*
 * Single-method contract for anything that can be asked to refresh.
 */
package j.a.a.listeners;

public interface Refreshable {
  void refresh();
}
