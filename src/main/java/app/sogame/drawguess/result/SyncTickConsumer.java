/*
 * Rx consumer run on each tick of a timer stream. It reads the shared state of
 * GraffitiSyncController (enabled flag, panel view, callback, sync counter) and hands a snapshot
 * of the panel to the callback only when the panel's version differs from the last one sent.
 */
package app.sogame.drawguess.result;

import app.sogame.drawguess.result.model.GraffitiSnapshot;
import io.reactivex.functions.Consumer;

/**
 * At each tick, sends the drawer's drawing when it changed since the last one sent.
 */
public class SyncTickConsumer implements Consumer<Long> {
    public final GraffitiSyncController controller;
    /**
     * Starts at -1, so the first tick sends unless the panel's version is itself -1.
     */
    public int lastSentVersion = -1;

    public SyncTickConsumer(GraffitiSyncController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Long tick) {
        // A tick that finds sync off, no panel, no callback or an unchanged version sends nothing
        // and leaves lastSentVersion alone.
        if (!controller.enabled || controller.panelView == null || controller.callback == null
                || controller.panelView.version == lastSentVersion) {
            return;
        }
        lastSentVersion = controller.panelView.version;
        GraffitiSnapshot snapshot = controller.panelView.snapshot();
        // The counter lives on the controller, so snapshots are numbered 0, 1, 2, ... across every
        // consumer that shares that controller.
        snapshot.seq = controller.syncCount++;
        controller.callback.onSyncSnapshot(snapshot);
    }
}
