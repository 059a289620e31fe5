package app.sogame.drawguess.result;

import app.sogame.drawguess.result.model.GraffitiSnapshot;

/**
 * Told what the drawer does on the panel: its drawing to send, a clear and a mode switch.
 */
public interface SyncCallback {
    void onSyncSnapshot(GraffitiSnapshot snapshot);

    void onSyncClear();

    void onSyncModeSwitch(int mode);
}
