package app.live.audience.comments.render.binder;

import app.live.extra.wish.WishMessage;

/** Shows a WishMessage on a comment line. */
public class WishMessageBinder extends MessageBinder<WishMessage> {
    public WishMessageBinder(MessageClickListener<WishMessage> listener) {
        super(listener);
    }
}
