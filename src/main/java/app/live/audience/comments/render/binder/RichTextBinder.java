package app.live.audience.comments.render.binder;

import app.live.audience.richtext.RichTextMessage;

/** Shows a RichTextMessage on a comment line. */
public class RichTextBinder extends MessageBinder<RichTextMessage> {
    public RichTextBinder(MessageClickListener<RichTextMessage> listener) {
        super(listener);
    }
}
