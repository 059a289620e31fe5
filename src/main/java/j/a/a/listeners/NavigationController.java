/*
 * Reports which navigation actions are currently possible and offers a reset.
 */
package j.a.a.listeners;

public interface NavigationController {
  boolean canGoUp();

  boolean canGoBack();

  boolean canGoForward();

  boolean canClose();

  boolean canRefresh();

  void reset();
}
