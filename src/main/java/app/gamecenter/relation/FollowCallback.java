package app.gamecenter.relation;

import app.game.info.GameInfoBase;
import app.gamecenter.follow.GameFollowHelper;

/**
 * Shows the game's new state on the relation page's button after its action.
 */
public class FollowCallback implements GameFollowHelper.Callback {
    public final RelationDialog dialog;

    public FollowCallback(RelationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(GameInfoBase game, boolean success) {
        GameDownloadBinder.bind(dialog.downloadView, game);
    }
}
