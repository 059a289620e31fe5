package app.kuaishan.enter;

import app.core.utility.Logger;

/**
 * Logs the template entrance's view being set up.
 */
public class EnterViewCallback implements Runnable {
    public static final EnterViewCallback INSTANCE = new EnterViewCallback();

    @Override
    public void run() {
        Logger.debug("KSEnterController", "enter view ready");
    }
}
