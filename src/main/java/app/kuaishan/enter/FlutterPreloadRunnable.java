package app.kuaishan.enter;

/**
 * Warms the template engine up a while after the page opens.
 */
public class FlutterPreloadRunnable implements Runnable {
    public final KuaiShanEnterController controller;

    public FlutterPreloadRunnable(KuaiShanEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.prewarmSubprocess();
    }
}
