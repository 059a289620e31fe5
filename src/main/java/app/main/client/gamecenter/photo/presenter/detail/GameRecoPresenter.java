/*
 * Logs one show event on each bind of a video that has a recommendation request id, tagged with
 * that id and the photo id.
 */
package app.main.client.gamecenter.photo.presenter.detail;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.gamecenter.model.PhotoModel;
import app.inject.FieldInjector;
import app.log.ClientLogger;
import mvps.presenter.PresenterManager;

/**
 * Reports a recommended game video as shown to the recommendation it came from.
 */
public class GameRecoPresenter extends PresenterManager {
    @Inject
    public PhotoModel photo;

    @Override
    public void onBind() {
        // Without a request id there is nothing to tie the event to, so nothing is logged.
        if (photo.getRecoRequestId() != null) {
            ClientLogger.logShowEvent("GAME_RECO_PHOTO", photo.getRecoRequestId(), photo.getId());
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
