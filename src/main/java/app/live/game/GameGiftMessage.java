package app.live.game;

import app.live.model.stream.UserMessage;

/** A gift of a game stream. */
public class GameGiftMessage extends UserMessage {
}
