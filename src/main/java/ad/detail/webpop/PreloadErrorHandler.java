package ad.detail.webpop;

import io.reactivex.functions.Consumer;

/** Logs an error on the card page's message channel. */
public class PreloadErrorHandler implements Consumer<Throwable> {
    public static final PreloadErrorHandler INSTANCE = new PreloadErrorHandler();

    @Override
    public void accept(Throwable throwable) throws Exception {
        AdWebCardPresenter.logPreloadError(throwable);
    }
}
