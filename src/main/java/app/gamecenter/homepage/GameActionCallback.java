package app.gamecenter.homepage;

import app.game.info.GameInfoBase;
import app.gamecenter.follow.GameFollowHelper;
import app.gamecenter.relation.GameDownloadBinder;

/**
 * Shows a game's new state on its detail page's button after its action.
 */
public class GameActionCallback implements GameFollowHelper.Callback {
    public final GameDetailFragment fragment;

    public GameActionCallback(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(GameInfoBase game, boolean success) {
        GameDownloadBinder.bind(fragment.downloadView, game);
    }
}
