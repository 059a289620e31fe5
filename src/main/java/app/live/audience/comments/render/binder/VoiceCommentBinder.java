package app.live.audience.comments.render.binder;

import app.live.audience.comments.voice.message.VoiceCommentMessage;

/** Shows a VoiceCommentMessage on a comment line. */
public class VoiceCommentBinder extends MessageBinder<VoiceCommentMessage> {
    public VoiceCommentBinder(MessageClickListener<VoiceCommentMessage> listener) {
        super(listener);
    }
}
