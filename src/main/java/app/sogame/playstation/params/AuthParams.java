package app.sogame.playstation.params;

/**
 * A game's request for a token: its app id and scope.
 */
public class AuthParams {
    public String appId;
    public String scope;
}
