package app.live.audience.gift.privilege;

import app.live.model.stream.UserMessage;

/** A top gift sender's privilege, told in the comment area. */
public class TopPrivilegeMessage extends UserMessage {
}
