package app.kuaishan.enter;

import io.reactivex.functions.Action;

/**
 * The entrance's views are set up once its picture has loaded, or failed to.
 */
public class LoadFinallyAction implements Action {
    public final KuaiShanEnterController controller;

    public LoadFinallyAction(KuaiShanEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.initialized = true;
    }
}
