package lib.base.app.status;

/** The signed-in user's status changed; a page that answered it with a popup marks it handled. */
public class UserStatusEvent {
    public boolean handled;
}
