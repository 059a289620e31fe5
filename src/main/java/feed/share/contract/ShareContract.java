/*
 * Bridge contract exposing a share callback as player and an active check.
 */
package feed.share.contract;

import app.share.ShareCallback;
import j.a.a.bridge.Bridgeable;

public interface ShareContract extends Bridgeable {

    ShareCallback getPlayer();

    boolean isActive();
}
