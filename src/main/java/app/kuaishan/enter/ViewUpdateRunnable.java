/*
 * Refreshes the entrance's style through the controller, but only while the entrance is available
 * and no placeholder flag is set.
 */
package app.kuaishan.enter;

/**
 * Shows the entrance's current look.
 */
public class ViewUpdateRunnable implements Runnable {
    public final KuaiShanEnterController controller;

    public ViewUpdateRunnable(KuaiShanEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Both conditions are read when run() executes, not at construction.
        if (controller.isEnterAvailable() && !controller.hasPlaceHolder) {
            controller.updateStyle();
        }
    }
}
