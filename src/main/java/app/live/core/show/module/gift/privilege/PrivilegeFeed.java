package app.live.core.show.module.gift.privilege;

import app.live.core.common.model.LiveMessage;

/** A top gift sender's privilege told in the chat. */
public class PrivilegeFeed extends LiveMessage {
}
