package app.main.core.profile.events.ui;

/** The signed-in user's avatar changed: result is the new picture's address (null when nothing changed). */
public class AvatarChangedEvent {
    public final String result;

    public AvatarChangedEvent(String result) {
        this.result = result;
    }
}
