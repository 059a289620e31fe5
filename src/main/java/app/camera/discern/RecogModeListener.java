package app.camera.discern;

import app.camera.discern.recommend.RecognitionModel;

/**
 * Leaving recognition mode resets the identification button; a reset turns the identification off.
 */
public class RecogModeListener implements RecognitionModel.ModeListener {
    public final IntelligentIdentifyPresenter presenter;

    public RecogModeListener(IntelligentIdentifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRecogModeChanged(boolean inRecogMode, boolean reset) {
        if (reset) {
            presenter.tearDown(true);
        } else if (!inRecogMode) {
            presenter.clearUiState(true, true);
        }
    }
}
