package live.base.api;

/** Told of a request's answer, or of its failure. */
public interface ApiCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
