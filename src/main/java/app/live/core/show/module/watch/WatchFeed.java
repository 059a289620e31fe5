package app.live.core.show.module.watch;

import app.live.core.common.model.LiveMessage;

/** A viewer came to watch. */
public class WatchFeed extends LiveMessage {
}
