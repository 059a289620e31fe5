package app.live.game;

import app.live.model.stream.UserMessage;

/** The lucky comment draw of a game stream. */
public class LuckyCommentMessage extends UserMessage {
}
