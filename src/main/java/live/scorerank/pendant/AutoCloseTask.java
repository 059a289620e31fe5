package live.scorerank.pendant;

/** A pendant's time is up: it closes by itself, and the next waiting one shows. */
public class AutoCloseTask implements Runnable {
    public final LivePendantController controller;

    public AutoCloseTask(LivePendantController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.dismissCurrent(true);
        controller.showNextPendant();
    }
}
