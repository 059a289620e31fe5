package app.network;

import com.yxcorp.retrofit.model.KwaiException;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Turns a server answer into its data, or into a {@link KwaiException} when the answer's result
 * is not success.
 */
public class ResponseMapper<T> implements Function<ApiResult<T>, T> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    @Override
    public T apply(ApiResult<T> result) throws Exception {
        if (!result.isSuccess()) {
            throw new KwaiException(result);
        }
        return result.data;
    }

    public static <T> Observable<T> unwrap(Observable<ApiResult<T>> answers) {
        return answers.map(new ResponseMapper<T>());
    }

    /** unwrap, under the name some callers use. */
    public static <T> Observable<T> mapObservable(Observable<ApiResult<T>> answers) {
        return unwrap(answers);
    }
}
