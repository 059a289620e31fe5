package app.sogame.account;

/**
 * The sign-in page a game opened closed with this result code.
 */
public class LoginResultEvent {
    public int resultCode;

    public LoginResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}
