package app.gamecenter.api;

import io.reactivex.Observable;

import app.game.task.GameTaskParams;
import app.gamecenter.detail.data.GameDataFactory;
import app.gamecenter.model.PhotoModel;
import app.web.base.common.FeedResponse;

/**
 * Game videos from the server: a game's videos (or a video tab's, by the tab id the params
 * carry as their page), and one video fetched again.
 */
public class GamePhotoSource implements GameDataFactory.PhotoSource {
    @Override
    public Observable<FeedResponse> load(GameTaskParams params, String cursor) {
        return GameApi.service().getGamePhotoFeed(params.pageId, params.gameId, cursor).map(result -> result.data);
    }

    @Override
    public Observable<FeedResponse> refresh(PhotoModel photo) {
        return GameApi.service().getGamePhoto(photo.getId()).map(result -> result.data);
    }
}
