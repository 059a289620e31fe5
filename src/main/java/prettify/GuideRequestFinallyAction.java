/*
 * Logs at debug level that the guide request ended, along with the controller's guideInfo as it
 * stands at that moment.
 */
package prettify;

import app.core.util.Log;
import io.reactivex.functions.Action;

/**
 * The guide request ended.
 */
public class GuideRequestFinallyAction implements Action {
    public final PrettifyController controller;

    public GuideRequestFinallyAction(PrettifyController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // guideInfo is read when this runs, so a null guide is logged as "null".
        Log.debug("PrettifyController", "guide request done, guide " + controller.guideInfo);
    }
}
