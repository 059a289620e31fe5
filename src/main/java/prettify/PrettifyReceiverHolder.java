package prettify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A prettify resource finished downloading: the button shows the parts as they are now.
 */
public class PrettifyReceiverHolder extends BroadcastReceiver {
    public final PrettifyController controller;

    public PrettifyReceiverHolder(PrettifyController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        controller.updateButtonState();
    }
}
