package app.live.audience.comments.render.binder;

import app.live.commerce.conversion.ConversionMessage;

/** Shows a ConversionMessage on a comment line. */
public class ConversionBinder extends MessageBinder<ConversionMessage> {
    public ConversionBinder(MessageClickListener<ConversionMessage> listener) {
        super(listener);
    }
}
