package app.live.core.message.extra.notice;

import app.live.core.common.model.LiveMessage;

/** A notice line of the chat. */
public class NoticeMessage extends LiveMessage {
}
