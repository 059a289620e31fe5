package kuaishan.edit.preview;

/**
 * The preview player's frames: once one is drawn, the frame is ready.
 */
public class EditPreviewPresenter$FilterListener {
    public final EditPreviewPresenter presenter;

    public EditPreviewPresenter$FilterListener(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    public void onFrameDrawn() {
        presenter.mIsFrameReady = true;
    }
}
