package app.featured;

import app.feed.exposure.HomeTab;
import j.a.a.bridge.Bridgeable;

/**
 * Bridge contract that lets a tab be brought to the front by its HomeTab.
 */
public interface FeaturedTabListener extends Bridgeable {
  void selectPage(HomeTab tab);

  /** Hears the featured host's tab changes. */
  interface Callback extends Bridgeable.Listener {
  }
}
