package app.live.core.show.module.system;

import app.live.core.common.model.LiveMessage;

/** A system line of the room. */
public class SystemFeed extends LiveMessage {
}
