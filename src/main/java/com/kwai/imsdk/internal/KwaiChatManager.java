package com.kwai.imsdk.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of one target: the messages pushed to it.
 */
public class KwaiChatManager {
    public final List<Object> messages = new ArrayList<>();

    /** Takes in the messages a server push brought (type 1 new, 3 history, else others). */
    public void handleMessages(int type, List<?> messageList) {
        messages.addAll(messageList);
    }
}
