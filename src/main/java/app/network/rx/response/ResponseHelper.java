package app.network.rx.response;

import app.network.ResponseMapper;
import app.network.response.ApiResult;
import io.reactivex.Observable;

/**
 * The answers' data, a refusal as an error.
 */
public final class ResponseHelper {
    private ResponseHelper() {
    }

    public static <T> Observable<T> mapResponse(Observable<ApiResult<T>> answers) {
        return ResponseMapper.unwrap(answers);
    }
}
