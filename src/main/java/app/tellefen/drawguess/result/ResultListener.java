package app.tellefen.drawguess.result;

import app.tellefen.drawguess.result.model.GraffitiSnapshot;

/**
 * Receives a finished drawing snapshot, or a failure message.
 */
public interface ResultListener {

    void onResultReceived(GraffitiSnapshot snapshot);

    void onResultFailed(String message);
}
