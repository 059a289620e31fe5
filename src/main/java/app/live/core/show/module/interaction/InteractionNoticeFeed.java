package app.live.core.show.module.interaction;

import app.live.core.common.model.LiveMessage;

/** A notice of the room's interaction. */
public class InteractionNoticeFeed extends LiveMessage {
}
