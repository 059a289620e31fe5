/*
 * When scene detection reports a scene, marks the presenter as requesting and asks the recommend
 * API for that scene.
 */
package app.camera.discern;

import app.api.DiscernApi;
import app.camera.discern.recommend.DiscernModel;
import app.network.ResponseMapper;

/**
 * Asks the server what suits the detected scene.
 */
public class DetectCallback implements DiscernModel.DetectListener {
    public final IntelligentIdentifyPresenter presenter;

    public DetectCallback(IntelligentIdentifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSceneDetected(String scene) {
        presenter.requesting = true;
        // The subscription joins the page's disposables, so it is cleared with the page. Its
        // unwrapped answer or error goes to the presenter's handlers.
        presenter.fragmentContext.disposables.add(ResponseMapper.unwrap(DiscernApi.get().recommend(scene))
                .subscribe(presenter::onRecommendResponse, presenter::onRecommendError));
    }
}
