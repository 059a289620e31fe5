package app.dalrolix.enter;

/**
 * Shows the entrance's current look.
 */
public class ViewUpdateRunnable implements Runnable {
    public final DalroLixEnterController controller;

    public ViewUpdateRunnable(DalroLixEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.isEnterAvailable() && !controller.hasPlaceHolder) {
            controller.updateStyle();
        }
    }
}
