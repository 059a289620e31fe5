package prettify;

/**
 * Asks for the prettify guide once the page is set up.
 */
public class GuideCheckTask implements Runnable {
    public final PrettifyController controller;

    public GuideCheckTask(PrettifyController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.checkAndShowGuide();
    }
}
