package app.live.core.base.conversion;

import app.live.core.common.model.LiveMessage;

/** A conversion (the anchor's goods or link) offered in the chat. */
public class ConversionFeed extends LiveMessage {
    public String mConversionId;
}
