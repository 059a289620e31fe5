package app.main.core.profile.events.ui;

/** The photo tab a profile page switched to. */
public class ProfileTabChangeEvent {
    public final int mTabId;

    public ProfileTabChangeEvent(int tabId) {
        mTabId = tabId;
    }
}
