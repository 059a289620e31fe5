package app.live.audience.comments;

import app.live.core.chat.state.api.common.manager.ChatStateManager;

/** A chat state the chat observes started or ended: its list makes room for the chat panel. */
public class ChatStateChangeObserver implements ChatStateManager.Observer {
    public final LiveChatPresenter fragment;

    public ChatStateChangeObserver(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChatStateChanged(ChatStateManager.State state, boolean active) {
        fragment.onChatStateChanged(state, active);
    }
}
