package api.server;

/**
 * Stand-in for a server's refusal: the answer carries this result code and message.
 */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
