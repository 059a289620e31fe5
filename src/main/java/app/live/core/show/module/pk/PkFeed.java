package app.live.core.show.module.pk;

import app.live.core.common.model.LiveMessage;

/** The room's PK told in the chat. */
public class PkFeed extends LiveMessage {
}
