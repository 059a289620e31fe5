package app.kuaishan.enter;

import io.reactivex.functions.Consumer;

/**
 * The template engine is ready: the loading dialog ends.
 */
public class LoadSuccessConsumer implements Consumer<Object> {
    public final KuaiShanEnterController controller;

    public LoadSuccessConsumer(KuaiShanEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Object result) throws Exception {
        controller.onLoadSuccess(result);
    }
}
