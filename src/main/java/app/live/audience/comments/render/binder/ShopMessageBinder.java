package app.live.audience.comments.render.binder;

import app.live.shop.message.ShopMessage;

/** Shows a ShopMessage on a comment line. */
public class ShopMessageBinder extends MessageBinder<ShopMessage> {
    public ShopMessageBinder(MessageClickListener<ShopMessage> listener) {
        super(listener);
    }
}
