package live.scorerank.pendant;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

/** Logs, off the main thread, a pendant that took the place of the one showing. */
public class ShowPendantTask implements Runnable {
    public final LiveStreamMessages.SCLiveActivityPendant pendant;

    public ShowPendantTask(LiveStreamMessages.SCLiveActivityPendant pendant) {
        this.pendant = pendant;
    }

    @Override
    public void run() {
        LivePendantController.logReceived(pendant);
    }
}
