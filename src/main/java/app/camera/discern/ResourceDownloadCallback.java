package app.camera.discern;

import app.camera.effects.controller.BaseCameraController;

/**
 * Looks at the scene once the identification's models are there.
 */
public class ResourceDownloadCallback implements BaseCameraController.ResourceCallback {
    public final IntelligentIdentifyPresenter presenter;

    public ResourceDownloadCallback(IntelligentIdentifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResourcesReady() {
        presenter.refresh(false);
    }
}
