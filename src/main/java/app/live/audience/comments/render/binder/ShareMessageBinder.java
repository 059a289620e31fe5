package app.live.audience.comments.render.binder;

import app.live.audience.share.ShareMessage;

/** Shows a ShareMessage on a comment line. */
public class ShareMessageBinder extends MessageBinder<ShareMessage> {
    public ShareMessageBinder(MessageClickListener<ShareMessage> listener) {
        super(listener);
    }
}
