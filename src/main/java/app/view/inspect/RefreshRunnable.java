package app.view.inspect;

/** The inspector's pending refresh: the overlay shows its view's infos again. */
public final class RefreshRunnable implements Runnable {
    public static final RefreshRunnable INSTANCE = new RefreshRunnable();

    @Override
    public void run() {
        ViewInspector.pendingRefresh = false;
        InspectOverlay.update();
    }
}
