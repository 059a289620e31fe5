package app.live.basic.orientation;

import app.core.main.detail.orientation.OrientationHelper;

/**
 * Told when the live room's screen turns, as the room's orientation helper tells it.
 */
public interface OrientationListener extends OrientationHelper.Listener {
}
