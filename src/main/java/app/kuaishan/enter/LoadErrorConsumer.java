package app.kuaishan.enter;

import io.reactivex.functions.Consumer;

/**
 * The template engine failed: the loading dialog ends with the failure.
 */
public class LoadErrorConsumer implements Consumer<Throwable> {
    public final KuaiShanEnterController controller;

    public LoadErrorConsumer(KuaiShanEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        controller.onLoadFailed(error);
    }
}
