package app.live.audience.comments;

/** The chat's comment list state. */
public class LiveChatFragmentStateProvider implements CommentsStateProvider {
    public final LiveChatFragment fragment;
    public boolean enabled;

    public LiveChatFragmentStateProvider(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
