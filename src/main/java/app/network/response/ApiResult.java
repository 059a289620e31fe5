package app.network.response;

/**
 * A server answer: its result code (1 is success), the error message otherwise, and the data the
 * answer carries.
 */
public class ApiResult<T> {
    public static final int RESULT_OK = 1;

    public int result;
    public String errorMessage;
    public T data;

    public boolean isSuccess() {
        return result == RESULT_OK;
    }
}
