package app.live.extra.wish;

import app.live.model.stream.UserMessage;

/** A wish of the anchor's wish list helped by a viewer. */
public class WishMessage extends UserMessage {
}
