package app.live.game.task.message;

import app.live.model.stream.UserMessage;

/** A game stream's task told in the comment area. */
public class GameTaskMessage extends UserMessage {
}
