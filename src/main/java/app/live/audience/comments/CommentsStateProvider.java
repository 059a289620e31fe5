package app.live.audience.comments;

/** The state of the chat's comment list the room's other parts read: whether it is enabled. */
public interface CommentsStateProvider {
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
