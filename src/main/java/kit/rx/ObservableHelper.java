package kit.rx;

import app.network.ResponseMapper;
import app.network.response.ApiResult;
import io.reactivex.Observable;

/**
 * Server answers turned into their data (a refusal into an error), through {@link ResponseMapper}.
 */
public final class ObservableHelper {

    private ObservableHelper() {
    }

    public static <T> Observable<T> mapObservable(Observable<ApiResult<T>> answers) {
        return ResponseMapper.unwrap(answers);
    }

    public static <T> Observable<T> mapResponse(Observable<ApiResult<T>> answers) {
        return ResponseMapper.unwrap(answers);
    }
}
