package app.live.commerce.conversion;

import app.live.model.stream.UserMessage;

/** A conversion (the anchor's goods or link) offered in the comment area. */
public class ConversionMessage extends UserMessage {
    public String mConversionId;
}
