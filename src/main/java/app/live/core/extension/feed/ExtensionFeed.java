package app.live.core.extension.feed;

import app.live.core.common.model.LiveMessage;

/** An extension's line in the chat. */
public class ExtensionFeed extends LiveMessage {
}
