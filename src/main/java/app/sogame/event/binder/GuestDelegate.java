package app.sogame.event.binder;

/**
 * The main process's side of the games' calls while nobody is signed in: as for a signed-in user,
 * but a guest has no id or tokens to give.
 */
public class GuestDelegate extends LoggedInDelegate {
    public static final GuestDelegate instance = new GuestDelegate();

    @Override
    String token(boolean app) {
        return "{\"code\":-1,\"msg\":\"not logged in\"}";
    }

    @Override
    public String getCurrentUserId() {
        return "";
    }
}
