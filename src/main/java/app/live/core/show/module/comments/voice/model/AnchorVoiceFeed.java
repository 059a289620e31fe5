package app.live.core.show.module.comments.voice.model;

import app.live.core.common.model.LiveMessage;

/** The anchor's voice comment in the chat. */
public class AnchorVoiceFeed extends LiveMessage {
}
