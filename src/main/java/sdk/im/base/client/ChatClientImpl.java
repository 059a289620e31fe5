package sdk.im.base.client;

import sdk.im.chat.client.ChatClient;
import sdk.im.chat.internal.session.SessionEvent;

/**
 * The IM client: hears each session change.
 */
public class ChatClientImpl extends ChatClient {
    public void onSessionEvent(SessionEvent event) {
        sessionEvents.add(event);
    }
}
