/*
 * Delivers a graffiti snapshot result or a failure message.
 */
package app.sogame.drawguess.result;

import app.sogame.drawguess.result.model.GraffitiSnapshot;

public interface ResultListener {

    void onResultReceived(GraffitiSnapshot snapshot);

    void onResultFailed(String message);
}
