package app.kuaishan.enter;

/**
 * Warms the template engine up once the entrance's icon has loaded.
 */
public class WarmupCallback implements Runnable {
    public final KuaiShanEnterController controller;

    public WarmupCallback(KuaiShanEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.prewarmSubprocess();
        controller.initialized = true;
    }
}
