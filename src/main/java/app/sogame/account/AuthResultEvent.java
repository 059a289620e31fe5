package app.sogame.account;

/**
 * The user's answer to a game's authorization request: the result code, the authorization code
 * and the scope it was asked for.
 */
public class AuthResultEvent {
    public int resultCode;
    public String code;
    public String scope;
}
