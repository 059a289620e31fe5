package app.sogame.playstation.model;

/**
 * The app's token a game asked for, with the answer's code (1 success) and message.
 */
public class AppTokenResult {
    public final String appToken;
    public final int code;
    public final String msg;

    public AppTokenResult(String appToken, int code, String msg) {
        this.appToken = appToken;
        this.code = code;
        this.msg = msg;
    }
}
