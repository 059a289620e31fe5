package app.dalrolix.enter;

/**
 * Warms the template engine up a while after the page opens.
 */
public class FlutterPreloadRunnable implements Runnable {
    public final DalroLixEnterController controller;

    public FlutterPreloadRunnable(DalroLixEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.prewarmSubprocess();
    }
}
