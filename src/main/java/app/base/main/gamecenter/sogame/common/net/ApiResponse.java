package app.base.main.gamecenter.sogame.common.net;

/**
 * The game server's answer to a link command: 1 for success (else the link's error code), its
 * message, and the data it carries.
 */
public class ApiResponse<T> {
    public int result;
    public String errorMsg;
    public T data;

    public boolean isSuccess() {
        return result == 1;
    }
}
