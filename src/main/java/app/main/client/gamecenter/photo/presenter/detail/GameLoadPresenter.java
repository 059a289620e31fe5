/*
 * Asks the game's data source for more items when binding a video near the end of what the source
 * already holds. The source is looked up by the data key of the injected detail model's state.
 */
package app.main.client.gamecenter.photo.presenter.detail;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.gamecenter.detail.data.GameDataFactory;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.model.PhotoModel;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * Loads a game's next videos when its page shows one of the last two it has.
 */
public class GameLoadPresenter extends PresenterManager {
    @Inject
    public GameDetailModel model;
    @Inject
    public PhotoModel photo;

    @Override
    public void onBind() {
        // Without a model or its state there is no key to look the source up by, so nothing loads.
        if (model == null || model.state == null) {
            return;
        }
        GameDataFactory factory = GameDataFactory.get(model.state.dataKey);
        // With 10 items, positions 8 and 9 trigger a load. With 1 item the bound is -1, so every
        // position does. Each bind in range calls loadMore again.
        if (factory != null && photo.mPosition >= factory.items.size() - 2) {
            factory.feedLoader.loadMore();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
