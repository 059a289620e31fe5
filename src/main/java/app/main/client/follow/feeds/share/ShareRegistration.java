package app.main.client.follow.feeds.share;

import j.a.a.bridge.Bridgeable;

/**
 * A share flow bridged to the follow feeds page.
 */
public interface ShareRegistration extends Bridgeable {
}
