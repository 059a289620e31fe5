/*
 * An immutable pair of a category number and the chat record added under it, as MessageAddEvent
 * lists them.
 */
package sdk.im.chat.internal.model;

import app.signal.ChatRecord;

/**
 * A conversation added under a category.
 */
public class ConversationChange {
    public final int category;
    public final ChatRecord record;

    public ConversationChange(int category, ChatRecord record) {
        this.category = category;
        this.record = record;
    }
}
