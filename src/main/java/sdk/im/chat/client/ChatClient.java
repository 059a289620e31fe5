package sdk.im.chat.client;

import java.util.ArrayList;
import java.util.List;

import sdk.im.chat.internal.session.SessionEvent;

/**
 * The IM client of one biz: the session changes it heard.
 */
public class ChatClient {
    public final List<SessionEvent> sessionEvents = new ArrayList<>();
}
