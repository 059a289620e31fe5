package app.live.audience.announcement;

import app.live.model.stream.UserMessage;

/** The room's announcement in its comment area. */
public class AnnouncementMessage extends UserMessage {
}
