package prettify;

/**
 * Listens for the prettify resources' downloads once the page is set up.
 */
public class DownloadReceiverTask implements Runnable {
    public final PrettifyController controller;

    public DownloadReceiverTask(PrettifyController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.registerDownloadReceiver();
    }
}
