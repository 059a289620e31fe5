package app.live.core.show.module.interaction;

import app.live.core.common.model.LiveMessage;

/** An interaction (a vote, a quiz) of the room. */
public class InteractionFeed extends LiveMessage {
}
