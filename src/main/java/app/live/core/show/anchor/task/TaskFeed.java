package app.live.core.show.anchor.task;

import app.live.core.common.model.LiveMessage;

/** The anchor's task told in the chat. */
public class TaskFeed extends LiveMessage {
}
