package app.network;

import app.helper.CommonHelper;
import app.network.response.ApiResult;
import io.reactivex.Observable;

/** An answer's data, or a KwaiException when the server refused. */
public final class ResponseTransformer {
    private ResponseTransformer() {
    }

    public static <T> Observable<T> unwrap(Observable<ApiResult<T>> stream) {
        return CommonHelper.mapObservable(stream);
    }
}
