package app.live.audience.comments.voice.message;

import app.live.model.stream.UserMessage;

/** A voice comment in the comment area, with its sending state. */
public class VoiceCommentMessage extends UserMessage {
    public Status mStatus = Status.SENDING;

    public enum Status {
        SENDING,
        SENT,
        ERROR
    }
}
