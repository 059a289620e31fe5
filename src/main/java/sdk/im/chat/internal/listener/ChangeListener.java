package sdk.im.chat.internal.listener;

import java.util.List;

import app.signal.ChatRecord;
import app.signal.ConversationState;

/**
 * Hears conversations change (2 added or updated, 3 deleted) and their sync's state.
 */
public interface ChangeListener {
    void onChanged(int changeType, int category, List<ChatRecord> records);

    void onStateChanged(ConversationState state);
}
