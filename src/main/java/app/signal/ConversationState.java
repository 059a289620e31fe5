package app.signal;

/**
 * The state of the conversations' sync.
 */
public class ConversationState {
    public final int state;

    public ConversationState(int state) {
        this.state = state;
    }
}
