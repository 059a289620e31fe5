package app.sogame.playstation.model;

/**
 * The API service's token a game asked for, with the answer's code (1 success) and message.
 */
public class TokenResult {
    public final String token;
    public final int code;
    public final String msg;

    public TokenResult(String token, int code, String msg) {
        this.token = token;
        this.code = code;
        this.msg = msg;
    }
}
