package live.push.callback;

import io.reactivex.functions.Consumer;

/** Hands a refused push start to its callback. */
public class StartPushErrorConsumer implements Consumer<Throwable> {
    public final PushCallback callback;

    public StartPushErrorConsumer(PushCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) {
        callback.onError(throwable);
    }
}
