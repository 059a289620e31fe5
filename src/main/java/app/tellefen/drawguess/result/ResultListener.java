package app.tellefen.drawguess.result;

import app.core.main.game.sogame.ui.draw.snapshot.GraffitiSnapshot;

/**
 * Receives a finished drawing snapshot, or a failure message.
 */
public interface ResultListener {

    void onResultReceived(GraffitiSnapshot snapshot);

    void onResultFailed(String message);
}
