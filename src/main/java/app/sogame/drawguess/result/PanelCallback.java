/*
 * Panel callbacks that GraffitiSyncController relays to its SyncCallback.
 */
package app.sogame.drawguess.result;

public interface PanelCallback {
    void onPanelReset();
    void onModeSwitched(int mode);
}
