/*
 * Stores an on/off flag for the chat's comment list. setEnabled writes the flag and isEnabled
 * reads it back.
 */
package app.live.audience.comments;

/** The chat's comment list state. */
public class LiveChatPresenterStateProvider implements CommentsStateProvider {
    public final LiveChatPresenter fragment;
    /**
     * LiveChatPresenter.onBind sets this to false.
     */
    public boolean enabled;

    public LiveChatPresenterStateProvider(LiveChatPresenter fragment) {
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
