package app.magic.face;

/**
 * Applies a cell's face once it is there: the cell is marked downloaded and the face selected
 * again if it is still the last one selected.
 */
public class ApplyFaceRunnable implements Runnable {
    public final MagicFacePresenter presenter;

    public ApplyFaceRunnable(MagicFacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.notifyCompleted(true);
    }
}
