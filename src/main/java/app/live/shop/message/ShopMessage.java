package app.live.shop.message;

import app.live.model.stream.UserMessage;

/** A viewer bought from the anchor's shop. */
public class ShopMessage extends UserMessage {
}
